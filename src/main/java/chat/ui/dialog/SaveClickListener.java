/*
 * Saves the edited body from the edit dialog's text field to the options dialog's message, then
 * closes the edit dialog.
 */
package chat.ui.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.database.ChatRepository;

import kotlin.jvm.internal.Intrinsics;

public final class SaveClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final EditText editText;
    public final MessageOptionsDialog owner;

    public SaveClickListener(MessageOptionsDialog messageOptionsDialog, EditText editText, AlertDialog alertDialog) {
        this.owner = messageOptionsDialog;
        this.editText = editText;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkExpressionValueIsNotNull(this.editText, "editText");
        String text = this.editText.getText().toString();
        // An empty field writes nothing to storage and closes the options dialog instead of the
        // edit dialog.
        if (text.length() == 0) {
            this.owner.dismiss();
            return;
        }
        // Writes by message id only; the dialog's in-memory model keeps the old body.
        ChatRepository.updateMessageBody(MessageOptionsDialog.getBodyChat(this.owner).getId(), text);
        this.dialog.dismiss();
    }
}
