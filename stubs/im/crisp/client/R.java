// Stands in for the chat SDK's resource class (im.crisp.client.R): its one drawable is the app's.
package im.crisp.client;

public final class R {

    public static final class drawable {
        public static final int avatar_placeholder = com.ralvovio.demo.R.drawable.avatar_placeholder;
    }
}
