/*
 * Keeps the edit dialog's OK button in step with its text field. After each change, an empty field
 * dims the button to half alpha and disables it, while any other text restores full alpha and
 * enables it. The callbacks that run before and during a change only check their argument for
 * null.
 */
package chat.ui.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class OkButtonWatcher implements TextWatcher {
    /**
     * The OK button whose alpha and enabled state this watcher sets after every edit.
     */
    public final TextView okButton;

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null) {
            Intrinsics.checkParameterIsNotNull(editable, "s");
            throw null;
        } else if (TextUtils.isEmpty(editable)) {
            TextView textView = this.okButton;
            Intrinsics.checkExpressionValueIsNotNull(textView, "btnOk");
            textView.setAlpha(0.5f);
            TextView textView2 = this.okButton;
            Intrinsics.checkExpressionValueIsNotNull(textView2, "btnOk");
            textView2.setEnabled(false);
        } else {
            TextView textView3 = this.okButton;
            Intrinsics.checkExpressionValueIsNotNull(textView3, "btnOk");
            textView3.setAlpha(1.0f);
            TextView textView4 = this.okButton;
            Intrinsics.checkExpressionValueIsNotNull(textView4, "btnOk");
            textView4.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (charSequence == null) {
            Intrinsics.checkParameterIsNotNull(charSequence, "s");
            throw null;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence == null) {
            Intrinsics.checkParameterIsNotNull(charSequence, "s");
            throw null;
        }
    }

    public OkButtonWatcher(TextView textView) {
        this.okButton = textView;
    }
}
