/*
 * Bottom sheet callback that resizes the chat detail action bar as the sheet slides. It reuses the
 * one layout params object passed to its constructor, changing its height and applying it again on
 * each slide.
 */
package app.chat.detail;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.ids.ViewIds;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        if (bottomSheet == null) {
            throw new NullPointerException();
        } else {
            // The height scales with the slide offset and is truncated to an int: an action bar of
            // 56 px gives 28 at offset 0.5 and 16 at offset 0.3.
            this.layoutParams.height = (int) (this.fragment.getActionBarHeight() * slideOffset);
            LinearLayout actionBar = (LinearLayout) this.fragment.findCachedView(ViewIds.linear_action_bar);
            actionBar.setLayoutParams(this.layoutParams);
        }
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (bottomSheet == null) {
            throw new NullPointerException();
        }
    }

    public SheetCallback(ChatDetailFragment fragment, LinearLayout.LayoutParams layoutParams) {
        this.fragment = fragment;
        this.layoutParams = layoutParams;
    }

    public final ChatDetailFragment fragment;
    public final LinearLayout.LayoutParams layoutParams;
}
