/*
 * Robolectric tests of the chat screen, each starting MainActivity and opening a chat with contact
 * "Ann" on thread 1 through the home strip. Private helpers lay out lists at a fixed size so
 * holders exist, and drive the send popup and long-press dialogs. They then check both
 * ChatRepository and the visible rows. MediaStoreProvider's static path and the ImageCache
 * singleton both outlive a single test, so the gallery test sets one and the @Before step clears
 * the other. The class-level spinner property is set before any test and cleared after all of
 * them.
 */
package app.chat.detail;

import static com.welverel.chatfake.text.TestSupport.await;
import static com.welverel.chatfake.text.TestSupport.idle;
import static com.welverel.chatfake.text.TestSupport.settle;
import static com.welverel.chatfake.text.TestSupport.start;
import static com.welverel.chatfake.text.TestSupport.top;
import static com.welverel.chatfake.text.TestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.message.holder.MessageViewHolder;
import app.chat.model.ContactModel;
import app.chat.model.ConversationModel;
import app.chat.model.MessageChatModel;
import app.database.ChatRepository;
import app.media.ImageCache;
import app.ui.ids.preferences.AppPreferences;

import app.rate.RateDialog;

import com.welverel.chatfake.text.R;
import com.welverel.chatfake.text.ui.main.MainActivity;
import com.welverel.chatfake.text.view.ChatMessageView;
import com.welverel.chatfake.text.view.ChatMessageView.MessagePosition;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

