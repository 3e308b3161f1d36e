/*
 * Applies a per-conversation action from the conversation list. Mode 0 toggles the thread's
 * notification setting and mode 1 deletes the thread, both through static ChatRepository calls
 * keyed by thread ID. The adapter's ConversationListener is only checked for null and never
 * called. An adapter without a listener therefore turns both actions into no-ops.
 */
package app.contact.vertical;

import android.view.View;

import app.database.ChatRepository;
import app.chat.model.ConversationModel;

public final class ThreadActionClickListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int mode;
    public final Object adapter;
    public final Object conversation;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ConversationModel conversationModel = (ConversationModel) conversation;
                if (conversationModel != null) {
                    // A null conversation returns before the adapter is cast; otherwise the
                    // adapter must be a ConversationAdapter or a ClassCastException is thrown.
                    long threadId = conversationModel.getThreadID();
                    ConversationAdapter.ConversationListener listener = ((ConversationAdapter)adapter).listener;
                    if (listener != null) {
                        ChatRepository.toggleNotification(threadId);
                    }
                    return;
                }
                return;
            case 1:
                ConversationModel threadToDelete = (ConversationModel) conversation;
                if (threadToDelete != null) {
                    long idToDelete = threadToDelete.getThreadID();
                    ConversationAdapter.ConversationListener adapterListener = ((ConversationAdapter)adapter).listener;
                    if (adapterListener != null) {
                        // The thread is deleted at once; this listener asks for no confirmation.
                        ChatRepository.deleteThread(idToDelete);
                    }
                    return;
                }
                return;
            default:
                // Any mode other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }

    public ThreadActionClickListener(int mode, Object adapter, Object conversation) {
        this.mode = mode;
        this.adapter = adapter;
        this.conversation = conversation;
    }
}
