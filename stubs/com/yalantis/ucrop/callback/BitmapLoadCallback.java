// Stand-in for uCrop's bitmap load callback (com.yalantis:ucrop is not served).
package com.yalantis.ucrop.callback;

public interface BitmapLoadCallback {

    void onFailure(Exception e);
}
