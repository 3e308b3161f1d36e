/*
 * Empty interface in the chat detail package; it declares no methods.
 */
package app.chat.detail;

public interface ChatEventListener {
}
