/*
 * Shrinks bitmaps and writes them as PNG files into the app's photo folder, returning the file
 * path so the image can be loaded again later.
 */
package app.util;

import android.graphics.Bitmap;

import app.storage.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {

    private static final int MAX_SIZE = 1024;

    /**
     * Scales down so the longer side is at most MAX_SIZE; smaller bitmaps are returned as they are.
     */
    public static Bitmap resize(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A 2048x1536 bitmap gives scale 0.5 and becomes 1024x768. An 800x600 bitmap gives 1.28
        // and is returned unchanged. A zero-sized bitmap divides to Infinity and is also returned
        // unchanged.
        float scale = (float) MAX_SIZE / Math.max(width, height);
        if (scale >= 1.0F) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
    }

    /**
     * Saves the bitmap as a PNG in the photo folder and returns the file's absolute path, which
     * Glide loads as the message's linkMMS.
     */
    public static String encodeToString(Bitmap bitmap) throws IOException {
        File dir = new File(StoragePaths.getPhotoDir());
        dir.mkdirs();
        // createTempFile adds a unique part to the name, so repeated saves never overwrite each
        // other. The file is not deleted automatically.
        File file = File.createTempFile("photo_", ".png", dir);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so compress ignores the quality value of 100. Try-with-resources
            // closes the stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
