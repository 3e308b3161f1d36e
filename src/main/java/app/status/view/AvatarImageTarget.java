package app.status.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import c.b.a.h.a.c_2;
import c.b.a.h.b.g_2;

/**
 * image target that sets the loaded bitmap on the given image view
 */

public final class AvatarImageTarget
        extends g_2 {

    public final ImageView imageView;

    public AvatarImageTarget(ImageView imageView) {
        super();
        this.imageView = imageView;
    }

    @Override
    public void a(Object resource, c_2 transition) {
        // The resource must be a Bitmap; any other type throws ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        imageView.setImageBitmap(bitmap);
    }
}
