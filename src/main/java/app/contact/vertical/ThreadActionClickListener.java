package app.contact.vertical;

import android.view.View;

import app.database.ChatRepository;
import app.chat.model.ConversationModel;

/**
 * Click listener for a conversation row. Mode 0 toggles notifications for the thread and mode 1
 * deletes it.
 */
public final class ThreadActionClickListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int mode;
    public final Object target;
    public final Object thread;

    @Override
    public final void onClick(View view) {
        int res = mode;
        switch (res) {
            case 0:
                ConversationModel conversationModel = (ConversationModel) thread;
                // A null model makes the click do nothing.
                if (conversationModel != null) {
                    long threadId = conversationModel.getThreadID();
                    // The adapter's listener is only checked for null. The repository is called
                    // directly, not through the listener.
                    ConversationAdapter.ConversationListener listener = ((ConversationAdapter)target).listener;
                    if (listener != null) {
                        ChatRepository.toggleNotification(threadId);
                    }
                    return;
                }
                return;
            case 1:
                ConversationModel conversationModel2 = (ConversationModel) thread;
                if (conversationModel2 != null) {
                    long threadId2 = conversationModel2.getThreadID();
                    ConversationAdapter.ConversationListener listener2 = ((ConversationAdapter)target).listener;
                    if (listener2 != null) {
                        ChatRepository.deleteThread(Long.valueOf(threadId2));
                    }
                    return;
                }
                return;
            default:
                // Any other mode throws a NullPointerException, because throwing null does so.
                throw null;
        }
    }

    public ThreadActionClickListener(int i, Object obj, Object obj2) {
        mode = i;
        target = obj;
        thread = obj2;
    }
}
