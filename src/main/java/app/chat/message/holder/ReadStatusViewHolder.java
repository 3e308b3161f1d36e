/*
 * Binds an outgoing message row and shows its delivery state next to the bubble. After the shared
 * binding runs, the bubble gets the sent style with white text and the status view is cleared. The
 * message's read type then picks what the status view shows: a fixed drawable for types 1 to 3, an
 * image that Glide loads from the string passed to bind for type 4, and nothing for any other
 * value.
 */
package app.chat.message.holder;

import android.view.View;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import app.ui.ids.ViewIds;
import app.chat.model.MessageChatModel;

import com.welverel.chatfake.text.R;

import de.hdodenhof.circleimageview.CircleImageView;
import kotlin.jvm.internal.Intrinsics;

public final class ReadStatusViewHolder extends MessageViewHolder {
    public CircleImageView readStatusView;

    public ReadStatusViewHolder(View view) {
        super(view);
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "itemView");
            throw null;
        }
        this.readStatusView = (CircleImageView) view.findViewById(ViewIds.img_read);
    }

    @Override
    public void bind(MessageChatModel messageChatModel, String str) {
        int i;
        if (messageChatModel == null) {
            Intrinsics.checkParameterIsNotNull(messageChatModel, "data");
            throw null;
        }
        super.bind(messageChatModel, str);
        this.bodyView.setIsSend(true);
        this.bodyView.setDrawGradient(true);
        // -1 is the ARGB int for opaque white.
        this.bodyView.setTextColor(-1);
        CircleImageView circleImageView = this.readStatusView;
        Intrinsics.checkExpressionValueIsNotNull(circleImageView, "imgRead");
        // Both the background and the drawable are cleared because each branch below sets only one
        // of them; a reused row therefore never keeps the icon or image of the message it showed
        // before.
        circleImageView.setBackground(null);
        this.readStatusView.setImageDrawable(null);
        int typeRead = messageChatModel.getTypeRead();
        CircleImageView statusImage;
        if (typeRead != 1) {
            if (typeRead != 2) {
                if (typeRead != 3) {
                    if (typeRead != 4) {
                        Intrinsics.checkExpressionValueIsNotNull(circleImageView, "imgRead");
                        // INVISIBLE, not GONE, so the view still keeps its space in the row.
                        circleImageView.setVisibility(View.INVISIBLE);
                        return;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(circleImageView, "imgRead");
                    circleImageView.setVisibility(View.VISIBLE);
                    View view = this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                    // Type 4 loads the bind string as an image source into the status view, shows
                    // the placeholder while it loads, and skips Glide's fade-in.
                    DrawableRequestBuilder<String> request = Glide.with(view.getContext()).load(str);
                    request.placeholder(R.drawable.ic_avatar_men);
                    request.dontAnimate();
                    request.into(this.readStatusView);
                    return;
                }
                Intrinsics.checkExpressionValueIsNotNull(circleImageView, "imgRead");
                circleImageView.setVisibility(View.VISIBLE);
                statusImage = this.readStatusView;
                i = R.drawable.received;
            } else {
                Intrinsics.checkExpressionValueIsNotNull(circleImageView, "imgRead");
                circleImageView.setVisibility(View.VISIBLE);
                statusImage = this.readStatusView;
                i = R.drawable.not_received;
            }
        } else {
            Intrinsics.checkExpressionValueIsNotNull(circleImageView, "imgRead");
            circleImageView.setVisibility(View.VISIBLE);
            statusImage = this.readStatusView;
            i = R.drawable.not_send;
        }
        // Types 1, 2 and 3 share this step, and the drawable is set as the view's background, not
        // as its image.
        statusImage.setBackgroundResource(i);
    }
}
