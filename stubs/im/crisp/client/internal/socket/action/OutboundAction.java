// Stands in for the chat SDK's outbound action (im.crisp.client.internal.socket.action.OutboundAction).
package im.crisp.client.internal.socket.action;

import org.json.JSONObject;

public interface OutboundAction {

    String getName();

    JSONObject getData();
}
