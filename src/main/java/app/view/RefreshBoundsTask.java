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
        ChatMessageView.access$refreshBounds(view);
        ChatMessageView.access$setBubblePath$p(view, ChatMessageView.access$buildBubblePath(view));
        view.invalidate();
    }
}
