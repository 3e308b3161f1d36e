/*
 * Touch listener that closes the message options dialog on the first touch event it receives. It
 * returns false, so the event is not consumed and other handlers still see it.
 */
package chat.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class DismissTouchListener implements View.OnTouchListener {
    public final MessageOptionsDialog owner;

    public DismissTouchListener(MessageOptionsDialog messageOptionsDialog) {
        this.owner = messageOptionsDialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.owner.dismiss();
        return false;
    }
}
