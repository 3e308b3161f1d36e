/*
 * Reports a failed image load for a TransformImageView. The view given at construction is read on
 * each failure for its current transform listener, so a listener set or cleared after construction
 * is the one used.
 */
package e.b.collections;

import android.util.Log;

import c.f.a.i;

import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.view.TransformImageView;

/**
 * On load failure the exception is logged, then, if a listener is set, handed to a.setResultError
 * and a finished.
 */
public class ImageUriLoadCallback implements BitmapLoadCallback {
  public final TransformImageView view;

  public ImageUriLoadCallback(TransformImageView view) {
    this.view = view;
  }

  @Override
  public void onFailure(Exception e) {
    Log.e("TransformImageView", "onFailure: setImageUri", e);
    TransformImageView.TransformImageListener listener = view.mTransformImageListener;
    if (listener != null) {
      // The cast assumes the listener is an instance of i. Any other listener type throws
      // ClassCastException here, after the error has already been logged.
      i cropActivity = (i) listener;
      cropActivity.a.setResultError(e);
      cropActivity.a.finish();
    }
  }
}
