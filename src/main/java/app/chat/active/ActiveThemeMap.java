/*
 * Declares an empty final class with no fields or methods.
 */
package app.chat.active;

public final class ActiveThemeMap {
}
