/*
 * Binds BasePresenter to ConversationsView for the conversations screen; it adds no members of its
 * own.
 */
package app.ui.conversations;

import app.chat.BasePresenter;

public final class ConversationsPresenter extends BasePresenter<ConversationsView> {
}
