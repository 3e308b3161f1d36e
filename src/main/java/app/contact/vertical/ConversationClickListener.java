/*
 * Handles a click on a contact row by passing the stored contact and its position to the adapter's
 * itemListener. The listener is read at click time, so one set after binding still receives the
 * click. A null contact or a null listener makes the click do nothing.
 */
package app.contact.vertical;

import android.view.View;

import app.callback.ItemCallback;
import app.chat.model.ContactModel;

/**
 * click listener of a contact item
 */

public final class ConversationClickListener
        implements View.OnClickListener {

    public final ContactVerticalAdapter adapter;

    public final int position;

    public final ContactModel contact;

    public ConversationClickListener(ContactVerticalAdapter adapter, ContactModel contact, int position) {
        this.adapter = adapter;
        this.contact = contact;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (contact != null) {
            ItemCallback listener = adapter.itemListener;
            if (listener != null) {
                listener.onItemSelected(contact, position);
            }
        }
    }
}
