/*
 * Holds the views of one contact row and fixes their look once, when the holder is created. The
 * constructor finds each child view a single time, reads a padding size in pixels, hides the pan
 * image in favour of the switch and picks the pan image's circle background from the current
 * theme. A theme change therefore only reaches holders created after it.
 */
package app.chat.active.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.ui.ids.ViewIds;
import app.chat.BaseViewHolder;
import app.chat.model.ContactModel;
import app.theme.AppTheme;

import com.intuit.sdp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContactViewHolder extends BaseViewHolder<ContactModel> {

    public ContactViewHolder(View itemView) {
        super(itemView);
        this.nameText = (TextView) itemView.findViewById(ViewIds.txt_name_contact);
        CircleImageView avatar = (CircleImageView) itemView.findViewById(ViewIds.avatar_view);
        this.avatarView = avatar;
        this.panImage = (ImageView) itemView.findViewById(ViewIds.img_pan);
        this.activeSwitch = (Switch) itemView.findViewById(ViewIds.switch_active);
        this.onlineBackground = (RelativeLayout) itemView.findViewById(ViewIds.relative_background_online);
        this.activeBackground = (RelativeLayout) itemView.findViewById(ViewIds.relative_active_background_ho);
        // getDimension returns pixels for the current screen as a float; the cast drops the
        // fraction, so 10.5 becomes 10.
        this.padding = (int) itemView.getResources().getDimension(R.dimen._4sdp);
        // Rows in this list show the switch in place of the pan image.
        this.panImage.setVisibility(View.GONE);
        this.activeSwitch.setVisibility(View.VISIBLE);
        AppTheme.Theme theme = AppTheme.Companion.getTheme();
        ImageView image;
        int backgroundRes;
        // The dark theme gets the plain circle background; any other theme, or no theme, gets the
        // light gray circle.
        if (theme != null) {
            switch (theme) {
                case DARK:
                    image = this.panImage;
                    backgroundRes = com.welverel.chatfake.text.R.drawable.custom_background_circle;
                    break;
                default:
                    image = this.panImage;
                    backgroundRes = com.welverel.chatfake.text.R.drawable.custom_background_circle_gray_light;
                    break;
            }
        } else {
            image = this.panImage;
            backgroundRes = com.welverel.chatfake.text.R.drawable.custom_background_circle_gray_light;
        }

        image.setBackgroundResource(backgroundRes);
    }

    public final TextView nameText;
    public final ImageView avatarView;
    public final ImageView panImage;
    public final Switch activeSwitch;
    public final RelativeLayout onlineBackground;
    public final RelativeLayout activeBackground;
    /**
     * Unlike the view fields, this one is not final, so it can be reassigned after construction.
     */
    public int padding;
}
