// Stands in for the chat SDK's message content base (im.crisp.client.internal.data.content).
package im.crisp.client.internal.data.content;

public abstract class MessageContent {
}
