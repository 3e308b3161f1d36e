/*
 * Settings presenter bound to SettingsView; BasePresenter supplies all of its behavior.
 */
package app.settings;

import app.chat.BasePresenter;

public final class SettingsPresenter extends BasePresenter<SettingsView> {
    
}
