/*
 * Robolectric tests that drive the contact features from a fresh MainActivity, as a user would.
 * They cover setting one's own avatar, toggling a contact active, opening a chat from the contacts
 * tab, creating a contact with a photo, filling one from the device's contacts and editing one
 * from a chat header. Each test acts through clicks on real views and then drains the main looper.
 * It then checks both the visible views and what ChatRepository or AppPreferences stored.
 */
package app.chat.contact;

import static com.welverel.chatfake.text.TestSupport.await;
import static app.chat.contact.ContactSteps.contact;
import static app.chat.contact.ContactSteps.image;
import static app.chat.contact.ContactSteps.openContactsTab;
import static app.chat.contact.ContactSteps.openCreateForm;
import static app.chat.contact.ContactSteps.pickAndCrop;
import static app.chat.contact.ContactSteps.row;
import static app.chat.contact.ContactSteps.tab;
import static com.welverel.chatfake.text.TestSupport.idle;
import static com.welverel.chatfake.text.TestSupport.settle;
import static com.welverel.chatfake.text.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.chat.active.adapter.ContactViewHolder;
import app.chat.model.ContactModel;
import app.chat.model.ConversationModel;
import app.database.ChatRepository;
import app.ui.ids.preferences.AppPreferences;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.welverel.chatfake.text.R;
import com.welverel.chatfake.text.ui.main.MainActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 7 to 12, each from the app's start as a user does it. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {

    @Before
    public void setUp() {
        // Granted before every test because, without the permission, a photo click asks for it
        // instead of opening the picker, as ContactRulesTest shows.
        ContactSteps.grantStorage();
    }

    /** Waits for the app's image load to put a bitmap of {@code width} pixels into the image view. */
    private static void assertShows(View view, int imageId, int width) throws InterruptedException {
        ImageView image = view.findViewById(imageId);
        // The expected width is whatever the app's pick, crop and load produce for the test image,
        // for example 200 for the 400x300 avatar below. A placeholder or stale drawable gives a
        // different width, so await keeps waiting.
        await(() -> shownWidth(image.getDrawable()) == width);
    }

    private static int shownWidth(Drawable shown) {
        // Rounded avatars arrive wrapped in RoundedDrawable, so its source bitmap is measured. Any
        // other drawable, including null, gives -1, which never equals a real width.
        return shown instanceof RoundedDrawable ? ((RoundedDrawable) shown).getSourceBitmap().getWidth()
                : shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap().getWidth() : -1;
    }

    @Test
    public void ownAvatarIsCroppedSavedAndShownAgainOnNextStart() throws Exception {
        MainActivity activity = start();
        View conversations = tab(activity, "tag_fragment_conversation").getView();
        conversations.findViewById(R.id.img_avatar).performClick();
        pickAndCrop(activity, 567, image(400, 300));

        // The stored value is a URI string whose path must name an existing file. Passing saved as
        // the message prints the value if the check fails.
        String saved = AppPreferences.getInstance().getString("key_avatar_messenger", "");
        assertTrue(saved, new File(Uri.parse(saved).getPath()).exists());
        assertShows(conversations, R.id.img_avatar, 200);

        // A second start() stands for the next launch. The avatar must come back from storage on
        // both the conversations tab and the contacts tab, not only in the first activity.
        MainActivity next = start();
        assertShows(tab(next, "tag_fragment_conversation").getView(), R.id.img_avatar, 200);
        openContactsTab(next);
        assertShows(tab(next, "tag_fragment_contact").getView(), R.id.img_avatar, 200);
    }

    @Test
    public void activeStatusListFlipsAContactBySwitchAndByRow() {
        MainActivity activity = start();
        ContactModel ann = contact("Ann", null, true, "");
        // Row 0 of the conversation tab's contact strip opens the active-status screen. Ann sits
        // at row 1 there because a fresh start already holds one contact, as the size checks
        // elsewhere show.
        row(tab(activity, "tag_fragment_conversation"), R.id.recycler_view_contact_conversation, 0)
                .itemView.performClick();
        idle();
        Fragment active = tab(activity, "tag_fragment_active");
        assertTrue(active.isVisible());

        ContactViewHolder annRow = row(active, R.id.recycler_view_activate, 1);
        assertEquals("Ann", annRow.nameText.getText().toString());
        // The switch sets Ann's activate flag in the repository. The row is looked up again after
        // idle so the checks read the holder now bound to position 1.
        annRow.activeSwitch.performClick();
        idle();
        assertTrue(ChatRepository.getContact(ann.getThreadID()).getActivate());
        annRow = row(active, R.id.recycler_view_activate, 1);
        assertTrue(annRow.activeSwitch.isChecked());
        assertNotNull(annRow.activeBackground.getBackground());

        // Tapping the row body flips the same flag back, so the switch and the row are two routes
        // to one value.
        annRow.itemView.performClick();
        idle();
        assertFalse(ChatRepository.getContact(ann.getThreadID()).getActivate());
        assertFalse(((ContactViewHolder) row(active, R.id.recycler_view_activate, 1)).activeSwitch.isChecked());
    }

    @Test
    public void contactsTabTapPassesAdPacingAndOpensTheChat() {
        MainActivity activity = start();
        contact("Ann", null, true, "");
        contact("Bob", null, false, "");
        // Added after the contact present at start, Ann lands at position 1 and Bob at position 2.
        openContactsTab(activity);
        app.chat.contact.list.holder.ContactViewHolder bobRow =
                row(tab(activity, "tag_fragment_contact"), R.id.recycler_view_contact, 2);
        assertEquals("Bob", bobRow.nameText.getText().toString());
        bobRow.itemView.performClick();
        settle();

        // The tap must record the ad-check flag in preferences and also open the chat titled with
        // the tapped contact's name.
        assertTrue(AppPreferences.getInstance().getBoolean("KEY_VALUE_NUMBER_ADMOB_CHECK", false));
        Fragment chat = tab(activity, "tag_fragment_body_chat");
        assertTrue(chat.isVisible());
        assertEquals("Bob", ((TextView) chat.getView().findViewById(R.id.txt_title_body)).getText().toString());
    }

    @Test
    public void createContactWithPhotoNameAndCustomStatus() throws Exception {
        MainActivity activity = start();
        View form = openCreateForm(activity).getView();
        form.findViewById(R.id.relative_select_photo).performClick();
        // The contact form's photo uses request code 291, while the user's own avatar above uses
        // 567.
        pickAndCrop(activity, 291, image(300, 500));
        ((EditText) form.findViewById(R.id.et_name)).setText("Cara");
        // Choosing the custom option shows the status field. The asserts below expect the contact
        // to be stored offline with the typed text as its timeOnline value.
        form.findViewById(R.id.rb_custom).performClick();
        ((EditText) form.findViewById(R.id.edt_custom_status_online)).setText("Away");
        form.findViewById(R.id.txt_save_contact).performClick();
        settle();

        // A successful save removes the create-contact fragment, so the lookup by tag returns
        // null.
        assertNull(tab(activity, "tag_fragment_create_contact"));
        ContactModel cara = ChatRepository.getContact(1);
        assertEquals("Cara", cara.getName());
        assertFalse(cara.isOnline());
        assertEquals("Away", cara.getTimeOnline());
        // The cropped photo must be stored as a file whose path is still present after the save.
        assertTrue(new File(Uri.parse(cara.getPhotoUri()).getPath()).exists());
        app.chat.contact.list.holder.ContactViewHolder caraRow =
                row(tab(activity, "tag_fragment_contact"), R.id.recycler_view_contact, 1);
        assertEquals("Cara", caraRow.nameText.getText().toString());
    }

    @Test
    public void createFromDeviceContactFillsNameAndPhoto() throws Exception {
        // The test provider serves this 120-pixel photo. Registering it under
        // ContactsContract.AUTHORITY routes the app's contact queries to it, so it must happen
        // before start().
        ContactSteps.DeviceContacts.photo = image(120, 120);
        Robolectric.setupContentProvider(ContactSteps.DeviceContacts.class, ContactsContract.AUTHORITY);
        MainActivity activity = start();
        openContactsTab(activity);
        tab(activity, "tag_fragment_contact").getView().findViewById(R.id.img_from_contact).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers the picker with the URI of contact 7. The name "Dana Device" checked below can
        // only come from the test provider.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        settle();

        View form = tab(activity, "tag_fragment_create_contact").getView();
        assertEquals("Dana Device", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        assertShows(form, R.id.img_avatar_select, 120);
    }

    @Test
    public void editContactFromChatHeaderUpdatesContactAndConversation() throws Exception {
        MainActivity activity = start();
        ContactModel ann = contact("Ann", null, true, "");
        // Gives Ann a conversation so the conversation list has a row whose click opens her chat.
        ChatRepository.saveThreadMessage(new ConversationModel(ann.getThreadID(), "Ann", "Hello", null,
                1000L, 1, false, false, true, null));
        settle();
        row(tab(activity, "tag_fragment_conversation"), R.id.recycler_view_conversations, 0).itemView
                .findViewById(R.id.relative_item_conversation).performClick();
        idle();
        // The chat header's avatar opens the edit form prefilled with Ann's current name.
        tab(activity, "tag_fragment_body_chat").getView().findViewById(R.id.relative_avatar).performClick();
        idle();
        View form = tab(activity, "tag_fragment_create_contact").getView();
        assertEquals("Ann", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        form.findViewById(R.id.relative_select_photo).performClick();
        pickAndCrop(activity, 291, image(50, 50));
        ((EditText) form.findViewById(R.id.et_name)).setText("Anna");
        form.findViewById(R.id.rb_offline).performClick();
        form.findViewById(R.id.txt_save_contact).performClick();
        settle();

        assertNull(tab(activity, "tag_fragment_create_contact"));
        assertTrue(tab(activity, "tag_fragment_body_chat").isVisible());
        ContactModel stored = ChatRepository.getContact(ann.getThreadID());
        ConversationModel conversation = ChatRepository.getThreadMessages().get(0);
        // The edit must update Ann in place, so there are still two contacts: the one present at
        // start and Ann.
        assertEquals(2, ChatRepository.getContacts().size());
        assertEquals("Anna", stored.getName());
        assertFalse(stored.isOnline());
        assertTrue(stored.getPhotoUri().endsWith(".png"));
        // The conversation's title, photo and online state must follow the contact edit without
        // any new message being saved.
        assertEquals("Anna", conversation.getTitle());
        assertEquals(stored.getPhotoUri(), conversation.getUriPhoto());
        assertFalse(conversation.isOnline());
    }
}
