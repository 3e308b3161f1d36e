/*
 * Process-wide holder for the gallery image list, which ImageLoadTask fills.
 */
package app.media;

import app.chat.model.GalleryModel;

import java.util.ArrayList;

/**
 * ギャラリーの画像リストを保持するシングルトン
 */
public final class ImageCache {

    public ImageCache() {
        this.items = new ArrayList<>();
    }

    /**
     * The holder class is initialized on the first getInstance call, so the JVM creates the
     * instance lazily and once.
     */
    private static final class ImageCacheHolder {
        public static final ImageCache instance = new ImageCache();

        public static final ImageCache getInstance() {
            return instance;
        }
    }

    public static final ImageCache getInstance() {
        return ImageCacheHolder.getInstance();
    }

    public final ArrayList<GalleryModel> items;

}
