/*
 * Glide target that puts a loaded bitmap into the image view given at construction. The
 * no-argument SimpleTarget constructor requests the image at its original size, not the size of
 * the view. The transition argument is ignored, so the image appears without animation.
 */
package app.status.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * image target that sets the loaded bitmap on the given image view
 */

public final class AvatarImageTarget
        extends SimpleTarget<Bitmap> {

    public final ImageView imageView;

    public AvatarImageTarget(ImageView imageView) {
        super();
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        imageView.setImageBitmap(bitmap);
    }
}
