/*
 * Click handler for one adapter row. It captures the adapter, the row's contact and its position,
 * and on click passes the contact and position to the adapter's item callback.
 */
package app.chat.contact.list;

import android.view.View;

import app.callback.ItemCallback;
import app.chat.model.ContactModel;

public final class ContactClickListener implements View.OnClickListener {

    public final ContactHorizontalAdapter adapter;
    public final ContactModel contact;
    public final int position;


    @Override
    public final void onClick(View v) {
        if (contact != null) {
            // The callback is read when the click happens, not when the handler is built, so one
            // set after binding still receives the tap. A null contact or null callback ignores
            // the click.
            ItemCallback clickListener = adapter.itemListener;
            if (clickListener != null) {
                clickListener.onItemSelected(contact, position);
            }
        }
    }

    public ContactClickListener(ContactHorizontalAdapter adapter, ContactModel contact, int position) {
        this.adapter = adapter;
        this.contact = contact;
        this.position = position;
    }
}
