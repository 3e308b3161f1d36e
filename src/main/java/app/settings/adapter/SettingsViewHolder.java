/*
 * Holds the views of one settings row: the name text, the switch and the gradient preview. They
 * are found by id once, when the holder is created, so binding does not search the layout again.
 */
package app.settings.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.ViewIds;

import com.welverel.chatfake.text.view.SquareImageView;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsViewHolder extends RecyclerView.ViewHolder {


    public final TextView nameView;
    public final Switch switchView;
    public final SquareImageView gradientImage;


    public SettingsViewHolder(View itemView) {
        super(itemView);

        if (itemView==null) {
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }


        // Each view is cast to its widget type, so the layout must use matching widgets at these
        // ids or the cast throws.
        this.nameView = (TextView)itemView.findViewById(ViewIds.txt_name_setting);
        ImageView iconView = (ImageView)itemView.findViewById(ViewIds.img_icon_settings);
        this.switchView = (Switch)itemView.findViewById(ViewIds.img_icon_switch);
        this.gradientImage = (SquareImageView)itemView.findViewById(ViewIds.img_gradient_settings);
    }
}
