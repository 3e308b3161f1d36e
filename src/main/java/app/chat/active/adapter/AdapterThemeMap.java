/*
 * Empty final class in the adapter package; it declares no members.
 */
package app.chat.active.adapter;

public final class AdapterThemeMap {
}
