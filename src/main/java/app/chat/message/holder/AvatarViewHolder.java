/*
 * Holds the views of a chat row that shows an avatar, and binds a message model into that row as a
 * received bubble. The constructor looks up the avatar container and the avatar image once for
 * each row. bind runs the shared message binding first, then turns off the bubble's send flag and
 * its gradient.
 */
package app.chat.message.holder;

import android.view.View;
import android.widget.RelativeLayout;

import app.ui.ids.ViewIds;
import app.chat.model.MessageChatModel;

import de.hdodenhof.circleimageview.CircleImageView;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarViewHolder extends MessageViewHolder {
    public final RelativeLayout avatarContainer;
    public final CircleImageView avatarView;

    public AvatarViewHolder(View view) {
        super(view);
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "itemView");
            throw null;
        }
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(ViewIds.relative_avatar);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "itemView.relative_avatar");
        this.avatarContainer = relativeLayout;
        this.avatarView = (CircleImageView) view.findViewById(ViewIds.avatar_view);
    }

    @Override
    public void bind(MessageChatModel messageChatModel, String str) {
        if (messageChatModel == null) {
            Intrinsics.checkParameterIsNotNull(messageChatModel, "data");
            throw null;
        }
        super.bind(messageChatModel, str);
        // These calls come after super.bind, so they override whatever the shared binding set for
        // these two flags.
        this.bodyView.setIsSend(false);
        this.bodyView.setDrawGradient(false);
    }
}
