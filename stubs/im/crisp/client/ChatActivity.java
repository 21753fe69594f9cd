// Stands in for the chat SDK's chat screen (im.crisp.client.ChatActivity): a plain screen over
// SocketManager that shows the session's state and its messages, and sends the typed text.
package im.crisp.client;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvovio.demo.R;

import im.crisp.client.cache.MessageStore;
import im.crisp.client.error.InitializationException;
import im.crisp.client.internal.data.Message2;
import im.crisp.client.internal.data.content.TextContent;
import im.crisp.client.internal.network.socket.payload.ReceivedMessage;
import im.crisp.client.internal.network.socket.payload.SentMessage;
import im.crisp.client.internal.network.socket.payload.WebsiteSettings;
import im.crisp.client.internal.socket.action.Action;
import im.crisp.client.internal.socket.action.event.SendMessage;
import im.crisp.client.internal.socket.action.received.SessionJoined;
import im.crisp.client.socket.SocketManager;

public class ChatActivity extends Activity implements SocketManager.SocketListener {

    private TextView status;

    private LinearLayout messages;

    private EditText input;

    private Runnable retry;

    private boolean joined;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crisp_chat);
        status = findViewById(R.id.crisp_status);
        messages = findViewById(R.id.crisp_messages);
        input = findViewById(R.id.crisp_input);
        findViewById(R.id.crisp_send).setOnClickListener(v -> send());
        status.setOnClickListener(v -> {
            if (retry != null) {
                Runnable action = retry;
                retry = null;
                status.setText(R.string.crisp_connecting);
                action.run();
            }
        });
        SocketManager.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        SocketManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (!text.isEmpty()) {
            SocketManager.getInstance().handleAction(new SendMessage(text));
            input.setText("");
        }
    }

    private void show(Message2 message) {
        MessageStore.getInstance().storeMessage(message);
        // In this stub a message whose content is not TextContent appears only as its type in
        // brackets, such as "[FILE]", whereas the Crisp chat screen renders file, image and other
        // message content.
        String text = message.getContent() instanceof TextContent
                ? ((TextContent) message.getContent()).getText() : "[" + message.getType() + "]";
        TextView line = new TextView(this);
        line.setText(getString(R.string.crisp_message, message.getUser().getNickname(), text));
        messages.addView(line);
    }

    // SocketManager calls these on its own threads.
    @Override
    public void onConnected() {
        runOnUiThread(() -> status.setText(joined ? R.string.crisp_joined : R.string.crisp_connected));
    }

    @Override
    public void onDisconnected() {
        runOnUiThread(() -> {
            joined = false;
            status.setText(R.string.crisp_disconnected);
        });
    }

    @Override
    public void onAction(@NonNull Action action) {
        runOnUiThread(() -> {
            if (action instanceof WebsiteSettings) {
                setTitle(((WebsiteSettings) action).getWebsite());
            } else if (action instanceof SessionJoined) {
                joined = true;
                status.setText(R.string.crisp_joined);
            } else if (action instanceof SentMessage || action instanceof ReceivedMessage) {
                show((Message2) action);
            }
        });
    }

    @Override
    public void onError(@NonNull Throwable error) {
        runOnUiThread(() -> {
            retry = error instanceof InitializationException ? ((InitializationException) error).getRetryAction() : null;
            status.setText(error.getLocalizedMessage());
        });
    }
}
