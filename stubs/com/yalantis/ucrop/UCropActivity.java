// Stand-in for uCrop's UCropActivity (com.yalantis:ucrop is not served): no UI, it crops the centre
// of the input image to the asked aspect ratio, scales it down to fit the max size and writes a PNG
// to the output Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    /**
     * No crop screen is shown, unlike uCrop, where the user frames the crop: the centre is cut to
     * the asked ratio at once and the activity finishes, e.g. a 40×30 image at 1:1 gives its
     * middle 30×30, scaled down only past the max size.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        float ratioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0f);
        float ratioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0f);
        int maxX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
        int maxY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(inputUri)) {
                source = BitmapFactory.decodeStream(in);
            }
            int width = source.getWidth();
            int height = source.getHeight();
            int cropWidth = width;
            int cropHeight = height;
            if (width * ratioY > height * ratioX) {
                cropWidth = Math.round(height * ratioX / ratioY);
            } else {
                cropHeight = Math.round(width * ratioY / ratioX);
            }
            float scale = Math.min(1f, Math.min((float) maxX / cropWidth, (float) maxY / cropHeight));
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Bitmap result = Bitmap.createBitmap(source, (width - cropWidth) / 2,
                    (height - cropHeight) / 2, cropWidth, cropHeight, matrix, true);
            try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
                result.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", outputUri));
        } catch (Exception e) {
            setResultError(e);
        }
        finish();
    }

    /** Sets the error result: uCrop's RESULT_ERROR (96) with the throwable as extra. */
    public void setResultError(Throwable throwable) {
        setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", throwable));
    }
}
