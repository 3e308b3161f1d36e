/*
 * Holds three directory paths, each built once when the class loads, from the external storage
 * root plus a fixed app folder.
 */
package app.storage;

import android.os.Environment;

public final class StoragePaths {

    public static final String getBackgroundDir() {
        return backgroundDir;
    }

    public static final String getContactDir() {
        return contactDir;
    }

    public static final String getPhotoDir() {
        return photoDir;
    }

    /**
     * Each path ends with a slash so callers can append a file name directly. The fields are not
     * final, so the getters return whatever value the fields hold at call time.
     */
    public static String photoDir =
            Environment.getExternalStorageDirectory().toString() +
                    "/Android/data/com.welverel.chatfake.text/photo/";
    public static String backgroundDir =
            Environment.getExternalStorageDirectory().toString() +
                    "/Android/data/com.welverel.chatfake.text/background/";
    public static String contactDir =
            Environment.getExternalStorageDirectory().toString() +
                    "/Android/data/com.welverel.chatfake.text/contact/";



    public static final StoragePaths companion = null;
}
