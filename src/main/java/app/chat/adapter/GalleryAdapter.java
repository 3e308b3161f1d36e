/*
 * Shows picked-photo thumbnails from a plain list and marks selected entries with a done icon.
 * Each bind loads the photo URI with Glide and attaches a GalleryClickListener, which flips the
 * selection and reports it to the listener. Selection state lives on each GalleryModel, while
 * selectedPosition records the last clicked index so that only one item stays selected.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.chat.message.holder.GalleryViewHolder;
import app.chat.model.GalleryModel;

import com.welverel.chatfake.text.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class GalleryAdapter extends RecyclerView.Adapter {

    /**
     * Declares no methods; GalleryClickListener casts the stored instance to ChatDetailFragment,
     * so the listener passed in must be that fragment.
     */
    public interface GalleryListener {
    }

    public GalleryAdapter(GalleryListener onListenerItemGallery) {
        if (onListenerItemGallery == null) {
            Intrinsics.checkParameterIsNotNull(onListenerItemGallery, "onListenerItemGallery");
            throw null;
        }
        this.listener = onListenerItemGallery;
    }

    /**
     * Public, and read directly by getItemCount and each bind; after it changes, a notify call is
     * needed before the rows update.
     */
    public ArrayList<GalleryModel> items = new ArrayList<>();
    public GalleryListener listener;

    /**
     * Index of the last clicked item, starting at 0; when a different item is clicked, the click
     * listener clears the selection at this index.
     */
    public int selectedPosition;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }

        Object obj = this.items.get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "arrGallery[position]");
        GalleryModel item = (GalleryModel) obj;
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        // Both branches set the icon because holders are recycled and may still show another
        // item's state.
        if (item.isSelected) {
            ImageView doneView = galleryViewHolder.doneView;
            Intrinsics.checkExpressionValueIsNotNull(doneView, "imgDone");
            doneView.setVisibility(View.VISIBLE);

        } else {
            ImageView doneView = galleryViewHolder.doneView;
            Intrinsics.checkExpressionValueIsNotNull(doneView, "imgDone");
            doneView.setVisibility(View.GONE);
        }


        View itemView = galleryViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        Context context = itemView.getContext();
        ImageView photoView = galleryViewHolder.photoView;
        Glide.with(context).load(item.getUriPhoto()).into(photoView);
        // The listener captures this bind's position and item.
        galleryViewHolder.itemView.setOnClickListener(new GalleryClickListener(this, position, item));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        View inflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(inflater, "view");
        return new GalleryViewHolder(inflater);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
