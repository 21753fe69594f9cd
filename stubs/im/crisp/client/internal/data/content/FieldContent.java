// Stands in for the chat SDK's content of a "field" message (im.crisp.client.internal.data.content).
package im.crisp.client.internal.data.content;

public final class FieldContent extends MessageContent {
}
