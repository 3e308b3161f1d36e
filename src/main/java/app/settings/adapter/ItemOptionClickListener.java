/*
 * Routes a tap on a settings row to SettingsFragment.onSettingClick with the row's ChatItem and
 * position. Modes 0 and 1 do the same thing, and any other mode throws a NullPointerException.
 */
package app.settings.adapter;

import android.view.View;

import app.chat.model.ChatItem;
import app.settings.SettingsFragment;

public final class ItemOptionClickListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int mode;
    public final int position;
    public final Object owner;
    public final Object item;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // There are no null checks here. An unset listener throws NullPointerException,
                // and a listener that is not a SettingsFragment throws ClassCastException.
                SettingsAdapter.SettingsClickListener listener = ((SettingsAdapter) owner).listener;
                ((SettingsFragment) listener).onSettingClick((ChatItem) this.item, position);
                return;
            case 1:
                listener = ((SettingsAdapter) owner).listener;
                ((SettingsFragment) listener).onSettingClick((ChatItem) this.item, position);
                return;
            default:
                throw null;
        }
    }

    public ItemOptionClickListener(int mode, int position, Object owner, Object item) {
        this.mode = mode;
        this.position = position;
        this.owner = owner;
        this.item = item;
    }
}
