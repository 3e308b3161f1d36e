// Stand-in for uCrop's TransformImageView (com.yalantis:ucrop is not served): only the listener
// field that e.b.collections.ImageUriLoadCallback reads.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.widget.ImageView;

public class TransformImageView extends ImageView {
    public TransformImageListener mTransformImageListener;

    public TransformImageView(Context context) {
        super(context);
    }

    public interface TransformImageListener {
    }
}
