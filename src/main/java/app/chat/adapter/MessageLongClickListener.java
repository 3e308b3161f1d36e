/*
 * Opens the message dialog when a chat message is long-pressed, handing the fragment the message,
 * its position and the holder's body view. The owner, message and view holder are stored as
 * Objects and cast on each press. They must be a ChatAdapter, a MessageChatModel or null, and a
 * MessageViewHolder.
 */
package app.chat.adapter;

import android.view.View;

import app.chat.model.MessageChatModel;
import app.chat.detail.ChatDetailFragment;
import app.chat.detail.ChatEventListener;
import app.chat.message.holder.MessageViewHolder;

import com.welverel.chatfake.text.view.ChatMessageView;

public final class MessageLongClickListener implements View.OnLongClickListener {
    // Selects which action this listener performs.
    public final int mode;
    public final int position;
    public final Object owner;
    public final Object message;
    public final Object viewHolder;

    @Override
    public final boolean onLongClick(View view) {
        if (mode == 0) {
            MessageChatModel msg = (MessageChatModel) message;
            if (msg != null) {
                ChatEventListener listener = ((ChatAdapter) owner).listener;
                // The listener is cast to ChatDetailFragment, so any other ChatEventListener
                // implementation would throw ClassCastException here.
                if (listener != null) {
                    ChatMessageView bodyView = ((MessageViewHolder)viewHolder).bodyView;
                    ((ChatDetailFragment) listener).showMessageDialog(msg, position, bodyView);
                }
            }
            // Returning false reports the long press as unconsumed, so Android may also deliver a
            // normal click on release.
            return false;
        }

        // Mode 1 repeats mode 0 exactly; any other mode throws a NullPointerException.
        if (mode != 1) {
            throw null;
        }

        MessageChatModel msg2 = (MessageChatModel) message;
        if (msg2 != null) {
            ChatEventListener listener2 = ((ChatAdapter) owner).listener;
            if (listener2 != null) {
                ChatMessageView bodyView = ((MessageViewHolder)viewHolder).bodyView;
                ((ChatDetailFragment) listener2).showMessageDialog(msg2, position, bodyView);
            }
        }
        return false;
    }

    public MessageLongClickListener(int mode, int position, Object owner, Object message, Object viewHolder) {
        this.mode = mode;
        this.position = position;
        this.owner = owner;
        this.message = message;
        this.viewHolder = viewHolder;
    }
}
