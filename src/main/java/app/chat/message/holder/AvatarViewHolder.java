package app.chat.message.holder;

import android.view.View;
import android.widget.RelativeLayout;

import app.ui.ids.ViewIds;
import app.chat.model.MessageChatModel;

import de.hdodenhof.circleimageview.CircleImageView;
import e.b.a.c_2;

/**
 * Holder for rows with an avatar. Its bind styles the body as not sent and without a gradient.
 */
public final class AvatarViewHolder extends MessageViewHolder {
    public final RelativeLayout avatarContainer;
    public final CircleImageView avatarView;

    public AvatarViewHolder(View view) {
        super(view);
        // A null itemView ends in a throw before any view lookup.
        if (view == null) {
            c_2.a("itemView");
            throw null;
        }
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(ViewIds.relative_avatar);
        c_2.a(relativeLayout, "itemView.relative_avatar");
        this.avatarContainer = relativeLayout;
        this.avatarView = (CircleImageView) view.findViewById(ViewIds.avatar_view);
    }

    @Override
    public void bind(MessageChatModel messageChatModel, String str) {
        if (messageChatModel == null) {
            c_2.a("data");
            throw null;
        }
        // These run after super.bind, so they are the last calls on these flags for this row.
        super.bind(messageChatModel, str);
        this.bodyView.setIsSend(false);
        this.bodyView.setDrawGradient(false);
    }
}
