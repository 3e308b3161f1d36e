package app.contact.vertical;

import android.view.View;

import app.callback.ItemCallback;
import app.chat.model.ContactModel;

/**
 * click listener of a contact item
 */

public final class ConversationClickListener
        implements View.OnClickListener {

    public final ContactVerticalAdapter holder;

    public final int position;

    public final ContactModel conversation;

    /**
     * The position is captured at bind time. A click reaches the callback only when both the
     * contact and the adapter's listener are set.
     */
    public ConversationClickListener(ContactVerticalAdapter holder, ContactModel conversation, int position) {
        this.holder = holder;
        this.conversation = conversation;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (conversation != null) {
            ItemCallback listener = holder.itemListener;
            if (listener != null) {
                listener.onItemSelected(conversation, position);
            }
        }
    }
}
