/*
 * Glide target that receives a loaded bitmap, hands it to the chat detail fragment as the pending
 * photo and shows it in the chat photo view.
 */
package app.chat.detail;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import app.ui.ids.ViewIds;

import com.makeramen.roundedimageview.RoundedImageView;

public final class AvatarTarget extends SimpleTarget<Bitmap> {
    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        if (resource == null) {
            throw new NullPointerException();
        } else if (glideAnimation == null) {
            throw new NullPointerException();
        } else {
            // Stored before it is displayed, so the fragment holds the same bitmap that appears on
            // screen.
            this.fragment.setPendingPhoto(resource);
            ((RoundedImageView) this.fragment.findCachedView(ViewIds.img_photo_chat)).setImageBitmap(resource);
        }
    }

    public AvatarTarget(ChatDetailFragment fragment) {
        this.fragment = fragment;
    }

    public final ChatDetailFragment fragment;
}
