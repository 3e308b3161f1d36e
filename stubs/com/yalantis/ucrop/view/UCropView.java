// Stand-in for uCrop's UCropView (com.yalantis:ucrop is not served): only the type that
// e.b.collections.c_2 and d_2 hold.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {

    public UCropView(Context context) {
        super(context);
    }
}
