/*
 * Receives a bitmap from a Glide load and applies it to the holder's MMS image view. The layout
 * params object passed to the constructor is changed in place and reapplied to the view, so the
 * view ends up holding that same params instance.
 */
package app.chat.message.holder;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import kotlin.jvm.internal.Intrinsics;

// Sizes the MMS image view to the loaded bitmap, then shows it.
public final class BitmapTarget extends SimpleTarget<Bitmap> {
    public final MessageViewHolder holder;
    public final RelativeLayout.LayoutParams layoutParams;

    public BitmapTarget(MessageViewHolder messageViewHolder, RelativeLayout.LayoutParams layoutParams2) {
        this.holder = messageViewHolder;
        this.layoutParams = layoutParams2;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        if (bitmap == null) {
            Intrinsics.checkParameterIsNotNull(bitmap, "resource");
            throw null;
        } else if (glideAnimation == null) {
            Intrinsics.checkParameterIsNotNull(glideAnimation, "glideAnimation");
            throw null;
        } else {
            // The width comes from the holder, and the height comes from the holder's scaling of
            // this bitmap; setLayoutParams must then run so that the changed values take effect.
            this.layoutParams.width = this.holder.getImageWidth();
            this.layoutParams.height = this.holder.getScaledHeight(bitmap);
            this.holder.mmsImage.setLayoutParams(this.layoutParams);
            this.holder.mmsImage.setImageBitmap(bitmap);
        }
    }
}
