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
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        if (adapterView == null) {
            Intrinsics.checkParameterIsNotNull(adapterView, "adapterView");
            throw null;
        } else if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else if (MessageOptionsDialog.getReadType(this.owner) != i) {
            // The new type is stored before the write, so picking the same position again is
            // ignored.
            MessageOptionsDialog.setReadType(this.owner, i);
            // Positions 0..4 map to the same read type; anything else falls back to 0
            ChatRepository.updateMessageTypeRead(MessageOptionsDialog.getBodyChat(this.owner).getId(), i != 0 ? i != 1 ? i != 2 ? i != 3 ? i != 4 ? 0 : 4 : 3 : 2 : 1 : 0);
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
