// Stands in for the chat SDK's "website:users:available" action (im.crisp.client.internal.socket.action.received).
package im.crisp.client.internal.socket.action.received;

import im.crisp.client.internal.socket.action.Action;

public final class UsersAvailable implements Action {

    private final boolean available;

    public UsersAvailable(boolean available) {
        this.available = available;
    }

    @Override
    public String getName() {
        return "website:users:available";
    }
}
