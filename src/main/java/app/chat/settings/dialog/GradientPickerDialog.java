/*
 * Builds a title-less dialog whose four-column grid shows one swatch per gradient from the app
 * theme. Every theme string becomes an int array of parsed colours. The arrays are added to the
 * adapter in theme order, which fixes the order of the swatches.
 */
package app.chat.settings.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.SettingsFragment;
import app.settings.adapter.GradientBubbleAdapter;
import app.theme.AppTheme;

import com.welverel.chatfake.text.R;
import com.welverel.chatfake.text.ui.BaseActivity;

/**
 * Bottom picker listing the theme's gradients. A click goes through GradientClickListener, which
 * dismisses this dialog and stores the choice.
 */
public final class GradientPickerDialog extends Dialog {

    public GradientPickerDialog(BaseActivity activity, SettingsFragment fragment) {
        super(activity);
        // Window features must be requested before setContentView adds content, or Android throws
        // an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gradient_picker);
        GradientBubbleAdapter adapter = new GradientBubbleAdapter(fragment);
        // Each entry is a "/"-separated list of colours
        for (String entry : AppTheme.getGradientStrings()) {
            String[] parts = entry.split("/");
            int[] colors = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                // For "#FF0000 / #0000FF" the trim strips the spaces and yields a two-colour
                // array. Color.parseColor throws IllegalArgumentException on an unknown colour, so
                // one bad part stops the dialog from being built.
                colors[i] = Color.parseColor(parts[i].trim());
            }
            adapter.gradients.add(colors);
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view_gradient);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(adapter);
    }
}
