/*
 * Robolectric tests of the video call screen. openCall stores one contact, starts the app, opens
 * that contact's chat from the contacts tab and taps the video button. It then builds
 * CallVideoActivity from the intent the chat started, since Robolectric records started activities
 * rather than launching them. pick plays the document picker: it checks the request, writes a
 * one-colour PNG and serves it under a content Uri, then delivers the result.
 */
package com.welverel.chatfake.text.ui.video;

import static com.welverel.chatfake.text.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.chat.model.ContactModel;
import app.database.ChatRepository;
import app.ui.ids.ViewIds;

import com.welverel.chatfake.text.ui.main.MainActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The video call screen, opened from a contact's chat. */
@RunWith(RobolectricTestRunner.class)
public class CallVideoTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void reset() {
        // The static AdManager.instance is cleared before each test so none built in an earlier
        // test is reused.
        AdManager.instance = null;
    }

    /** Stores a contact, opens its chat from the contacts tab, taps the video button. */
    private static CallVideoActivity openCall() {
        // Stored before start so the contacts tab lists it.
        ChatRepository.insertContact(new ContactModel(1L, "Ann", "", true, "", true));
        MainActivity main = start();
        view(main, ViewIds.linear_tab_contact).performClick();
        // settle rather than idle, as the list and the chat may load off the main thread.
        settle();
        ((RecyclerView) view(main, ViewIds.recycler_view_contact)).getChildAt(0).performClick();
        settle();
        view(main, ViewIds.relative_video).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(CallVideoActivity.class.getName(), call.getComponent().getClassName());
        return Robolectric.buildActivity(CallVideoActivity.class, call).setup().get();
    }

    /** Taps a side's prompt; the document picker answers with a PNG file of one colour. */
    private void pick(CallVideoActivity call, int prompt, int colour, String name) throws IOException {
        view(call, prompt).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(call).getNextStartedActivityForResult();
        // The started intent is a chooser; the request itself sits in its EXTRA_INTENT.
        Intent asked = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.getAction());
        assertEquals("image/*", asked.getType());

        File file = folder.newFile(name + ".png");
        // The picture is 40×30, so shownColour's pixel (20, 15) is its centre; every pixel gets
        // the same opaque colour.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                image.setRGB(x, y, colour);
            }
        }
        ImageIO.write(image, "png", file);
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + name);
        // No provider backs this Uri; the registered supplier opens the file anew each time the
        // activity reads it.
        shadowOf(call.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        // The result goes against picker.intent so Robolectric matches it to the request code the
        // activity used.
        shadowOf(call).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        settle();
    }

    private static int shownColour(CallVideoActivity call, int image) {
        // Reads the drawable's own bitmap, so the ImageView must hold a BitmapDrawable at least
        // 21×16 pixels.
        return ((BitmapDrawable) ((ImageView) view(call, image)).getDrawable()).getBitmap().getPixel(20, 15);
    }

    @Test
    public void picturesForBothSidesThenEndCall() throws IOException {
        CallVideoActivity call = openCall();
        View promptYou = view(call, ViewIds.linear_select_you);
        View promptMe = view(call, ViewIds.linear_select_me);

        pick(call, ViewIds.linear_select_you, Color.RED, "you");
        assertEquals(View.GONE, promptYou.getVisibility());
        assertEquals(View.VISIBLE, promptMe.getVisibility());
        assertEquals(Color.RED, shownColour(call, ViewIds.img_you));

        pick(call, ViewIds.linear_select_me, Color.BLUE, "me");
        assertEquals(View.GONE, promptMe.getVisibility());
        assertEquals(Color.BLUE, shownColour(call, ViewIds.img_me));
        assertEquals(Color.RED, shownColour(call, ViewIds.img_you));

        view(call, ViewIds.img_tab_video_end_call).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void aCancelledPickKeepsThePrompt() {
        CallVideoActivity call = openCall();
        view(call, ViewIds.linear_select_me).performClick();
        // A cancelled pick comes back with null data, which the activity must tolerate.
        shadowOf(call).receiveResult(shadowOf(call).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(View.VISIBLE, view(call, ViewIds.linear_select_me).getVisibility());
        assertNull(((ImageView) view(call, ViewIds.img_me)).getDrawable());
    }
}
