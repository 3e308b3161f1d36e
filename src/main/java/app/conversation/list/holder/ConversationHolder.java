/*
 * Holds the views of one conversation row, looked up once when the holder is created so that
 * binding can set them directly. Construction also applies styling that does not change between
 * binds: the notification icon background depends on whether the theme is dark, and both
 * notification icons are tinted from theme colors. ConversationAdapter fills in the text, the
 * avatar and the visibility of these views for each item.
 */
package app.conversation.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welverel.chatfake.text.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.ids.ViewIds;
import app.theme.AppTheme;

public final class ConversationHolder
        extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public final TextView bodyView;

    public final TextView dateView;

    public final ImageView avatarView;

    public final RelativeLayout itemLayout;

    public final ImageView notificationFalseIcon;

    public final ImageView notificationIcon;

    public final ImageView deleteIcon;

    public final RelativeLayout onlineBackground;

    public final ImageView newBadge;

    public ConversationHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(ViewIds.txt_title);
        bodyView = itemView.findViewById(ViewIds.txt_body);
        dateView = itemView.findViewById(ViewIds.txt_date);
        newBadge = itemView.findViewById(ViewIds.img_new_sms);
        // The cast requires avatar_view in the row layout to be a CircleImageView; any other view
        // type throws ClassCastException here.
        avatarView = (CircleImageView) itemView.findViewById(ViewIds.avatar_view);
        notificationFalseIcon = itemView.findViewById(ViewIds.img_notification_false);
        notificationIcon = itemView.findViewById(ViewIds.img_notification);
        deleteIcon = itemView.findViewById(ViewIds.img_delete);
        itemLayout = itemView.findViewById(ViewIds.relative_item_conversation);
        onlineBackground = itemView.findViewById(ViewIds.relative_background_online);
        // The theme is compared with DARK directly, so a null theme gets the light background, as
        // any non-dark theme does.
        if (AppTheme.Companion.getTheme() == AppTheme.Theme.DARK) {
            notificationIcon.setBackgroundResource(R.drawable.custom_background_circle);
        } else {
            notificationIcon.setBackgroundResource(R.drawable.custom_background_circle_gray_light);
        }
        // The tints are set once per holder: the muted-notification icon gets the gray color and
        // the notification toggle gets the text color.
        AppTheme.Companion.setImageTint(AppTheme.Companion.getGrayColor(), notificationFalseIcon);
        AppTheme.Companion.setImageTint(AppTheme.Companion.getTextColor(), notificationIcon);
    }
}
