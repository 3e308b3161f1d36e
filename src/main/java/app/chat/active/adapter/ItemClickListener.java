/*
 * Forwards a click on a contact row to the contacts adapter's item callback, passing the bound
 * contact and its adapter position. The owner and item are stored as plain Objects and cast only
 * when the row is clicked. The owner must therefore be a ContactsAdapter, and the item must be a
 * ContactModel or null.
 */
package app.chat.active.adapter;

import android.view.View;

import app.callback.ItemCallback;
import app.chat.model.ContactModel;

public final class ItemClickListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int mode;
    public final int position;
    public final Object owner;
    public final Object item;

    @Override
    public final void onClick(View view) {
        // Modes 0 and 1 follow the same path; any other mode hits throw null, which raises a
        // NullPointerException.
        switch (mode) {
            case 0:
                ContactModel contact = (ContactModel) item;
                // A null contact or an unset callback turns the click into a silent no-op.
                if (contact != null) {
                    ItemCallback callback = ((ContactsAdapter) owner).itemCallback;
                    if (callback != null) {
                        callback.onItemSelected(contact, position);
                    }
                }
                return;
            case 1:
                ContactModel contact2 = (ContactModel) item;
                if (contact2 != null) {
                    ItemCallback callback2 = ((ContactsAdapter) owner).itemCallback;
                    if (callback2 != null) {
                        callback2.onItemSelected(contact2, position);
                    }
                }
                return;
            default:
                throw null;
        }
    }

    public ItemClickListener(int mode, int position, Object owner, Object item) {
        this.mode = mode;
        this.position = position;
        this.owner = owner;
        this.item = item;
    }
}
