/*
 * Handles a tap on a gallery thumbnail with single selection: it flips the tapped item, clears the
 * previously clicked one, refreshes every row and tells the chat detail fragment the new state.
 * For example, with item 2 selected, tapping 5 selects 5 and clears 2; tapping 5 again clears it.
 */
package app.chat.adapter;

import android.view.View;

import app.chat.detail.ChatDetailFragment;
import app.chat.model.GalleryModel;

public final class GalleryClickListener implements View.OnClickListener {

    public GalleryClickListener(GalleryAdapter galleryAdapter, int position, GalleryModel item) {
        adapter = galleryAdapter;
        this.position = position;
        this.item = item;

    }

    public final GalleryAdapter adapter;
    public final int position;
    public final GalleryModel item;

    @Override
    public final void onClick(View it) {
        adapter.items.get(position).isSelected = !adapter.items.get(position).isSelected;

        if (position != adapter.selectedPosition) {
            adapter.items.get(adapter.selectedPosition).isSelected = false;
        }
        adapter.notifyDataSetChanged();
        ((ChatDetailFragment) adapter.listener).onAlbumSelected(item, position, adapter.items.get(position).isSelected);
        adapter.selectedPosition = position;

    }
}
