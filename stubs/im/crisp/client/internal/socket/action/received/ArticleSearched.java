// Stands in for the chat SDK's "helpdesk:article:searched" action (im.crisp.client.internal.socket.action.received).
package im.crisp.client.internal.socket.action.received;

import im.crisp.client.internal.socket.action.Action;

public final class ArticleSearched implements Action {

    @Override
    public String getName() {
        return "helpdesk:article:searched";
    }
}
