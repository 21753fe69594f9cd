// Stands in for the chat SDK's chat options (im.crisp.client.internal.data.config.ChatOptions):
// the identity and game statuses that IdentityAdapter and GameAdapter convert.
package im.crisp.client.internal.data.config;

public final class ChatOptions {

    public enum IdentityStatus { UNDECIDED, EMAIL, PHONE, PROVIDED_OR_NOT_REQUIRED }

    public enum GameStatus { POSSIBLE, ALREADY_PLAYED_OR_DECLINED }
}
