/*
 * Runnable that reads the view's position on screen and passes only the vertical coordinate,
 * location[1], to ChatMessageView.setGradientPosition. The horizontal value is ignored.
 */
package app.view;

import com.welverel.chatfake.text.view.ChatMessageView;

/**
 * Posted once the paints are built: moves the view's gradient to where the view sits on screen.
 */
public final class GradientSetupTask implements Runnable {

    public final ChatMessageView view;

    public GradientSetupTask(ChatMessageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        ChatMessageView.setGradientPosition(view, location[1]);
    }
}
