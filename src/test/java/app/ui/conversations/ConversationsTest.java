/*
 * Robolectric tests for the conversations list, the contact strip above it, the contacts tab and
 * the chat screen. Each test starts a fresh MainActivity with AdManager cleared, then saves data
 * through ChatRepository the way the app's screens do, and idles the main looper so the lists pick
 * up the change. Row positions follow the date order, newest first, so every index a test uses is
 * set by the dates it saves. Photo tests run in native graphics mode so that centreColour reads
 * real pixels, and await waits until the expected colour appears.
 */
package app.ui.conversations;

import static com.welverel.chatfake.text.TestSupport.await;
import static com.welverel.chatfake.text.TestSupport.centreColour;
import static com.welverel.chatfake.text.TestSupport.idle;
import static com.welverel.chatfake.text.TestSupport.photo;
import static com.welverel.chatfake.text.TestSupport.start;
import static com.welverel.chatfake.text.TestSupport.top;
import static com.welverel.chatfake.text.TestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.chat.active.ContactListFragment;
import app.chat.detail.ChatDetailFragment;
import app.chat.model.ContactModel;
import app.chat.model.ConversationModel;
import app.chat.model.MessageChatModel;
import app.database.ChatRepository;
import app.util.DateFormatter;

import com.welverel.chatfake.text.R;
import com.welverel.chatfake.text.ui.main.MainActivity;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The conversations list and its contact strip: rows and their photos, opening a chat, mute and delete. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {

    /**
     * Started anew for each test, before any data is saved, so every check is about lists updating
     * from saved data.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        AdManager.instance = null;
        activity = start();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listShowsConversationsNewestFirst() {
        // Each photo is made in a single colour, so the colour at its centre shows which contact's
        // image a view holds.
        String red = photo("red", 0xff0000);
        String blue = photo("blue", 0x0000ff);
        long ann = contact("Ann", true, red);
        conversation(ann, "Ann", "hi", red, 1000L, 0);
        // This conversation is dated 2000, so it sorts above Ann's (1000). Its empty title and
        // empty body with a photo show "No name" and "Photo". Read 1 hides the new-message marker,
        // while Ann's read 0 shows it.
        conversation(contact("", false, blue), "", "", blue, 2000L, 1);
        // each row shows its own contact's photo, not the grey placeholder
        await(() -> centreColour(row(0).findViewById(R.id.avatar_view)) == 0x0000ff
                && centreColour(row(1).findViewById(R.id.avatar_view)) == 0xff0000);

        View photo = row(0);
        assertEquals("No name", text(photo, R.id.txt_title));
        assertEquals("Photo", text(photo, R.id.txt_body));
        assertEquals(DateFormatter.format(activity, 2000L), text(photo, R.id.txt_date));
        assertFalse(photo.findViewById(R.id.img_new_sms).isShown());
        View hi = row(1);
        assertEquals("Ann", text(hi, R.id.txt_title));
        assertEquals("hi", text(hi, R.id.txt_body));
        assertTrue(hi.findViewById(R.id.img_new_sms).isShown());
        assertTrue(hi.findViewById(R.id.relative_background_online).isShown());
        assertFalse(hi.findViewById(R.id.img_notification_false).isShown());

        RecyclerView strip = view(activity, R.id.recycler_view_contact_conversation);
        // The strip holds an "Active status" entry, then one entry per contact in the order they
        // were saved, which gives 3 children here.
        assertEquals(3, strip.getChildCount());
        assertEquals("Active status", text(strip.getChildAt(0), R.id.txt_title));
        assertEquals("Ann", text(strip.getChildAt(1), R.id.txt_name_contact));
        assertTrue(strip.getChildAt(1).findViewById(R.id.relative_background_online).isShown());
        assertFalse(strip.getChildAt(2).findViewById(R.id.relative_background_online).isShown());
    }

    @Test
    public void conversationRowOpensItsChat() {
        conversation(contact("Ann", true), "Ann", "hi", 1000L, 1);
        conversation(contact("Bob", true), "Bob", "yo", 2000L, 1);

        // Row 1 is Ann, because Bob's date of 2000 puts his row first.
        row(1).findViewById(R.id.relative_item_conversation).performClick();
        idle();

        assertChatWith("Ann");
    }

    @Test
    public void contactStripAndContactsTabOpenChats() {
        contact("Ann", true);
        contact("Bob", false);
        RecyclerView strip = view(activity, R.id.recycler_view_contact_conversation);

        // Strip child 0 opens the active list. Child 2 is the second contact saved, Bob.
        strip.getChildAt(0).performClick();
        idle();
        assertTrue(top(activity) instanceof ContactListFragment);

        strip.getChildAt(2).performClick();
        idle();
        assertChatWith("Bob");

        view(activity, R.id.linear_tab_contact).performClick();
        idle();
        RecyclerView contacts = view(activity, R.id.recycler_view_contact);
        // In the contacts tab, Ann is at index 1.
        contacts.getChildAt(1).performClick();
        idle();
        assertChatWith("Ann");
    }

    @Test
    public void notificationIconMutesAndUnmutes() {
        long ann = contact("Ann", true);
        conversation(ann, "Ann", "hi", 1000L, 1);

        // The first tap stores isNotification true and shows the muted icon. The second tap clears
        // both.
        row(0).findViewById(R.id.img_notification).performClick();
        idle();
        assertTrue(stored(ann).isNotification());
        assertTrue(row(0).findViewById(R.id.img_notification_false).isShown());

        row(0).findViewById(R.id.img_notification).performClick();
        idle();
        assertFalse(stored(ann).isNotification());
        assertFalse(row(0).findViewById(R.id.img_notification_false).isShown());
    }

    @Test
    public void deleteIconRemovesConversationWithItsMessages() {
        long ann = contact("Ann", true);
        long bob = contact("Bob", true);
        message(ann, "hi");
        message(ann, "how are you");
        message(bob, "yo");
        conversation(ann, "Ann", "how are you", 1000L, 1);
        conversation(bob, "Bob", "yo", 2000L, 1);

        // Row 1 is Ann's conversation (dated 1000). Deleting it removes its stored conversation
        // and both of its messages, but Bob's data and Ann's contact stay.
        row(1).findViewById(R.id.img_delete).performClick();
        idle();

        assertEquals(1, list().getChildCount());
        assertEquals("Bob", text(row(0), R.id.txt_title));
        assertNull(stored(ann));
        assertEquals(0, ChatRepository.getMessages(ann).size());
        assertEquals(1, ChatRepository.getMessages(bob).size());
        assertEquals("Ann", ChatRepository.getContact(ann).getName());
    }

    @Test
    public void newMessageMovesConversationUpAndKeepsItsMute() {
        long ann = contact("Ann", true);
        conversation(ann, "Ann", "hi", 1000L, 1);
        conversation(contact("Bob", true), "Bob", "yo", 2000L, 1);
        // This mutes Ann, who is at row 1 before her new message.
        row(1).findViewById(R.id.img_notification).performClick();
        idle();

        // Saving a newer message for a muted thread returns TRUE. The row moves to the top with
        // the new body, read 0 shows the new marker, and the mute is kept.
        assertEquals(Boolean.TRUE, conversation(ann, "Ann", "again", 3000L, 0));

        assertEquals(2, list().getChildCount());
        assertEquals("again", text(row(0), R.id.txt_body));
        assertTrue(row(0).findViewById(R.id.img_new_sms).isShown());
        assertTrue(row(0).findViewById(R.id.img_notification_false).isShown());
    }

    @Test
    public void editedContactUpdatesItsConversationRow() {
        long ann = contact("Ann", true);
        conversation(ann, "Ann", "hi", 1000L, 1);

        // as the create-contact screen saves an edit
        ChatRepository.updateContact(new ContactModel(ann, "Anna", "", false, "5 min", false, 32, null));
        idle();

        assertEquals("Anna", text(row(0), R.id.txt_title));
        assertFalse(row(0).findViewById(R.id.relative_background_online).isShown());
        // The edit is also copied into the stored conversation's timeOnline.
        assertEquals("5 min", stored(ann).getTimeOnline());
    }

    @Test
    public void contactActivatedInActiveListGetsItsRingInTheStrip() {
        contact("Ann", true);
        RecyclerView strip = view(activity, R.id.recycler_view_contact_conversation);
        View ring = strip.getChildAt(1).findViewById(R.id.relative_active_background);
        // An inactive contact has no ring background.
        assertNull(ring.getBackground());

        strip.getChildAt(0).performClick();
        idle();
        ((RecyclerView) view(activity, R.id.recycler_view_activate)).getChildAt(1).performClick();
        idle();

        assertTrue(ChatRepository.getContact(1L).getActivate());
        Drawable shown = strip.getChildAt(1).findViewById(R.id.relative_active_background).getBackground();
        assertNotNull(shown);
        // Once activated, the ring is the activate_background_light drawable.
        assertEquals(R.drawable.activate_background_light, shadowOf(shown).getCreatedFromResId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contactPhotoShowsInContactsTabAndChat() {
        long ann = contact("Ann", true, photo("red", 0xff0000));
        // A received message (type 0) and a sent message marked seen (type 2, read 4). Both the
        // received avatar and the seen mark show the contact's photo.
        message(ann, "hi", 0, 1);
        message(ann, "seen", 4, 2);
        view(activity, R.id.linear_tab_contact).performClick();
        idle();
        RecyclerView contacts = view(activity, R.id.recycler_view_contact);
        await(() -> centreColour(contacts.getChildAt(1).findViewById(R.id.avatar_view)) == 0xff0000);

        contacts.getChildAt(1).performClick();
        idle();
        RecyclerView chat = top(activity).requireView().findViewById(R.id.recycler_view_chat);
        // the received message's avatar and the sent one's seen mark
        await(() -> centreColour(chat.getChildAt(0).findViewById(R.id.avatar_view)) == 0xff0000
                && centreColour(chat.getChildAt(1).findViewById(R.id.img_read)) == 0xff0000);
    }

    private static long contact(String name, boolean online) {
        return contact(name, online, "");
    }

    /** Saves a contact as the create-contact screen does; returns its thread id. */
    private static long contact(String name, boolean online, String photo) {
        // The id comes from the repository's own counter, as a new contact gets it, and serves as
        // the thread id for its conversation and messages.
        long id = ChatRepository.nextThreadId();
        ChatRepository.insertContact(new ContactModel(id, name, photo, online, null, false, 32, null));
        // idle after each insert lets the observed lists redraw before the caller looks at them.
        idle();
        return id;
    }

    /** Saves a thread's last message as the chat screen does (isOnline and timeOnline defaulted). */
    private static Boolean conversation(long thread, String title, String body, long date, int read) {
        return conversation(thread, title, body, "", date, read);
    }

    private static Boolean conversation(long thread, String title, String body, String photo, long date, int read) {
        // Returns the flag saveThreadMessage gives back, which is TRUE when the thread was already
        // muted.
        Boolean muted = ChatRepository.saveThreadMessage(
                new ConversationModel(thread, title, body, photo, date, read, false, false, false, null, 768, null));
        idle();
        return muted;
    }

    private static void message(long thread, String body) {
        message(thread, body, 0, 2);
    }

    /** A message of {@code type} (2 sent, else received) with read state {@code read} (4: seen). */
    private static void message(long thread, String body, int read, int type) {
        // There is no idle here. Messages are saved before the screen that shows them is opened.
        ChatRepository.insertMessage(new MessageChatModel(ChatRepository.nextMessageId(), thread, body, "text",
                System.currentTimeMillis(), "", read, "", type));
    }

    private static ConversationModel stored(long thread) {
        // Reads the stored conversation straight from the Realm by thread id. It returns null once
        // the conversation is deleted.
        return Realm.getDefaultInstance().where(ConversationModel.class).equalTo("threadID", thread).findFirst();
    }

    private void assertChatWith(String name) {
        assertTrue(top(activity) instanceof ChatDetailFragment);
        // The chat screen's title shows the name of the contact it was opened for.
        assertEquals(name, text(top(activity).requireView(), R.id.txt_title_body));
    }

    private RecyclerView list() {
        return view(activity, R.id.recycler_view_conversations);
    }

    private View row(int position) {
        return list().getChildAt(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
