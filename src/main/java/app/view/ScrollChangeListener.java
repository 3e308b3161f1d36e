/*
 * Scroll listener for a message view's tree. On each scroll, when the view draws a gradient, it
 * passes the view's current on-screen y to ChatMessageView.setGradientPosition, as
 * GradientSetupTask does once. Views without a gradient skip the location lookup.
 */
package app.view;

import android.view.ViewTreeObserver;

import com.welverel.chatfake.text.view.ChatMessageView;

/**
 * Keeps a gradient bubble's gradient fixed to the screen while the list scrolls.
 */
public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {

    public final ChatMessageView view;

    public ScrollChangeListener(ChatMessageView view) {
        this.view = view;
    }

    @Override
    public void onScrollChanged() {
        if (ChatMessageView.isDrawGradient(view)) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            ChatMessageView.setGradientPosition(view, location[1]);
        }
    }
}
