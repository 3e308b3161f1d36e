/*
 * Robolectric tests of the home screen; each starts MainActivity through TestSupport.start, so the
 * main looper has run before any check. One test checks what start sets up and the conversations
 * tab. One clicks the three tab rows and reads which tab fragment is visible and how each tab icon
 * is tinted. One counts ShowcaseView hint overlays, relying on two starts in one test sharing what
 * was stored.
 */
package app.ui.home;

import static com.welverel.chatfake.text.TestSupport.idle;
import static com.welverel.chatfake.text.TestSupport.start;
import static com.welverel.chatfake.text.TestSupport.top;
import static com.welverel.chatfake.text.TestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.contact.ContactFragment;
import app.settings.SettingsFragment;
import app.theme.AppTheme;
import app.ui.conversations.ConversationsFragment;
import app.ui.ids.preferences.AppPreferences;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.welverel.chatfake.text.R;
import com.welverel.chatfake.text.ui.main.MainActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start, the three home tabs and the one-time hints. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startShowsConversationsTab() {
        MainActivity activity = start();

        assertNotNull(AppPreferences.getInstance());
        assertEquals(AppTheme.Theme.LIGHT, AppTheme.Companion.getTheme());
        assertEquals(2L, Realm.getDefaultConfiguration().getSchemaVersion());
        assertTrue(top(activity) instanceof ConversationsFragment);
        assertTrue(view(activity, R.id.recycler_view_conversations).isShown());
        // the contact strip's header row, over the placeholder contact the empty store gets
        RecyclerView strip = view(activity, R.id.recycler_view_contact_conversation);
        // getChildAt counts only rows already laid out, so this holds once start's idle pass has
        // let the strip lay out; a missing row throws NullPointerException here instead of failing
        // the assertion.
        assertEquals("Active status", ((TextView) strip.getChildAt(0).findViewById(R.id.txt_title)).getText());
        assertTrue(view(activity, R.id.view_shadow_home).isShown());
        assertTabs(activity, R.id.img_tab_message, R.id.img_tab_contact, R.id.img_settings);
    }

    @Test
    public void tabsSwitchFragmentsAndTint() {
        MainActivity activity = start();
        // Kept so the last step can check that the message tab brings back this same instance
        // rather than a new one.
        Fragment conversations = top(activity);

        view(activity, R.id.linear_tab_contact).performClick();
        idle();
        assertTrue(top(activity) instanceof ContactFragment);
        assertTabs(activity, R.id.img_tab_contact, R.id.img_tab_message, R.id.img_settings);

        view(activity, R.id.linear_tab_settings).performClick();
        idle();
        assertTrue(top(activity) instanceof SettingsFragment);
        // Exactly one tab fragment may be visible, so the earlier tabs must be hidden or removed,
        // not just covered.
        assertEquals(1, visible(activity).size());
        assertTabs(activity, R.id.img_settings, R.id.img_tab_message, R.id.img_tab_contact);

        view(activity, R.id.linear_tab_message).performClick();
        idle();
        assertEquals(List.of(conversations), visible(activity));
        assertTabs(activity, R.id.img_tab_message, R.id.img_tab_contact, R.id.img_settings);
    }

    @Test
    public void hintsShowOnFirstStartOnly() {
        MainActivity first = start();
        // The add-contact hint waits for the contact tab, while the avatar hint stays shown when
        // it appears; the list follows the overlays' order among the content view's children.
        assertEquals(List.of(R.id.img_avatar), hints(first));
        view(first, R.id.linear_tab_contact).performClick();
        idle();
        assertEquals(List.of(R.id.img_avatar, R.id.img_add_contact), hints(first));

        // the app started again: the flags stored on the first start hold
        MainActivity second = start();
        // Robolectric keeps one application for the whole test method, so what the first start
        // stored still holds for this second start.
        view(second, R.id.linear_tab_contact).performClick();
        idle();
        assertEquals(List.of(), hints(second));
    }

    /** The tab fragments the user sees (HomeFragment holds them). */
    private static List<Fragment> visible(MainActivity activity) {
        // HomeFragment is left out because it stays visible whichever tab it shows.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isVisible() && !(f instanceof HomeFragment)).collect(Collectors.toList());
    }

    /**
     * Selected gets the text colour and the other two the gray colour; PorterDuffColorFilter
     * equality compares colour and mode, so a tint applied with a mode other than SRC_ATOP also
     * fails.
     */
    private static void assertTabs(MainActivity activity, int selected, int other1, int other2) {
        assertEquals(tint(AppTheme.Companion.getTextColor()), ((ImageView) view(activity, selected)).getColorFilter());
        assertEquals(tint(AppTheme.Companion.getGrayColor()), ((ImageView) view(activity, other1)).getColorFilter());
        assertEquals(tint(AppTheme.Companion.getGrayColor()), ((ImageView) view(activity, other2)).getColorFilter());
    }

    private static PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /** The views that the shown hint overlays point at. */
    private static List<Integer> hints(MainActivity activity) {
        List<Integer> targets = new ArrayList<>();
        ViewGroup content = view(activity, android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof ShowcaseView && child.isShown()) {
                ShowcaseView hint = (ShowcaseView) child;
                Point at = new Point(hint.getShowcaseX(), hint.getShowcaseY());
                for (int id : new int[] {R.id.img_avatar, R.id.img_add_contact}) {
                    // findViewById comes first because ViewTarget reads the view's location, and
                    // an id not on the current tab leaves it without a view; an overlay counts for
                    // every view whose target point equals its showcase centre.
                    if (activity.findViewById(id) != null && new ViewTarget(id, activity).getPoint().equals(at)) {
                        targets.add(id);
                    }
                }
            }
        }
        return targets;
    }
}
