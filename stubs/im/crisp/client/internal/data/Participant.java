// Stands in for the chat SDK's message author (im.crisp.client.internal.data.Participant): an
// operator or visitor by user id, or the website itself.
package im.crisp.client.internal.data;

public final class Participant {

    private final String nickname;

    private final String userId;

    public Participant(String nickname, String userId) {
        this.nickname = nickname;
        this.userId = userId;
    }

    public static Participant forWebsite() {
        return new Participant(null, null);
    }

    public String getNickname() {
        return nickname;
    }
}
