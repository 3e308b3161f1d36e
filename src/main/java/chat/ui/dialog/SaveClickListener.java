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

    public SaveClickListener(MessageOptionsDialog messageOptionsDialog, EditText editText2, AlertDialog alertDialog) {
        this.owner = messageOptionsDialog;
        this.editText = editText2;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        EditText editText2 = this.editText;
        Intrinsics.checkExpressionValueIsNotNull(editText2, "editText");
        String text = editText2.getText().toString();
        // Empty text is never stored. The options dialog is dismissed instead.
        if ((text.length() == 0 ? 1 : 0) != 0) {
            this.owner.dismiss();
            return;
        }
        // After a save, only the edit dialog is closed here.
        ChatRepository.updateMessageBody(MessageOptionsDialog.getBodyChat(this.owner).getId(), text);
        this.dialog.dismiss();
    }
}
