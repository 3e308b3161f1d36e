/*
 * Presenter for the chat view, taking everything from BasePresenter unchanged.
 */
package app.chat.detail;

import app.chat.BasePresenter;

public final class ChatPresenter extends BasePresenter<ChatView> {
}
