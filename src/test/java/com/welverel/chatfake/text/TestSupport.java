/*
 * Shared test helpers: start builds MainActivity through create, start and resume, then drains the
 * main looper. settle and await alternate short sleeps with idle, because results posted from
 * background threads run on the main looper only when the test idles it. The rest make test images
 * and look up views and fragments.
 */
package com.welverel.chatfake.text;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welverel.chatfake.text.ui.main.MainActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps of the tests: start the app as Android would, let the main looper run, look up.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** App (Robolectric creates it from the manifest), then MainActivity created, started, resumed. */
    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs what is posted to the main looper now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work (RxJava's io scheduler, Glide's decoders) finish and deliver. */
    public static void settle() {
        // Waits a fixed 30 rounds of 10 ms, about 300 ms, whatever the work; await stops early
        // once its condition holds.
        for (int i = 0; i < 30; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Lets background work (Glide's decoding) deliver until {@code done}, for at most 10 s. */
    public static void await(BooleanSupplier done) {
        // 1000 rounds of 10 ms give the 10 s limit; the loop ends as soon as done is true.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        // Checked once more after the last idle, so running out of rounds fails the test here.
        assertTrue(done.getAsBoolean());
    }

    /** A one-colour PNG file, as a contact's saved photo; returns its path. */
    public static String photo(String name, int rgb) {
        // TYPE_INT_RGB keeps no alpha, so only the low 24 bits of rgb matter.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try {
            ImageIO.write(image, "png", file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file.getPath();
    }

    /** The RGB colour that {@code view} draws at its centre (tests in native graphics mode). */
    public static int centreColour(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Drops alpha so the result compares with 0xRRGGBB values; opaque red 0xFFFF0000 gives
        // 0xFF0000.
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2) & 0xffffff;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Activity activity, int id) {
        // The cast is unchecked: a view of another type fails with ClassCastException where the
        // caller assigns it, and an unknown id gives null.
        return (T) activity.findViewById(id);
    }

    /** The visible fragment added last, the one the user looks at. */
    public static Fragment top(MainActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Walks from the end, so the latest visible fragment wins; null when none is visible.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) {
                return fragments.get(i);
            }
        }
        return null;
    }
}
