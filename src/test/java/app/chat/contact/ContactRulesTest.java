/*
 * Robolectric tests for the checks and failure paths that the contact features rely on. They cover
 * missing storage permission, a cancelled pick and a failed crop for one's own avatar, and the
 * interstitial shown on the fourth contact tap. They also cover validation on save, how the edit
 * form shows and clears a custom status, and how the device-contact picker handles a cancel, a
 * photoless contact and a result without data. Each check reads the views, Robolectric's record of
 * started activities and toasts, and what was stored.
 */
package app.chat.contact;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.ads.AdManager;
import app.chat.model.ContactModel;
import app.database.ChatRepository;
import app.ui.ids.preferences.AppPreferences;

import com.welverel.chatfake.text.R;
import com.welverel.chatfake.text.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths that the contact jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ContactRulesTest {

    @Before
    public void setUp() {
        ContactSteps.grantStorage();
    }

    @Test
    public void avatarNeedsStoragePermissionAndKeepsNothingFromACancelledPickOrAFailedCrop() throws Exception {
        // Denying the permission on the shadow application makes the avatar click request it
        // instead of opening the picker.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.READ_EXTERNAL_STORAGE");
        MainActivity activity = start();
        View avatar = tab(activity, "tag_fragment_conversation").getView().findViewById(R.id.img_avatar);
        avatar.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // Robolectric records a permission request as a started activity with this action and the
        // request code the app passed.
        assertEquals(234, asked.requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.intent.getAction());
        // Nothing else was started, so the picker waits until the permission is granted.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        ContactSteps.grantStorage();
        avatar.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled pick must not lead on to the crop screen, so no further activity may be
        // started.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        avatar.performClick();
        // A file URI with no file behind it makes the crop fail. The avatar preference must keep
        // its default "".
        pickAndCrop(activity, 567, Uri.parse("file:///no/such/image.png"));
        assertEquals("", AppPreferences.getInstance().getString("key_avatar_messenger", ""));
    }

    @Test
    public void contactTapsShowTheInterstitialOnTheFourthTapAndBackLeavesEachChat() {
        MainActivity activity = start();
        contact("Ann", null, true, "");
        openContactsTab(activity);
        View annRow = row(tab(activity, "tag_fragment_contact"), R.id.recycler_view_contact, 1).itemView;
        // Each of the four rounds opens and leaves the chat. The ad must be loaded just before the
        // fourth tap.
        for (int tap = 1; tap <= 4; tap++) {
            if (tap == 4) {
                assertTrue(AdManager.instance.interstitialAd.isLoaded());
            }
            annRow.performClick();
            settle();
            assertTrue(tab(activity, "tag_fragment_body_chat").isVisible());
            // Back must remove the chat fragment every time, so the next tap opens a new one.
            activity.onBackPressed();
            idle();
            assertNull(tab(activity, "tag_fragment_body_chat"));
        }
        // The fourth tap uses up the loaded ad. The stored counter then reads 1 rather than 4.
        assertFalse(AdManager.instance.interstitialAd.isLoaded());
        assertEquals(1, AppPreferences.getInstance().getInt("KEY_VALUE_NUMBER_ADMOB", 0));
    }

    @Test
    public void saveWithoutPhotoOrWithoutNameShowsTheToastAndStoresNothing() throws Exception {
        MainActivity activity = start();
        // The first save has a name but no photo, and the second has a photo but an empty name.
        // Both must show the choose_photo toast and store nothing, leaving the single starting
        // contact.
        View form = openCreateForm(activity).getView();
        ((EditText) form.findViewById(R.id.et_name)).setText("Eve");
        form.findViewById(R.id.txt_save_contact).performClick();
        assertEquals(activity.getString(R.string.choose_photo), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ChatRepository.getContacts().size());

        // Resetting makes the next check see only a toast raised by the second save, not the one
        // left over from the first.
        ShadowToast.reset();
        form.findViewById(R.id.relative_select_photo).performClick();
        pickAndCrop(activity, 291, image(80, 80));
        ((EditText) form.findViewById(R.id.et_name)).setText("");
        form.findViewById(R.id.txt_save_contact).performClick();
        assertEquals(activity.getString(R.string.choose_photo), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ChatRepository.getContacts().size());
    }

    @Test
    public void editFormShowsTheStoredCustomStatusAndOfflineClearsIt() throws Exception {
        MainActivity activity = start();
        // Fay is stored offline with the custom status "Busy" and a photo URI taken from image().
        ContactModel fay = contact("Fay", image(40, 40).toString(), false, "Busy");
        openContactsTab(activity);
        row(tab(activity, "tag_fragment_contact"), R.id.recycler_view_contact, 1).itemView.performClick();
        idle();
        // The chat header's info icon opens the same edit form that the header avatar opens in
        // ContactJobsTest.
        tab(activity, "tag_fragment_body_chat").getView().findViewById(R.id.img_info).performClick();
        idle();
        View form = tab(activity, "tag_fragment_create_contact").getView();
        // An offline contact with a non-empty status must load with the custom option checked and
        // the status field visible.
        assertEquals(R.id.rb_custom, ((RadioGroup) form.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        EditText status = form.findViewById(R.id.edt_custom_status_online);
        assertEquals("Busy", status.getText().toString());
        assertTrue(status.isShown());

        // Choosing offline hides the field, and the save must then store an empty status instead
        // of keeping "Busy".
        form.findViewById(R.id.rb_offline).performClick();
        assertFalse(status.isShown());
        form.findViewById(R.id.txt_save_contact).performClick();
        settle();
        ContactModel stored = ChatRepository.getContact(fay.getThreadID());
        assertFalse(stored.isOnline());
        assertEquals("", stored.getTimeOnline());
    }

    @Test
    public void devicePickerOpensNoFormWhenCancelledOrEmptyAndAnEmptyFormOnAMissingResult() throws Exception {
        // The test provider has no photo for this test.
        ContactSteps.DeviceContacts.photo = null;
        Robolectric.setupContentProvider(ContactSteps.DeviceContacts.class, ContactsContract.AUTHORITY);
        MainActivity activity = start();
        openContactsTab(activity);
        View fromContacts = tab(activity, "tag_fragment_contact").getView().findViewById(R.id.img_from_contact);
        Intent picked = new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"));

        // The cancelled result still carries contact 7, and it must be ignored. The OK result that
        // follows opens no form either while the provider has no photo.
        fromContacts.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, picked);
        fromContacts.performClick();
        request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, picked);
        idle();
        assertNull(tab(activity, "tag_fragment_create_contact"));

        fromContacts.performClick();
        request = shadowOf(activity).getNextStartedActivityForResult();
        // An OK result with no data intent still opens the form, with an empty name.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
        View form = tab(activity, "tag_fragment_create_contact").getView();
        assertEquals("", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
    }
}
