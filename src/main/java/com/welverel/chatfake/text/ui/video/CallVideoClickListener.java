package com.welverel.chatfake.text.ui.video;

import android.view.View;


/**
 * Modes 0 and 1 open the picker and record pick target 1 or 2. Mode 2 closes the activity.
 */
public final class CallVideoClickListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int mode;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        int res = mode;
        switch (res) {
            case 0:
                CallVideoActivity.openImagePicker((CallVideoActivity) activity);
                // The target is recorded right after the picker starts, before any result can come
                // back.
                CallVideoActivity.setPickTarget((CallVideoActivity) activity, 1);
                return;
            case 1:
                CallVideoActivity.openImagePicker((CallVideoActivity) activity);
                CallVideoActivity.setPickTarget((CallVideoActivity) activity, 2);
                return;
            case 2:
                ((CallVideoActivity) activity).finish();
                return;
            default:
                // Unknown modes throw a NullPointerException.
                throw null;
        }
    }

    public CallVideoClickListener(int i, Object obj) {
        mode = i;
        activity = obj;
    }
}
