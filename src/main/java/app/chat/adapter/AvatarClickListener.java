/*
 * Handles a click on a message row's image view; the chat adapter creates one on each bind with
 * that row's item, position and holder. A click does work only when both the item and the
 * adapter's event listener are set. It then reads the holder's image view and casts the listener
 * to the chat detail fragment. If that image view is null, the click ends in a
 * NullPointerException.
 */
package app.chat.adapter;

import android.view.View;

import app.chat.detail.ChatDetailFragment;
import app.chat.detail.ChatEventListener;
import app.chat.message.holder.MessageViewHolder;
import app.chat.model.MessageChatModel;

import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarClickListener implements View.OnClickListener {

    public AvatarClickListener(ChatAdapter chatAdapter, MessageChatModel messageChatModel, int position, MessageViewHolder messageViewHolder) {
        adapter = chatAdapter;
        item = messageChatModel;
        this.position = position;
        holder = messageViewHolder;

    }

    public final ChatAdapter adapter;
    public final MessageChatModel item;
    public final int position;
    public final MessageViewHolder holder;

    @Override
    public final void onClick(View it) {
        if (item != null) {

            ChatEventListener listener = adapter.listener;
            if (listener != null) {
                RoundedImageView imageView = holder.mmsImage;
                ChatDetailFragment fragment = (ChatDetailFragment) listener;
                if (imageView == null) {
                    Intrinsics.checkParameterIsNotNull(imageView, "view");
                    throw null;
                }
            }
        }

    }
}
