/*
 * Helpers for the contact tests that stand in for the host and drive the app through its real
 * screens. grantStorage, image and DeviceContacts.photo set up what the device would offer.
 * pickAndCrop then answers the app's own pick request and runs the crop screen it starts. The
 * navigation helpers click through MainActivity and look fragments up by tag. contact writes
 * straight to ChatRepository and reads the stored row back. The static photo field is shared by
 * every DeviceContacts instance, so a test sets it before the app queries the provider.
 */
package app.chat.contact;

import static com.welverel.chatfake.text.TestSupport.idle;
import static com.welverel.chatfake.text.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.chat.model.ContactModel;
import app.database.ChatRepository;
import app.status.view.CreateContactFragment;

import com.welverel.chatfake.text.R;
import com.welverel.chatfake.text.ui.main.MainActivity;
import com.yalantis.ucrop.UCropActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Steps the contact tests share: host services (picked images, device contacts) and navigation. */
final class ContactSteps {

    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private ContactSteps() {
    }

    /** What a fresh app has: storage permission granted, no ad manager left from another test. */
    static void grantStorage() {
        AdManager.instance = null;
        // Both storage permissions are granted on the shadow application, so a later permission
        // check in the app passes without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** A real PNG file of the given size, as the document picker would hand back. */
    static Uri image(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // The left half (x < width / 2) is red and the rest blue: for width 5, columns 0
                // and 1 are red and columns 2 to 4 are blue.
                image.setRGB(x, y, x < width / 2 ? 0xff0000 : 0x0000ff);
            }
        }
        // The size is part of the file name, so images of different sizes sit side by side in the
        // cache directory, while asking twice for one size overwrites the same file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + width + "x" + height + ".png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    /** Answers the pending pick request with {@code picked}, runs the crop the app then asks for and delivers its result. */
    static void pickAndCrop(MainActivity activity, int pickCode, Uri picked) {
        ShadowActivity shadow = shadowOf(activity);
        // The next result request is taken off the shadow's queue, so the pick request must be the
        // one the app started last and not yet consumed.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // Only the low 16 bits are compared, which drops whatever the fragment host packs above
        // the code the app asked with.
        assertEquals(pickCode, pick.requestCode & 0xffff);
        // The pick is answered first because the app starts the crop request only after it
        // receives the picked URI; the next line would find no request otherwise.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode & 0xffff);
        // UCropActivity is really created and set up from the crop intent, so its result code and
        // result intent are the ones it sets itself.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // settle runs after the result is delivered, so whatever the crop result starts has run
        // before the caller asserts.
        settle();
    }

    static Fragment tab(MainActivity activity, String tag) {
        // findFragmentByTag gives null when no fragment carries the tag, for example before that
        // tab has been opened.
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A contact stored as the create form stores it, after the first start made the strip's placeholder. */
    static ContactModel contact(String name, String photo, boolean online, String status) {
        // The new id is max plus one, so it can never collide with an existing contact, and the
        // insert is not cancelled as a duplicate would be.
        ChatRepository.insertContact(new ContactModel(ChatRepository.nextThreadId(), name, photo, online, status, false));
        settle();
        // The insert made the new id the maximum, so nextThreadId() - 1 reads it back: with ids up
        // to 0 stored, the contact gets 1, nextThreadId then gives 2, and 2 - 1 = 1.
        return ChatRepository.getContact(ChatRepository.nextThreadId() - 1);
    }

    /** The list's holder at a position, after laying the list out. */
    @SuppressWarnings("unchecked")
    static <H extends RecyclerView.ViewHolder> H row(Fragment fragment, int listId, int position) {
        // The fragment must have its view, or getView() gives null and the lookup fails.
        RecyclerView list = fragment.getView().findViewById(listId);
        // A zero spec is UNSPECIFIED with size 0, so the list measures its own content before the
        // fixed 1000 by 2000 layout places the rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Only laid-out positions have holders; a position beyond what fits gives null. The
        // unchecked cast lets the caller name the holder type, and a wrong type fails at the
        // caller's assignment.
        return (H) list.findViewHolderForAdapterPosition(position);
    }

    static void openContactsTab(MainActivity activity) {
        activity.findViewById(R.id.linear_tab_contact).performClick();
        // idle lets the tab switch finish before the caller looks for the tab's fragment.
        idle();
    }

    /** The contacts tab's add button. */
    static CreateContactFragment openCreateForm(MainActivity activity) {
        openContactsTab(activity);
        // The contacts tab is opened first so that its fragment exists; otherwise tab would give
        // null here.
        tab(activity, "tag_fragment_contact").getView().findViewById(R.id.img_add_contact).performClick();
        idle();
        return (CreateContactFragment) tab(activity, "tag_fragment_create_contact");
    }

    /** The device's contacts provider: one contact with a name and a photo, or none when {@code photo} is null. */
    public static class DeviceContacts extends ContentProvider {
        /**
         * Static and so shared by every provider instance; a test sets it before the app queries,
         * and it stays set until changed.
         */
        static Uri photo;

        /**
         * Every query answers the same way, whatever the URI, projection or selection: the three
         * fixed columns and at most one row.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "display_name", "photo_uri"});
            if (photo != null) {
                // The photo column points back into this provider (the queried URI plus "/photo"),
                // so opening that photo URI reaches openFile below.
                cursor.addRow(new Object[] {7, "Dana Device", Uri.withAppendedPath(uri, "photo").toString()});
            }
            return cursor;
        }

        /**
         * Whatever URI is opened, the file behind photo is served read-only; a missing file throws
         * FileNotFoundException.
         */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(photo.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * True reports the provider ready; the write methods below change nothing, since the tests
         * only read from it.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