/** The chat screen: sending, photos, message options, time labels, bubbles and back. */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailTest {

    /**
     * Permission names passed to the shadow application, and compared with what the activity asks
     * for when it has none.
     */
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Set by openChat or by the tests that start the activity themselves; the helpers below read
     * views from it.
     */
    private MainActivity activity;

    /** The media store as Android would serve it: one row per path, "_data" first. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so the test sets it before registering the provider, and every query answers
         * with it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, but the row always has two values;
            // MatrixCursor rejects a row whose length differs from the column count, so only
            // two-column queries with "_data" first get the path.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {path, 1L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void realSpinner() {
        // Robolectric's own spinner selection reports a null selected view; a real one lays out.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void shadowSpinner() {
        // The property is cleared after the class so that other test classes get Robolectric's
        // usual spinner again.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Before
    public void emptyGallery() {
        // ImageCache is a process-wide singleton, so images loaded by an earlier test would still
        // be there and change the gallery count checked below.
        ImageCache.getInstance().items.clear();
    }

    /** Starts the app, stores a contact (thread 1) and taps it in the home strip. */
    private ChatDetailFragment openChat() {
        activity = start();
        return tapContact();
    }

    private ChatDetailFragment tapContact() {
        // The contact takes the next free thread id, which is 1 in a fresh store after the app's
        // start.
        ChatRepository.insertContact(new ContactModel(ChatRepository.nextThreadId(), "Ann", "", false, null, false, 56, null));
        idle();
        // Position 1 is tapped, not 0; the test relies on the new contact landing at position 1 of
        // the home strip.
        layout(R.id.recycler_view_contact_conversation).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // The tapped contact's chat is expected to be the top fragment; the cast fails otherwise.
        return (ChatDetailFragment) top(activity);
    }

    private RecyclerView layout(int id) {
        RecyclerView list = view(activity, id);
        list.measure(0, 0);
        // The 5000 pixel height is tall enough for every row these tests create to get a holder.
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    private View row(int position) {
        // Gives a NullPointerException if the position has no laid-out holder.
        return layout(R.id.recycler_view_chat).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types the text, taps send and picks the popup item. */
    private void send(String text, int item) {
        ((EditText) view(activity, R.id.edt_body_chat)).setText(text);
        view(activity, R.id.img_send_chat).performClick();
        // The send button opens a popup menu, and the message is written only when one of its
        // items is chosen; item_send and item_receive pick the side.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private Dialog longPress(int position) {
        row(position).findViewById(R.id.txt_body_chat).performLongClick();
        idle();
        // Gives whatever dialog was shown last, so if the long press opened none, a dialog from
        // earlier in the test comes back.
        return ShadowDialog.getLatestDialog();
    }

    private static void grantStorage() {
        // Unlike ContactSteps.grantStorage, the ad manager is left as it is; only the two
        // permissions are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
    }

    @Test
    public void sendMenuWritesTypedTextAsSentOrReceived() {
        openChat();
        send("hello", R.id.item_send);
        send("hi Ann", R.id.item_receive);
        // With empty text nothing is stored, which is why the count below stays at 2.
        send("", R.id.item_send);

        List<MessageChatModel> messages = ChatRepository.getMessages(1);
        assertEquals(2, messages.size());
        assertEquals("hello", messages.get(0).getBody());
        // item_send stored type 2 and item_receive type 1.
        assertEquals(2, messages.get(0).getType());
        assertEquals("hi Ann", messages.get(1).getBody());
        assertEquals(1, messages.get(1).getType());
        assertEquals("", ((EditText) view(activity, R.id.edt_body_chat)).getText().toString());
        // The conversation takes the body and date of the latest message, here the received one.
        ConversationModel conversation = ChatRepository.getThreadMessages().get(0);
        assertEquals("hi Ann", conversation.getBody());
        assertEquals(messages.get(1).getDate(), conversation.getDate());
        assertEquals("hello", ((TextView) row(0).findViewById(R.id.txt_body_chat)).getText().toString());
        assertEquals("hi Ann", ((TextView) row(1).findViewById(R.id.txt_body_chat)).getText().toString());
    }

    @Test
    public void pickedGalleryPhotoIsSentAndShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 40 by 30 PNG, so the app finds a decodable image at the path the media
            // store reports.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaStoreProvider.path = picture.getAbsolutePath();
        // Registered under the authority "media", so the app's media store queries reach
        // MediaStoreProvider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // Permission is granted before the chat opens, so tapping the photo tab shows the gallery
        // instead of asking, as the no-permission test below does.
        grantStorage();
        openChat();

        view(activity, R.id.img_tab_photo).performClick();
        RecyclerView gallery = view(activity, R.id.recycler_view_gallery);
        // The gallery fills in the background, so the test waits for a first item before counting.
        await(() -> gallery.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, view(activity, R.id.space_photo).getVisibility());
        assertEquals(1, gallery.getAdapter().getItemCount());
        layout(R.id.recycler_view_gallery).findViewHolderForAdapterPosition(0).itemView.performClick();
        ImageView preview = view(activity, R.id.img_photo_chat);
        await(() -> preview.getDrawable() != null);
        assertEquals(View.VISIBLE, view(activity, R.id.relative_mms_image).getVisibility());
        assertNotNull(preview.getDrawable());

        // Sending with a picked photo stores two messages: the photo first, then the typed text.
        send("look", R.id.item_send);
        List<MessageChatModel> messages = ChatRepository.getMessages(1);
        assertEquals(2, messages.size());
        assertEquals("photo", messages.get(0).getTypeMMS());
        // The stored link must name a file with content, not just a non-empty string.
        assertTrue(new File(messages.get(0).getLinkMMS()).length() > 0);
        assertEquals("look", messages.get(1).getBody());
        assertEquals(View.GONE, view(activity, R.id.relative_mms_image).getVisibility());
        ImageView shown = row(0).findViewById(R.id.img_photo_mms);
        await(() -> shown.getDrawable() != null);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertNotNull(shown.getDrawable());
        // A photo row shows the image and hides the text body.
        assertEquals(View.GONE, row(0).findViewById(R.id.txt_body_chat).getVisibility());
    }

    @Test
    public void longPressCopiesSetsReadStateEditsAndDeletes() {
        openChat();
        send("hello", R.id.item_send);

        Dialog options = longPress(0);
        assertTrue(options.isShowing());
        options.findViewById(R.id.txt_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copy puts the body on the clipboard and closes the options dialog.
        assertFalse(options.isShowing());

        options = longPress(0);
        Spinner spinner = options.findViewById(R.id.spinner);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Choosing entry 3 stores 3 as the message's read type and closes the dialog; the row then
        // shows the received drawable.
        spinner.setSelection(3);
        idle();
        assertEquals(3, ChatRepository.getMessages(1).get(0).getTypeRead());
        assertFalse(options.isShowing());
        ImageView read = row(0).findViewById(R.id.img_read);
        assertEquals(View.VISIBLE, read.getVisibility());
        assertEquals(R.drawable.received, shadowOf(read.getBackground()).getCreatedFromResId());

        longPress(0).findViewById(R.id.txt_edit).performClick();
        idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText field = edit.findViewById(R.id.et_name);
        View ok = edit.findViewById(R.id.btn_ok);
        assertEquals("hello", field.getText().toString());
        field.setText("");
        // The OK button follows the field: disabled while empty, enabled once there is text.
        assertFalse(ok.isEnabled());
        field.setText("hello there");
        assertTrue(ok.isEnabled());
        ok.performClick();
        idle();
        assertFalse(edit.isShowing());
        assertEquals("hello there", ((TextView) row(0).findViewById(R.id.txt_body_chat)).getText().toString());

        longPress(0).findViewById(R.id.txt_delete).performClick();
        idle();
        // Delete removes the message from the store and from the list's adapter.
        assertEquals(0, ChatRepository.getMessages(1).size());
        assertEquals(0, layout(R.id.recycler_view_chat).getAdapter().getItemCount());
    }

    @Test
    public void tappingMessageShowsThenHidesItsTime() {
        openChat();
        send("hello", R.id.item_receive);
        // A row starts with its time hidden; each tap on the body flips it.
        assertEquals(View.GONE, row(0).findViewById(R.id.txt_chat_time).getVisibility());
        row(0).findViewById(R.id.txt_body_chat).performClick();
        idle();
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.txt_chat_time).getVisibility());
        row(0).findViewById(R.id.txt_body_chat).performClick();
        idle();
        assertEquals(View.GONE, row(0).findViewById(R.id.txt_chat_time).getVisibility());
    }

    @Test
    public void backClosesGalleryThenLeavesChatThenAsksForRating() {
        grantStorage();
        ChatDetailFragment chat = openChat();
        view(activity, R.id.img_tab_photo).performClick();
        settle();

        // Back first closes the open gallery and leaves the chat on top.
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, view(activity, R.id.space_photo).getVisibility());
        assertSame(chat, top(activity));

        activity.onBackPressed();
        idle();
        assertFalse(chat.isAdded());
        // Leaving the chat shows no dialog; the rating prompt only comes with back at the root.
        assertNull(ShadowDialog.getLatestDialog());

        activity.onBackPressed();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The rating dialog is shown instead of finishing the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAtRootClosesTheAppOnceRated() {
        activity = start();
        // Once key_is_rate is true, back at the root finishes the activity without a dialog.
        AppPreferences.getInstance().putBoolean("key_is_rate", true);
        activity.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoTabWithoutPermissionAsksAndKeepsGalleryClosed() {
        openChat();
        view(activity, R.id.img_tab_photo).performClick();
        idle();
        // Without a grant, the photo tab asks for READ first with request code 234, and the
        // gallery stays closed.
        assertEquals(234, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(READ, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(View.GONE, view(activity, R.id.space_photo).getVisibility());
    }

    /**
     * Neighbours from the same side under 12 hours apart share a bubble group; a new day gets a
     * date header, a change of side a spacer, and a received group one avatar, on its last bubble.
     */
    @Test
    public void bubblesGroupBySideWithinTwelveHoursAndDaysGetHeaders() {
        openChat();
        // Local time is used and seconds are set to 0 but milliseconds are not cleared; only the
        // differences between the dates matter.
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 4, 9, 0, 0);
        long nine = day.getTimeInMillis();
        long minute = 60_000L;
        long hour = 60 * minute;
        // From 9:00 on the start day: three sent at 9:00, 9:01 and 9:02; received at 21:00;
        // received 9:00 and 20:59 the next day; sent 21:00 the next day.
        long[] dates = {nine, nine + minute, nine + 2 * minute, nine + 12 * hour,
            nine + 24 * hour, nine + 35 * hour + 59 * minute, nine + 36 * hour};
        int[] types = {2, 2, 2, 1, 1, 1, 2};
        for (int i = 0; i < dates.length; i++) {
            ChatRepository.insertMessage(new MessageChatModel(i, 1, "m" + i, "text", dates[i], "", 0, "", types[i]));
        }
        idle();

        // Rows 0 to 2 are one sent group. Row 3 switches side, so it stands alone. Row 4 is
        // exactly 12 hours after row 3, not under, so it starts a new group. Row 5 is 11 hours 59
        // minutes after row 4 and ends that group. Row 6 switches side again.
        MessagePosition[] expected = {MessagePosition.FIRST, MessagePosition.MIDDLE, MessagePosition.END,
            MessagePosition.FA, MessagePosition.FIRST, MessagePosition.END, MessagePosition.FA};
        // Row 0 gets a header as the first row; row 4 gets one as the first on the next day.
        boolean[] header = {true, false, false, false, true, false, false};
        boolean[] spacer = {false, false, false, true, false, false, true};
        for (int i = 0; i < dates.length; i++) {
            View row = row(i);
            assertEquals("row " + i, expected[i], ((ChatMessageView) row.findViewById(R.id.txt_body_chat)).messagePosition);
            assertEquals("row " + i, header[i], row.findViewById(R.id.linear_date).getVisibility() == View.VISIBLE);
            assertEquals("row " + i, spacer[i], row.findViewById(R.id.space_chat).getVisibility() == View.VISIBLE);
        }
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.relative_avatar).getVisibility());
        // In the received group of rows 4 and 5 only the last bubble shows the avatar; row 4 keeps
        // its space with INVISIBLE.
        assertEquals(View.INVISIBLE, row(4).findViewById(R.id.relative_avatar).getVisibility());
        assertEquals(View.VISIBLE, row(5).findViewById(R.id.relative_avatar).getVisibility());
    }

    @Test
    public void backLeavesChatOpenedFromConversationRow() {
        openChat();
        send("hello", R.id.item_send);
        activity.onBackPressed();
        idle();
        // After sending, Ann's thread is at position 0 of the conversations list, and tapping it
        // reopens the chat from there.
        layout(R.id.recycler_view_conversations).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        ChatDetailFragment chat = (ChatDetailFragment) top(activity);

        activity.onBackPressed();
        idle();
        assertFalse(chat.isAdded());
        // Leaving a chat opened from a conversation row also shows no rating dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void recreatedChatKeepsItsThread() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        activity = controller.get();
        tapContact();

        // Recreate rebuilds the activity, so the fragment is found again by its tag and must still
        // show Ann and write to thread 1.
        controller.recreate();
        idle();
        activity = controller.get();
        ChatDetailFragment chat = (ChatDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_fragment_body_chat");
        assertEquals("Ann", ((TextView) chat.requireView().findViewById(R.id.txt_title_body)).getText().toString());
        send("hello", R.id.item_send);
        assertEquals(1, ChatRepository.getMessages(1).size());
    }

    @Test
    public void detachedBubbleStopsFollowingScrollsUntilAttachedAgain() {
        openChat();
        send("hello", R.id.item_send);
        ChatMessageView bubble = row(0).findViewById(R.id.txt_body_chat);
        ViewGroup parent = (ViewGroup) bubble.getParent();
        ViewTreeObserver window = activity.getWindow().getDecorView().getViewTreeObserver();

        parent.removeView(bubble);
        // While detached, a window scroll leaves the gradient where the test put it, at 123.
        assertEquals(123f, gradientYAfterScroll(bubble, window), 0f);
        parent.addView(bubble);
        // After being attached again, the scroll moves the gradient away from 123.
        assertNotEquals(123f, gradientYAfterScroll(bubble, window), 0f);
    }

    /** Moves the bubble's gradient to y 123, lets the window report a scroll, reads y back. */
    private static float gradientYAfterScroll(ChatMessageView bubble, ViewTreeObserver window) {
        bubble.gradientMatrix.setTranslate(0, 123);
        // dispatchOnScrollChanged is not public on ViewTreeObserver, so it is called by reflection
        // to stand for a window scroll.
        ReflectionHelpers.callInstanceMethod(window, "dispatchOnScrollChanged");
        // A 3 by 3 matrix has nine values; MTRANS_Y picks its vertical translation.
        float[] values = new float[9];
        bubble.gradientMatrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    @Test
    public void rowReboundBeforeItsPhotoArrivesDropsThatPhoto() throws Exception {
        openChat();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "late.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A photo message at position 0 starts loading its picture when bound.
        ChatRepository.insertMessage(new MessageChatModel(0, 1, "", "photo", 100, picture.getPath(), 0, "", 2));
        MessageViewHolder holder = (MessageViewHolder) layout(R.id.recycler_view_chat).findViewHolderForAdapterPosition(0);

        // The same holder is bound to a text message before the photo load finishes; after settle
        // its image view must stay empty, so the late photo is not shown on the wrong row.
        holder.bind(new MessageChatModel(1, 1, "hello", "text", 200, "", 0, "", 2), "");
        settle();
        assertNull(holder.mmsImage.getDrawable());
    }
}
