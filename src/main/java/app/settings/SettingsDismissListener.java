/*
 * Detaches a settings fragment from the ad manager's observer list when a dialog it opened is
 * dismissed, so the fragment no longer receives ad callbacks once that dialog closes.
 */
package app.settings;

import android.content.DialogInterface;

import app.ads.AdManager;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsDismissListener implements DialogInterface.OnDismissListener {

    public final SettingsFragment fragment;

    public SettingsDismissListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final SettingsFragment settingsFragment = this.fragment;
        final AdManager adManager = AdManager.Companion.getInstance(SettingsFragment.activityOf(settingsFragment));
        if(settingsFragment== null){
            Intrinsics.checkParameterIsNotNull(settingsFragment, "onAdFullListener");

        }
        // Removal only happens when the fragment is registered, so a second dismissal does
        // nothing.
        if(adManager.observers.indexOf(settingsFragment)>=0){
            adManager.observers.remove(settingsFragment);

        }
    }
}
