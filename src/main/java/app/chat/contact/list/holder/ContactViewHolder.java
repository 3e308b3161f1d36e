/*
 * Row holder for a contact: it finds the name, avatar, pan icon, switch and two background layouts
 * once, then styles them from the current app theme. In this holder the pan icon is always visible
 * and the switch always hidden, and the icon is tinted with the theme text color.
 */
package app.chat.contact.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.ids.ViewIds;
import app.chat.BaseViewHolder;
import app.chat.model.ContactModel;
import app.theme.AppTheme;

import com.welverel.chatfake.text.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContactViewHolder extends BaseViewHolder<ContactModel> {

    public final TextView nameText;
    public final ImageView avatarView;
    public final ImageView panIcon;
    public final Switch activeSwitch;
    public final RelativeLayout onlineBackground;
    public final RelativeLayout activeBackground;
    /**
     * getDimension returns the resource value in pixels as a float, and the cast drops the
     * fraction, so 10.5 becomes 10.
     */
    public int padding;

    public ContactViewHolder(@NonNull View itemView) {
        super(itemView);

        nameText = (TextView) itemView.findViewById(ViewIds.txt_name_contact);
        this.avatarView = (CircleImageView) itemView.findViewById(ViewIds.avatar_view);
        this.panIcon = (ImageView) itemView.findViewById(ViewIds.img_pan);
        this.activeSwitch = (Switch) itemView.findViewById(ViewIds.switch_active);
        this.onlineBackground = (RelativeLayout) itemView.findViewById(ViewIds.relative_background_online);
        this.activeBackground = (RelativeLayout) itemView.findViewById(ViewIds.relative_active_background_ho);
        this.padding = (int) itemView.getResources().getDimension(R.dimen._4dp);
        this.panIcon.setVisibility(View.VISIBLE);
        this.activeSwitch.setVisibility(View.GONE);
        AppTheme.Companion.setImageTint(AppTheme.Companion.getTextColor(), this.panIcon);
        // The dark theme gets the dark circle and dark active background and returns early. A null
        // or any other theme falls through to the light versions below.
        AppTheme.Theme theme = AppTheme.Companion.getTheme();
        if (theme != null) {
            switch (theme) {
                case DARK:
                    this.panIcon.setBackgroundResource(R.drawable.custom_background_circle);
                    this.activeBackground.setBackgroundResource(R.drawable.activate_background_dark);
                    return;
                default:
                    break;
            }
        }
        this.panIcon.setBackgroundResource(R.drawable.custom_background_circle_gray_light);
        this.activeBackground.setBackgroundResource(R.drawable.activate_background_light);
    }
}
