package e.b.collections;

import android.util.Log;

import c.f.a.i;

import com.yalantis.ucrop.view.TransformImageView;

/**
 * On load failure the exception is logged, then, if a listener is set, handed to a.a and a
 * finished.
 */
public class b_2 implements c.f.a.a.b_2 {
  public final TransformImageView a;

  public b_2(TransformImageView view) {
    a = view;
  }

  @Override
  public void a(Exception e) {
    Log.e("TransformImageView", "onFailure: setImageUri", e);
    TransformImageView.a_2 mListener = a.g;
    if (mListener != null) {
      i cropActivity = (i) mListener;
      cropActivity.a.a(e);
      cropActivity.a.finish();
    }
  }
}
