/*
 * A Glide target that receives the decoded avatar bitmap for ConversationsFragment and shows it in
 * the fragment's circular avatar view, found through the fragment's view cache.
 */
package app.ui.conversations;

import android.graphics.Bitmap;

import app.ui.ids.ViewIds;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarTarget extends SimpleTarget<Bitmap> {
    public final ConversationsFragment fragment;

    public AvatarTarget(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        // A null bitmap or a null animation object throws instead of updating the view; the image
        // is set only when both are present.
        if (bitmap == null) {
            Intrinsics.checkParameterIsNotNull(bitmap, "resource");
            throw null;
        } else if (glideAnimation != null) {
            ((CircleImageView) fragment.findCachedView(ViewIds.img_avatar)).setImageBitmap(bitmap);
        } else {
            Intrinsics.checkParameterIsNotNull(glideAnimation, "glideAnimation");
            throw null;
        }
    }
}
