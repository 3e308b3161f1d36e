package app.chat.detail;

import android.graphics.Bitmap;

import app.ui.ids.ViewIds;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Takes a loaded bitmap, stores it on the fragment, then shows it in the chat photo view.
 */
public final class AvatarTarget extends c.b.a.h.b.g_2 {
    @Override
    public void a(Object o, c.b.a.h.a.c_2 glideAnimation) {
        Bitmap resource = (Bitmap) o;
        if (resource == null) {
            throw new NullPointerException();
        } else if (glideAnimation == null) {
            throw new NullPointerException();
        } else {
            ChatDetailFragment.setPendingPhoto(this.fragment, resource);
            ((RoundedImageView) this.fragment.findCachedView(ViewIds.img_photo_chat)).setImageBitmap(resource);
        }
    }

    public AvatarTarget(ChatDetailFragment fragment) {
        this.fragment = fragment;
    }

    public final ChatDetailFragment fragment;
}
