/*
 * Handles the video-call screen buttons. Modes 0 and 1 open the image picker and then record pick
 * target 1 or 2 on the activity. Mode 2 finishes the activity.
 */
package com.welverel.chatfake.text.ui.video;

import android.view.View;

public final class CallVideoClickListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int mode;
    public final CallVideoActivity activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CallVideoActivity.openImagePicker(activity);
                CallVideoActivity.setPickTarget(activity, 1);
                return;
            case 1:
                CallVideoActivity.openImagePicker(activity);
                CallVideoActivity.setPickTarget(activity, 2);
                return;
            case 2:
                activity.finish();
                return;
            default:
                // Any other mode throws a NullPointerException.
                throw null;
        }
    }

    public CallVideoClickListener(int mode, CallVideoActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
