package app.status.view;

import app.chat.BasePresenter;

/**
 * presenter of the status view
 */

public final class StatusPresenter
        extends BasePresenter<StatusView> {

    /**
     * Adds nothing to BasePresenter beyond binding it to StatusView.
     */
    public StatusPresenter() {
        super();
    }
}
