/*
 * View contract for the conversations screen, adding nothing to BaseView.
 */
package app.ui.conversations;

import app.chat.BaseView;

public interface ConversationsView extends BaseView {
}
