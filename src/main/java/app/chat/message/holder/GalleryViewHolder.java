/*
 * Caches the two views of one gallery grid cell, a square photo and a done marker, in a holder
 * typed to gallery models. Both views are looked up once when the holder is created, so binding
 * code can reach them without repeating the lookups.
 */
package app.chat.message.holder;

import android.view.View;
import android.widget.ImageView;

import app.ui.ids.ViewIds;
import app.chat.model.GalleryModel;
import app.chat.BaseViewHolder;

import com.welverel.chatfake.text.view.SquareImageView;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryViewHolder extends BaseViewHolder<GalleryModel> {
    public final ImageView doneView;
    public final SquareImageView photoView;

    public GalleryViewHolder(View view) {
        super(view);
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "itemView");
            throw null;
        }
        this.photoView = (SquareImageView) view.findViewById(ViewIds.img_gallery);
        this.doneView = (ImageView) view.findViewById(ViewIds.img_done);
    }
}
