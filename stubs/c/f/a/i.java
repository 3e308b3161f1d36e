// Stand-in for uCrop's obfuscated TransformImageView listener of UCropActivity (com.yalantis:ucrop is
// not served): holds the activity that e.b.collections.ImageUriLoadCallback reports a load failure to.
package c.f.a;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.TransformImageView;

public class i implements TransformImageView.TransformImageListener {
    public final UCropActivity a;

    public i(UCropActivity activity) {
        a = activity;
    }
}
