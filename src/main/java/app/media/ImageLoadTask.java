/*
 * Callable that reads device image paths from MediaStore into ImageCache on its first run and
 * returns the shared cached list on every call.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.chat.model.GalleryModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

/**
 * 端末の画像を読み込み、ImageCacheに保持するタスク
 * **/
 public final class ImageLoadTask<V> implements Callable<V> {

    @Override
    public V call() {
        ImageCache imageCache = ImageCache.getInstance();
        Context context = this.context;
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        // Only an empty cache triggers the query, so images added to the device after the first
        // load do not appear in later results.
        if (imageCache.items.size() == 0) {
            String[] projection = {"_data", "date_modified"};
            // Sorting by date_modified DESC puts the newest images first. Column 0 is _data, the
            // file path stored in each GalleryModel.
            Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_modified DESC");
            if (query != null) {
                query.moveToFirst();
                while (!query.isAfterLast()) {
                    imageCache.items.add(new GalleryModel(query.getString(0), false, 2));
                    query.moveToNext();
                }
                query.close();
            }
        }
        return (V) imageCache.items;
    }

    public ImageLoadTask(Context context) {
        this.context = context;
    }

    public final Context context;
}
