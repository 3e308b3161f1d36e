package chat.ui.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import e.b.a.c_2;

/**
 * Keeps the OK button in step with the text. Empty text leaves it disabled at half alpha, and any
 * character enables it at full alpha.
 */
public final class OkButtonWatcher implements TextWatcher {
    public final TextView okButton;

    /**
     * This runs after every edit, so the button state always follows the current content.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null) {
            c_2.a("s");
            throw null;
        } else if (TextUtils.isEmpty(editable)) {
            TextView textView = this.okButton;
            c_2.a((Object) textView, "btnOk");
            textView.setAlpha(0.5f);
            TextView textView2 = this.okButton;
            c_2.a((Object) textView2, "btnOk");
            textView2.setEnabled(false);
        } else {
            TextView textView3 = this.okButton;
            c_2.a((Object) textView3, "btnOk");
            textView3.setAlpha(1.0f);
            TextView textView4 = this.okButton;
            c_2.a((Object) textView4, "btnOk");
            textView4.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence == null) {
            c_2.a("s");
            throw null;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence == null) {
            c_2.a("s");
            throw null;
        }
    }

    public OkButtonWatcher(TextView textView) {
        this.okButton = textView;
    }
}
