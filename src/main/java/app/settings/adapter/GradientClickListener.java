/*
 * Handles a tap on a gradient swatch. It closes the fragment's picker dialog, makes the tapped
 * colors the current gradient in AppTheme, and saves them as one joined string in the app
 * preferences.
 */
package app.settings.adapter;

import android.app.Dialog;
import android.view.View;

import app.settings.SettingsFragment;
import app.ui.ids.preferences.AppPreferences;
import app.theme.AppTheme;

import kotlin.jvm.internal.Intrinsics;

public final class GradientClickListener implements View.OnClickListener {

    public final int[] colors;
    public final int position;

    public GradientClickListener(GradientBubbleAdapter adapter, int[] colors, int position) {
        this.adapter = adapter;
        this.colors = colors;
        this.position = position;
    }

    public final GradientBubbleAdapter adapter;

    @Override
    public final void onClick(View v) {
        GradientBubbleAdapter.OnGradientClickListener onGradientClickListener = this.adapter.clickListener;
        SettingsFragment fragment;
        // The adapter's listener must be a SettingsFragment, or this cast throws.
        fragment = (SettingsFragment) onGradientClickListener;

        if (colors == null) {
            Intrinsics.checkParameterIsNotNull(colors, "colors");
        }
        Dialog dialog;
        if ((dialog = fragment.bottomDialog) != null) {
            dialog.dismiss();
        }

        // Joins the colors as "c1/c2/..." for storage
        StringBuilder sb = new StringBuilder();

        // A slash goes only between colors, so {10, 20, 30} becomes "10/20/30" and a one-color
        // array gives just that number.
        for (int i = 0, length = colors.length; i < length; i++) {
            if (i == (colors.length - 1)) {
                sb.append(colors[i]);
                break;
            }
            sb.append(colors[i]);
            sb.append("/");
        }
        AppTheme.Companion.setGradientColors(colors);

        AppPreferences instance = AppPreferences.getInstance();
        String joinedColors = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(joinedColors, "mColors.toString()");
        instance.putString("key_list_colors_gradient", joinedColors);
    }


}
