/*
 * Handles the two actions on the contact screen. Mode 0 opens CreateContactFragment with no
 * contact passed in. Mode 1 launches the system contact picker, whose result comes back to
 * ContactFragment's onActivityResult under request code 280.
 */
package app.chat.contact;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import app.status.view.CreateContactFragment;

public final class ContactPickClickListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int mode;
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ((ContactFragment) fragment).getBaseActivity().showFragment(CreateContactFragment.newInstance(null, true), "tag_fragment_create_contact");
                return;
            case 1:
                Intent pickContacts;
                try {
                    pickContacts = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                ContactFragment contactFragment = (ContactFragment) fragment;
                try {
                    // Failures are printed and swallowed so the click never crashes, for example
                    // ActivityNotFoundException when no app handles ACTION_PICK.
                    contactFragment.startActivityForResult(pickContacts, 280);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                throw null;
        }
    }

    public ContactPickClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
