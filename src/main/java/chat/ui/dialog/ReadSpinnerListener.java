/*
 * Handles a new choice in the options dialog's read-status spinner. When the chosen position
 * differs from the read type the dialog has recorded, it records the position, stores the matching
 * read type for the message through ChatRepository, and closes the dialog.
 */
package chat.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.database.ChatRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ReadSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final MessageOptionsDialog owner;

    public ReadSpinnerListener(MessageOptionsDialog messageOptionsDialog) {
        this.owner = messageOptionsDialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapterView == null) {
            Intrinsics.checkParameterIsNotNull(adapterView, "adapterView");
            throw null;
        } else if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else if (MessageOptionsDialog.getReadType(this.owner) != position) {
            MessageOptionsDialog.setReadType(this.owner, position);
            // Positions 0..4 map to the same read type; anything else falls back to 0
            ChatRepository.updateMessageTypeRead(MessageOptionsDialog.getBodyChat(this.owner).getId(), position != 0 ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? 0 : 4 : 3 : 2 : 1 : 0);
            this.owner.dismiss();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        if (adapterView == null) {
            Intrinsics.checkParameterIsNotNull(adapterView, "adapterView");
            throw null;
        }
    }
}
