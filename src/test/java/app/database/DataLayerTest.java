/*
 * Robolectric tests of the storage layer and its helpers, each on an empty store. Realm's
 * migration is run by hand on a DynamicRealm whose classes were created bare. ChatRepository's id,
 * insert, save, update, order and delete rules are checked through its static methods. Model
 * constructors are checked for which given values they keep. AppTheme's colour parsing is reset by
 * reflection before each case, since it caches the result in a static field. DateFormatter is
 * checked against Robolectric's clock.
 */
package app.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import app.chat.model.ContactModel;
import app.chat.model.ConversationModel;
import app.chat.model.MessageChatModel;
import app.theme.AppTheme;
import app.util.DateFormatter;

import com.welverel.chatfake.text.TestSupport;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmResults;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;

/** The data layer: schema upgrade, the repository's rules, the models', the theme's colours, dates. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    // Robolectric gives each test a new App, and so an empty store.

    @Test
    public void upgradeFromSchema1AddsTheNewFieldsAndAGapThrows() {
        TestSupport.start();
        RealmConfiguration config = Realm.getDefaultConfiguration();
        RealmMigration migration = config.getMigration();
        DynamicRealm realm = DynamicRealm.getInstance(config);
        // The two classes are created without fields, like a schema 1 file, so the migration has
        // to add every new field.
        RealmObjectSchema conversation = realm.getSchema().create("ConversationModel");
        RealmObjectSchema contact = realm.getSchema().create("ContactModel");

        // Migrating from 1 to the current schema version adds isOnline and timeOnline to
        // conversations and isOnline, activate and timeOnline to contacts.
        migration.migrate(realm, 1, config.getSchemaVersion());

        assertTrue(conversation.hasField("isOnline") && conversation.hasField("timeOnline"));
        assertTrue(contact.hasField("isOnline") && contact.hasField("activate") && contact.hasField("timeOnline"));
        DynamicRealm old = DynamicRealm.getInstance(config);
        // A target one beyond the current version has no step leading to it, so the migration
        // throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> migration.migrate(old, 1, config.getSchemaVersion() + 1));
    }

    @Test
    public void migrationOnlyStepsFromVersion1() {
        RealmMigration migration = Realm.getDefaultConfiguration().getMigration();
        DynamicRealm realm = DynamicRealm.getInstance(Realm.getDefaultConfiguration());
        RealmObjectSchema contact = realm.getSchema().create("ContactModel");
        // From 2 to 2 there is nothing to do, so no field is added.
        migration.migrate(realm, 2, 2);
        assertFalse(contact.hasField("isOnline"));
        assertThrows(IllegalStateException.class, () -> migration.migrate(realm, 0, 2));
        // Starting at 0 throws before anything is added to the schema.
        assertFalse(contact.hasField("isOnline"));
    }

    @Test
    public void nextIdsAreMaxPlusOneOrZero() {
        // An empty store gives 0 for both ids.
        assertEquals(0, ChatRepository.nextMessageId());
        assertEquals(0, ChatRepository.nextThreadId());
        ChatRepository.insertMessage(message(41, 1, 10, 2));
        ChatRepository.insertMessage(message(5, 1, 20, 2));
        ChatRepository.insertContact(new ContactModel(7, "A", null, false, null, false));
        ChatRepository.insertContact(new ContactModel(3, "B", null, false, null, false));
        // Max plus one, not a count: with message ids 41 and 5, next is 42; with contact ids 7 and
        // 3, next is 8.
        assertEquals(42, ChatRepository.nextMessageId());
        assertEquals(8, ChatRepository.nextThreadId());
    }

    @Test
    public void aFailedInsertIsCancelledSoTheNextWriteIsStored() {
        ChatRepository.insertContact(new ContactModel(3, "A", null, false, null, false));
        // A second contact with id 3 fails and is cancelled, so "A" stays stored and the writes
        // that follow still land.
        ChatRepository.insertContact(new ContactModel(3, "B", null, false, null, false));
        ChatRepository.insertContact(new ContactModel(4, "C", null, false, null, false));
        ChatRepository.insertMessage(message(0, 4, 10, 2));
        assertEquals("A", ChatRepository.getContact(3).getName());
        assertEquals("C", ChatRepository.getContact(4).getName());
        assertEquals(1, ChatRepository.getMessages(4).size());
    }

    @Test
    public void saveThreadMessageUpdatesOrInserts() {
        // false means no conversation existed for thread 1, so this one was inserted.
        assertFalse(ChatRepository.saveThreadMessage(conversation(1, "Ann", "hi", 100, true)));
        ConversationModel stored = Realm.getDefaultInstance().where(ConversationModel.class).findFirst();
        assertEquals("hi", stored.getBody());

        // An update takes body, date and read, keeps the rest, and answers the stored flag.
        ConversationModel next = conversation(1, "Other", "later", 200, false);
        next.setRead(ConversationModel.NOT_READ_CONVERSATION);
        assertTrue(ChatRepository.saveThreadMessage(next));
        RealmResults<ConversationModel> all = ChatRepository.getThreadMessages();
        assertEquals(1, all.size());
        assertEquals("later", all.get(0).getBody());
        assertEquals(200, all.get(0).getDate());
        assertEquals(ConversationModel.NOT_READ_CONVERSATION, all.get(0).getRead());
        assertEquals("Ann", all.get(0).getTitle());
        // The title and notification flag come from the stored conversation, not from the one
        // passed in.
        assertTrue(all.get(0).isNotification());
    }

    @Test
    public void updateContactKeepsTheConversationInStep() {
        ChatRepository.insertContact(new ContactModel(4, "Ann", "a.png", false, null, true));
        ChatRepository.saveThreadMessage(conversation(4, "Ann", "hi", 100, false));
        ChatRepository.saveThreadMessage(conversation(9, "Bob", "yo", 100, false));

        // updateContact copies name, photo, online state and timeOnline, and the contact's
        // conversation takes the same values.
        ChatRepository.updateContact(new ContactModel(4, "Anna", "b.png", true, "away", false));
        ChatRepository.updateContact(new ContactModel(9, "Nobody", "c.png", true, "x", false));

        ContactModel contact = ChatRepository.getContact(4);
        assertEquals("Anna", contact.getName());
        assertEquals("b.png", contact.getPhotoUri());
        assertTrue(contact.isOnline());
        assertEquals("away", contact.getTimeOnline());
        // activate is kept from the stored contact (true), though the update passed false.
        assertTrue(contact.getActivate());
        for (ConversationModel c : ChatRepository.getThreadMessages()) {
            if (c.getThreadID() == 4) {
                assertEquals("Anna", c.getTitle());
                assertEquals("b.png", c.getUriPhoto());
                assertTrue(c.isOnline());
                assertEquals("away", c.getTimeOnline());
            } else {
                // No contact 9: its conversation is left as it was.
                assertEquals("Bob", c.getTitle());
            }
        }
        // With no contact 9, the update creates none.
        assertNull(ChatRepository.getContact(9));
    }

    @Test
    public void threadsNewestFirstMessagesOldestFirstAndDeleteThread() {
        ChatRepository.saveThreadMessage(conversation(1, "Ann", "a", 100, false));
        ChatRepository.saveThreadMessage(conversation(2, "Bob", "b", 300, false));
        ChatRepository.saveThreadMessage(conversation(3, "Cid", "c", 200, false));
        ChatRepository.insertMessage(message(0, 1, 50, 2));
        ChatRepository.insertMessage(message(1, 2, 10, 1));
        ChatRepository.insertMessage(message(2, 1, 30, 1));
        ChatRepository.insertMessage(message(3, 1, 40, 2));

        RealmResults<ConversationModel> threads = ChatRepository.getThreadMessages();
        // Threads come newest first by date: 300 (thread 2), 200 (thread 3), 100 (thread 1).
        assertEquals(2, threads.get(0).getThreadID());
        assertEquals(3, threads.get(1).getThreadID());
        assertEquals(1, threads.get(2).getThreadID());
        RealmResults<MessageChatModel> messages = ChatRepository.getMessages(1);
        assertEquals(3, messages.size());
        // Messages come oldest first by date: 30 (id 2), 40 (id 3), 50 (id 0).
        assertEquals(2, messages.get(0).getId());
        assertEquals(3, messages.get(1).getId());
        assertEquals(0, messages.get(2).getId());

        // Deleting thread 1 removes its conversation and its messages; thread 2's message stays.
        ChatRepository.deleteThread(1L);
        assertEquals(2, ChatRepository.getThreadMessages().size());
        assertEquals(0, ChatRepository.getMessages(1).size());
        assertEquals(1, ChatRepository.getMessages(2).size());
    }

    @Test
    public void messageKindAndSender() {
        MessageChatModel text = message(0, 0, 0, MessageChatModel.SENT);
        MessageChatModel photo = message(0, 0, 0, MessageChatModel.RECEIVE);
        photo.setTypeMMS(MessageChatModel.IS_PHOTO);
        MessageChatModel none = message(0, 0, 0, MessageChatModel.NONE);
        none.setTypeMMS("");
        // Text type counts as SMS and photo as MMS; an empty or null MMS type is neither.
        assertTrue(text.isSms() && !text.isMms());
        assertTrue(!photo.isSms() && photo.isMms());
        assertTrue(!none.isSms() && !none.isMms());
        none.setTypeMMS(null);
        assertTrue(!none.isSms() && !none.isMms());

        assertTrue(text.isMe());
        assertFalse(photo.isMe());
        assertTrue(text.compareSender(message(0, 0, 0, MessageChatModel.SENT)));
        // A RECEIVE and a NONE message count as the same sender, while SENT against RECEIVE does
        // not.
        assertTrue(photo.compareSender(none));
        assertFalse(text.compareSender(photo));
        assertFalse(photo.compareSender(text));
    }

    @Test
    public void defaultArgumentMasks() {
        assertEquals(MessageChatModel.NONE, new MessageChatModel().getType());
        // With 256, the type falls back to NONE though 2 was passed, while the body and read type
        // keep their values.
        MessageChatModel m = new MessageChatModel(1, 2, "b", "text", 3, "l", 4, "x", 2, 256, null);
        assertEquals(MessageChatModel.NONE, m.getType());
        assertEquals("b", m.getBody());
        assertEquals(4, m.getTypeRead());
        // With 255 the other way round: type 2 is kept and the body is null.
        MessageChatModel kept = new MessageChatModel(1, 2, "b", "text", 3, "l", 4, "x", 2, 255, null);
        assertEquals(2, kept.getType());
        assertNull(kept.getBody());

        assertTrue(new ContactModel().isOnline());
        // With 32, activate and online come out false, while the name is kept.
        ContactModel contact = new ContactModel(5, "Ann", "p", false, "s", true, 32, null);
        assertFalse(contact.getActivate());
        assertFalse(contact.isOnline());
        assertEquals("Ann", contact.getName());

        assertTrue(new ConversationModel().isOnline());
        // With 768, online reads true and timeOnline is null though "s" was passed; title and
        // notification keep their values.
        ConversationModel c = new ConversationModel(5, "t", "b", "u", 9, 1, true, true, false, "s", 768, null);
        assertTrue(c.isOnline());
        assertNull(c.getTimeOnline());
        assertEquals("t", c.getTitle());
        assertTrue(c.isNotification());
    }

    @Test
    public void gradientColorsParsedFromPreferences() throws Exception {
        forgetGradientColors();
        // commit writes at once, so the value is stored before getGradientColors reads it.
        preferences().edit().putString("key_list_colors_gradient", "-1/-16777216/").commit();
        // "-1/-16777216/" gives white and black; the trailing slash adds no third colour.
        assertArrayEquals(new int[] {Color.WHITE, Color.BLACK}, AppTheme.getGradientColors());
    }

    @Test
    public void gradientColorsFallBackOnABadPiece() throws Exception {
        forgetGradientColors();
        // One piece that is not a number ("red") makes the whole list fall back to the three
        // default colours, not just that piece.
        preferences().edit().putString("key_list_colors_gradient", "-1/red").commit();
        assertArrayEquals(new int[] {Color.parseColor("#FF8FB2"), Color.parseColor("#A997FD"), Color.parseColor("#00E5FF")},
                AppTheme.getGradientColors());
    }

    @Test
    public void dateFormatting() {
        Context context = RuntimeEnvironment.getApplication();
        // Today as Android sees it: Robolectric's clock.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(ShadowSystem.currentTimeMillis());
        today.set(Calendar.HOUR_OF_DAY, 15);
        today.set(Calendar.MINUTE, 4);
        String time = DateFormatter.format(context, today.getTimeInMillis());
        // 3:04 or 15:04 depending on the 12 or 24 hour setting; \W* admits whatever spacing comes
        // before PM.
        assertTrue(time, time.matches("(3|15):04\\W*(PM)?"));
        String other = DateFormatter.format(context, at(2020, Calendar.JANUARY, 2, 12, 0));
        // A time on another day also shows its month and day.
        assertTrue(other, other.startsWith("Jan 2") && other.contains("12:00"));

        assertFalse(DateFormatter.isDifferentDay(at(2020, Calendar.MARCH, 1, 0, 0), at(2020, Calendar.MARCH, 1, 23, 59)));
        // One minute across midnight is a different day.
        assertTrue(DateFormatter.isDifferentDay(at(2020, Calendar.MARCH, 1, 23, 59), at(2020, Calendar.MARCH, 2, 0, 0)));
        // The same day of the year, a year apart.
        assertTrue(DateFormatter.isDifferentDay(at(2020, Calendar.JANUARY, 5, 12, 0), at(2021, Calendar.JANUARY, 5, 12, 0)));
    }

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so the same arguments always give the same
        // instant.
        c.clear();
        c.set(year, month, day, hour, minute);
        return c.getTimeInMillis();
    }

    /** AppTheme keeps the parsed colours for the process: forget them, as a new process would. */
    private static void forgetGradientColors() throws Exception {
        java.lang.reflect.Field cached = AppTheme.class.getDeclaredField("gradientColors");
        cached.setAccessible(true);
        // The static cache is set to null, so the next getGradientColors parses the preferences
        // again.
        cached.set(null, null);
    }

    private static android.content.SharedPreferences preferences() {
        Context context = RuntimeEnvironment.getApplication();
        // "app_pref" is the preferences file the tests above write the colour list into.
        return context.getSharedPreferences("app_pref", Context.MODE_PRIVATE);
    }

    private static MessageChatModel message(long id, long threadID, long date, int type) {
        // Each message is text and its body is "m" plus its id.
        return new MessageChatModel(id, threadID, "m" + id, MessageChatModel.IS_TEXT, date, "", 0, "", type);
    }

    private static ConversationModel conversation(long threadID, String title, String body, long date, boolean notification) {
        // Conversations are saved as read, with no photo.
        return new ConversationModel(threadID, title, body, null, date, ConversationModel.READ_CONVERSATION, false, notification, false, null);
    }
}
