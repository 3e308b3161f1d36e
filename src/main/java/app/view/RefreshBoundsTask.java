/*
 * Runnable that recomputes a message view's bounds, builds a fresh bubble path and stores it on
 * the view, then invalidates so the next draw uses that path.
 */
package app.view;

import com.welverel.chatfake.text.view.ChatMessageView;

/**
 * Posted so the bounds are read after layout: rebuilds the bubble path from the view's size.
 */
public final class RefreshBoundsTask implements Runnable {

    public final ChatMessageView view;

    public RefreshBoundsTask(ChatMessageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ChatMessageView.refreshBounds(view);
        ChatMessageView.setBubblePath(view, ChatMessageView.buildBubblePath(view));
        view.invalidate();
    }
}
