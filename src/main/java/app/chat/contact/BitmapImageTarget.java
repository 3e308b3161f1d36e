/*
 * Glide target that takes the decoded bitmap and sets it directly on the wrapped ImageView, so a
 * bitmap request can fill any ImageView, including a CircleImageView.
 */
package app.chat.contact;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public final class BitmapImageTarget extends SimpleTarget<Bitmap> {

    /**
     * The view that receives the bitmap once Glide delivers it; it is fixed when the target is
     * built.
     */
    public final ImageView imageView;

    @Override
    public void onResourceReady(@Nullable Bitmap resource, @Nullable GlideAnimation<? super Bitmap> glideAnimation) {
        Bitmap bitmap = (Bitmap) resource;
        imageView.setImageBitmap(bitmap);
    }

    public BitmapImageTarget(ImageView imageView) {
        this.imageView = imageView;
    }
}
