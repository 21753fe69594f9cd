// Stands in for the chat SDK's "media:animation:listed" action (im.crisp.client.internal.socket.action.received).
package im.crisp.client.internal.socket.action.received;

import im.crisp.client.internal.socket.action.Action;

public final class AnimationListed implements Action {

    @Override
    public String getName() {
        return "media:animation:listed";
    }
}
