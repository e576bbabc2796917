/*
 * Marker type with no methods; the dispatcher casts it to Conversation.
 */
package app.conversation;

public interface ConversationCallback {
}
