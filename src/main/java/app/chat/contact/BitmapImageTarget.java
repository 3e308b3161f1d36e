package app.chat.contact;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import c.b.a.h.b.g_2;

public final class BitmapImageTarget extends g_2 {

    public final ImageView imageView;

    @Override
    public void a(@Nullable Object resource, @Nullable c.b.a.h.a.c_2 glideAnimation) {
        // The resource must be a Bitmap; any other type fails this cast.
        Bitmap bitmap = (Bitmap) resource;
        imageView.setImageBitmap(bitmap);
    }

    public BitmapImageTarget(ImageView imageView) {
        this.imageView = imageView;
    }
}
