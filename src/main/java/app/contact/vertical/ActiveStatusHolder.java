/*
 * Binds the views of a contact row that shows active status, and at construction picks the
 * active-status background drawable from the current app theme. The holder only looks up views and
 * stores a border width; filling them with contact data is done wherever the holder is bound.
 */
package app.contact.vertical;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.intuit.sdp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.ids.ViewIds;
import app.chat.model.ContactModel;
import app.theme.AppTheme;
import app.chat.BaseViewHolder;

/**
 * a holder to show active status
 */

public final class ActiveStatusHolder
        extends BaseViewHolder<ContactModel> {

    public final ImageView avatarView;

    public final TextView titleView;

    public final RelativeLayout onlineBackground;

    public final RelativeLayout activeBackground;

    public int avatarBorderWidth;

    public ActiveStatusHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(ViewIds.txt_name_contact);
        avatarView = (CircleImageView) itemView.findViewById(ViewIds.avatar_view);
        onlineBackground = itemView.findViewById(ViewIds.relative_background_online);
        activeBackground = itemView.findViewById(ViewIds.relative_active_background);
        // Border width in whole pixels, truncated from the scaled dimension resource. The field is
        // not final, so it can be reassigned after construction.
        avatarBorderWidth = (int) itemView.getResources().getDimension(R.dimen._4sdp);
        AppTheme.Theme theme = AppTheme.Companion.getTheme();
        // no theme set falls back to the light background
        if (theme != null) {
            // Only DARK selects the dark drawable; every other theme value gets the light one,
            // just as a missing theme does.
            switch (theme) {
                case DARK:
                    activeBackground.setBackgroundResource(com.welverel.chatfake.text.R.drawable.activate_background_dark);
                    break;
                default:
                    activeBackground.setBackgroundResource(com.welverel.chatfake.text.R.drawable.activate_background_light);
                    break;
            }
        } else {
            activeBackground.setBackgroundResource(com.welverel.chatfake.text.R.drawable.activate_background_light);
        }
    }

}
