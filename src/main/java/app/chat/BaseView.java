/*
 * Contract a presenter's view implements: displaying one message string.
 */
package app.chat;

public interface BaseView {
    void showMessage(String message);
}
