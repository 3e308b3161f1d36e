package app.status.view;

import app.chat.BaseView;

/**
 * present status view
 */

public interface StatusView
        extends BaseView {
}
