/*
 * Empty final class in the chat detail package with no members.
 */
package app.chat.detail;

public final class MenuThemeMap {
}
