// Stands in for the chat SDK's Gson hook (im.crisp.client.gson.CustomAdapterFactory): a sent text
// message goes out with its content as a plain string, the form that MessageAdapter reads back.
package im.crisp.client.gson;

import com.google.gson.JsonElement;

import im.crisp.client.internal.data.content.TextContent;
import im.crisp.client.internal.socket.action.event.SendMessage;

final class CustomAdapterFactory extends HookAdapterFactory<SendMessage> {

    CustomAdapterFactory() {
        super(SendMessage.class);
    }

    @Override
    protected void beforeWrite(SendMessage source, JsonElement toTree) {
        if (source.getContent() instanceof TextContent) {
            toTree.getAsJsonObject().addProperty("content", ((TextContent) source.getContent()).getText());
        }
    }

    @Override
    protected void afterRead(JsonElement tree) {
    }
}
