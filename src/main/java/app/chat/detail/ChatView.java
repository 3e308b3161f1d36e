/*
 * View contract for chat, adding nothing beyond BaseView's showMessage.
 */
package app.chat.detail;

import app.chat.BaseView;

public interface ChatView extends BaseView {}
