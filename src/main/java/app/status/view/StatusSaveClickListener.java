/*
 * Drives the buttons of CreateContactFragment: mode 0 starts image picking, mode 1 goes back, and
 * mode 2 validates and saves. Saving requires both a chosen photo and a non-empty name. It then
 * stores the custom status text on the fragment and builds a ContactModel from the form fields. A
 * new contact is inserted under a fresh thread ID; otherwise the existing contact is updated. The
 * screen is then closed.
 */
package app.status.view;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.ids.ViewIds;
import app.database.ChatRepository;
import app.chat.model.ContactModel;
import app.util.KeyboardUtilsKt;

import com.welverel.chatfake.text.R;

public final class StatusSaveClickListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int mode;
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        switch (mode) {

            case 0:
                // The static accessors on CreateContactFragment do the work, so the fragment must
                // be a CreateContactFragment.
                CreateContactFragment.accessPickImage((CreateContactFragment) fragment);
                return;
            case 1:
                CreateContactFragment.accessBaseActivity((CreateContactFragment) fragment).onBackPressed();
                return;
            case 2:
                // The photo is checked first, then the name. Failing either check falls through to
                // the choose-photo toast below, so an empty name also shows that message.
                if (CreateContactFragment.accessPhotoUri((CreateContactFragment) fragment) != null) {
                    EditText nameView = (EditText) ((CreateContactFragment) fragment).findCachedView(ViewIds.et_name);
                    CharSequence name = nameView.getText();
                    if (name != null && name.length() != 0) {
                        // The status is written to the fragment before any model is built, because
                        // both save branches read it back through accessCustomStatus.
                        CreateContactFragment.accessSetCustomStatus((CreateContactFragment) fragment, ((EditText) ((CreateContactFragment) fragment).findCachedView(ViewIds.edt_custom_status_online)).getText().toString());
                        if (CreateContactFragment.accessIsNew((CreateContactFragment) fragment)) {
                            // A new contact takes its ID from nextThreadId. This is the same first
                            // constructor slot the edit branch fills from getThreadID. The false
                            // flag, 32 and null are passed unchanged in both branches.
                            long contactID = ChatRepository.nextThreadId();
                            String contactName = ((EditText) ((CreateContactFragment) fragment).findCachedView(ViewIds.et_name)).getText().toString();
                            String personPhoto = CreateContactFragment.accessPhotoUri((CreateContactFragment) fragment);
                            boolean isOnline = CreateContactFragment.accessOnline((CreateContactFragment) fragment);
                            String customStatus = CreateContactFragment.accessCustomStatus((CreateContactFragment) fragment);
                            ChatRepository.insertContact(new ContactModel(contactID, contactName, personPhoto, isOnline, customStatus, false, 32, null));
                        } else {
                            ContactModel contactModel = ((CreateContactFragment) fragment).contact;
                            // Editing with no contact set skips the write but still closes the
                            // screen and hides the keyboard below.
                            if (contactModel != null) {
                                long threadID = contactModel.getThreadID();
                                String contactName = ((EditText) ((CreateContactFragment) fragment).findCachedView(ViewIds.et_name)).getText().toString();
                                String personPhoto = CreateContactFragment.accessPhotoUri((CreateContactFragment) fragment);
                                boolean isOnline = CreateContactFragment.accessOnline((CreateContactFragment) fragment);
                                String customStatus = CreateContactFragment.accessCustomStatus((CreateContactFragment) fragment);
                                ChatRepository.updateContact(new ContactModel(threadID, contactName, personPhoto, isOnline, customStatus, false, 32, null));
                            }
                        }
                        // The screen is closed before the keyboard is hidden, and the activity is
                        // fetched again for each call.
                        CreateContactFragment.accessBaseActivity((CreateContactFragment) fragment).onBackPressed();
                        KeyboardUtilsKt.hideKeyboard(CreateContactFragment.accessBaseActivity((CreateContactFragment) fragment));
                        return;
                    }
                }
                String string = ((CreateContactFragment) fragment).getString(R.string.choose_photo);
                Toast.makeText(((CreateContactFragment) fragment).getBaseActivity(), string, Toast.LENGTH_LONG).show();
                return;
            default:
                throw null;
        }
    }

    public StatusSaveClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
