/*
 * View type for the settings screen; it adds nothing to BaseView.
 */
package app.settings;

import app.chat.BaseView;

public interface SettingsView extends BaseView {
}
