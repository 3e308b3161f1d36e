/*
 * Robolectric tests for the settings tab. They drive MainActivity through the TestSupport helpers
 * (start, view, settle, idle) and check stored preferences, the intents it starts, the dialogs
 * shown and AdManager state. Two pieces of static state outlive a single test: the AdManager
 * singleton, which is cleared before each test, and AppTheme's gradient, which is put back after
 * each one. Switching the theme stores a preference value and finishes the activity, and the
 * restart intent found on the shadow is built into a new MainActivity. The assertion on row order
 * fixes the child indices the other tests tap: 1 is bubble colour, 2 feedback, 3 rate, 4 policy.
 */
package app.settings;

import static com.welverel.chatfake.text.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.chat.model.ContactModel;
import app.chat.model.MessageChatModel;
import app.chat.settings.dialog.GradientPickerDialog;
import app.database.ChatRepository;
import app.theme.AppTheme;
import app.ui.ids.ViewIds;
import app.ui.ids.preferences.AppPreferences;

import app.rate.RateDialog;

import com.welverel.chatfake.text.App;
import com.welverel.chatfake.text.R;
import com.welverel.chatfake.text.ui.main.MainActivity;
import com.welverel.chatfake.text.view.ChatMessageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The settings tab: dark mode, bubble colour behind the ad pacing, feedback, rate, policy. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void reset() {
        // Clearing the singleton gives each test a new manager. Without it, the loaded ad and the
        // tap count would carry over between tests and change the pacing results.
        AdManager.instance = null;
    }

    /** The picked gradient stays in AppTheme's companion: give later tests the app's defaults. */
    @After
    public void defaultGradient() {
        // These three colours are what the tests treat as the app's default gradient, restored
        // because a bubble pick overwrites the shared value.
        AppTheme.setGradientColors(new int[] {Color.parseColor("#FF8FB2"), Color.parseColor("#A997FD"),
                Color.parseColor("#00E5FF")});
    }

    private static RecyclerView openSettings(MainActivity activity) {
        view(activity, ViewIds.linear_tab_settings).performClick();
        // settle comes after the tab click so the RecyclerView has laid out its rows before
        // anything looks up a child by index.
        settle();
        return view(activity, ViewIds.recycler_view_settings);
    }

    private static Switch darkSwitch(RecyclerView settings) {
        // Child 0 is the Dark mode row, as the assertion on row order shows.
        return settings.getChildAt(0).findViewById(ViewIds.img_icon_switch);
    }

    private static String storedTheme(MainActivity activity) {
        // This key holds the theme name. In these tests "black" means dark and "light" means
        // light.
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("audio_theme_model_value", null);
    }

    /** The next start of the app: App.onCreate as Android runs it, then MainActivity. */
    private static MainActivity restartApp() {
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        // Running App.onCreate again first re-reads the stored theme into the statics, so the
        // MainActivity started next shows the theme that will apply on the next launch.
        return start();
    }

    @Test
    public void darkModeSwitchRestartsInDarkAndTheNextStartKeepsIt() {
        MainActivity activity = start();
        RecyclerView settings = openSettings(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < settings.getChildCount(); i++) {
            rows.add(((TextView) settings.getChildAt(i).findViewById(ViewIds.txt_name_setting)).getText().toString());
        }
        assertEquals(Arrays.asList("Dark mode", "Bubble color", "Feedback", "Rate us", "Privacy policy"), rows);
        assertFalse(darkSwitch(settings).isChecked());

        darkSwitch(settings).performClick();
        assertEquals("black", storedTheme(activity));
        // The switch click stores "black", then finishes this activity and starts a replacement.
        // The replacement's intent is then built with setup() to check its theme.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        MainActivity dark = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(R.style.AppTheme_Base_Dark, (int) shadowOf(dark).callGetThemeResId());
        assertTrue(darkSwitch(openSettings(dark)).isChecked());

        AppTheme.setTheme(AppTheme.Theme.LIGHT, activity); // the statics as a new process has them
        // The statics are now LIGHT, so only the stored preference can turn the restarted activity
        // dark.
        assertEquals(R.style.AppTheme_Base_Dark, (int) shadowOf(restartApp()).callGetThemeResId());
    }

    @Test
    public void darkModeSwitchedOffRestartsLight() {
        // commit writes the value synchronously, so it is already stored before restartApp reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("audio_theme_model_value", "black").commit();
        MainActivity activity = restartApp();
        darkSwitch(openSettings(activity)).performClick();
        assertEquals("light", storedTheme(activity));
        MainActivity light = Robolectric.buildActivity(MainActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(R.style.AppTheme_Base_Light, (int) shadowOf(light).callGetThemeResId());
    }

    @Test
    public void bubbleColourPickStoresTheGradientAndTheChatBubblesUseIt() {
        // One contact with one message gives the chat screen a bubble at child 0, which the end of
        // this test inspects.
        ChatRepository.insertContact(new ContactModel(1L, "Ann", "", true, "", true));
        ChatRepository.insertMessage(new MessageChatModel(1L, 1L, "Hello", "", System.currentTimeMillis(), "", 0, "", 0));
        MainActivity activity = start();
        openSettings(activity).getChildAt(1).performClick();
        // idle lets the click's dialog come up before ShadowDialog is asked for the latest one.
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof GradientPickerDialog);
        assertTrue(picker.isShowing());
        RecyclerView gradients = picker.findViewById(ViewIds.recycler_view_gradient);
        // The picker shows one item for each entry in the gradient string array.
        assertEquals(activity.getResources().getStringArray(R.array.list_color_gradient_bubble).length,
                gradients.getAdapter().getItemCount());

        gradients.getChildAt(1).performClick(); // #0084FF/#00C6FF
        assertFalse(picker.isShowing());
        int[] picked = {Color.parseColor("#0084FF"), Color.parseColor("#00C6FF")};
        // The pick is stored as the signed decimal ARGB ints joined by "/". It is also held in
        // AppTheme, which is why @After puts the default back.
        assertEquals(picked[0] + "/" + picked[1], AppPreferences.getInstance().getString("key_list_colors_gradient", ""));
        assertArrayEquals(picked, AppTheme.getGradientColors());

        // Contacts tab, then its first row, opens the chat with Ann. settle after each click lets
        // the next list lay out.
        view(activity, ViewIds.linear_tab_contact).performClick();
        settle();
        ((RecyclerView) view(activity, ViewIds.recycler_view_contact)).getChildAt(0).performClick();
        settle();
        RecyclerView chat = view(activity, ViewIds.recycler_view_chat);
        ChatMessageView bubble = chat.getChildAt(0).findViewById(ViewIds.txt_body_chat);
        // The gradient shader's colours are read by reflection as colour longs. Color.toArgb turns
        // them back into ints so they compare with the picked pair in order.
        long[] painted = ReflectionHelpers.getField(bubble.gradientPaint.getShader(), "mColorLongs");
        assertEquals(picked.length, painted.length);
        for (int i = 0; i < picked.length; i++) {
            assertEquals(picked[i], Color.toArgb(painted[i]));
        }
    }

    @Test
    public void feedbackPolicyAndRateRows() {
        MainActivity activity = start();
        RecyclerView settings = openSettings(activity);
        settings.getChildAt(2).performClick();
        // Feedback starts a SENDTO intent with a mailto URI, and the privacy row starts a VIEW
        // intent for the link_policy string.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        settings.getChildAt(4).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(activity.getString(R.string.link_policy), policy.getDataString());

        // Rate us opens RateDialog straight away. "Not now" only closes it here and leaves the
        // activity running.
        settings.getChildAt(3).performClick();
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.btn_not_now).performClick();
        assertFalse(rate.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rateDialogFromTheSecondStartAndAGoodRatingOpensTheStore() {
        start();
        // The first start shows no rate dialog. The second start shows one at once.
        assertNull(ShadowDialog.getLatestDialog());
        MainActivity second = start();
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());

        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        // A 4-star rating with OK starts a VIEW intent for the store page of this package and sets
        // key_is_rate.
        rate.findViewById(R.id.btn_ok).performClick();
        Intent store = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + second.getPackageName(), store.getDataString());
        assertTrue(AppPreferences.getInstance().getBoolean("key_is_rate", false));

        start();
        // Once rated, a third start shows no new dialog, so the latest dialog is still the one
        // already used.
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void twoStarsAndOkNeitherOpenTheStoreNorMarkRated() {
        start();
        MainActivity second = start();
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(2);
        rate.findViewById(R.id.btn_ok).performClick();
        // With 2 stars, OK starts nothing, leaves key_is_rate false and keeps the dialog open.
        assertNull(shadowOf(second).getNextStartedActivity());
        assertFalse(AppPreferences.getInstance().getBoolean("key_is_rate", false));
        assertTrue(rate.isShowing());
    }

    @Test
    public void notNowClosesTheAppOnlyWhenShownByBackAtTheRoot() {
        start();
        MainActivity second = start();
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.btn_not_now).performClick();
        assertFalse(rate.isShowing());
        assertFalse(second.isFinishing());

        // Back at the root shows the rate dialog again. "Not now" from that path finishes the
        // activity, unlike the same button after the dialog appeared on start.
        second.onBackPressed();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.btn_not_now).performClick();
        assertTrue(second.isFinishing());
    }

    /** Taps Bubble color, tells whether an ad was shown, closes the picker, lets the ad reload. */
    private static boolean tapBubble(RecyclerView settings) {
        settings.getChildAt(1).performClick();
        // A shown interstitial is used up, so "no longer loaded" straight after the tap means this
        // tap showed an ad.
        boolean adShown = !AdManager.instance.interstitialAd.isLoaded();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof GradientPickerDialog && picker.isShowing());
        picker.dismiss();
        // Two seconds of main-looper time let the manager load the next interstitial before the
        // next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return adShown;
    }

    @Test
    public void adPacingShowsTheFirstAdAtOnceThenEverySecondTap() {
        MainActivity activity = start();
        // The manager is created after the activity starts, and idle lets its first interstitial
        // load before any tap.
        AdManager.Companion.getInstance(activity);
        idle(); // the first interstitial loads
        RecyclerView settings = openSettings(activity);
        List<Boolean> ads = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            ads.add(tapBubble(settings));
        }
        // Traced over six taps: tap 1 shows an ad, taps 2 and 3 do not, tap 4 does, tap 5 does
        // not, tap 6 does.
        assertEquals(Arrays.asList(true, false, false, true, false, true), ads);
        // After every picker has closed, no observer is left registered on the manager.
        assertTrue(AdManager.instance.observers.isEmpty());
    }

    @Test
    public void removedAdsShowNoAdAndCountNothing() {
        MainActivity activity = start();
        // The removal flag is set before the manager is made. The tap then leaves the interstitial
        // loaded and never sets the count flag.
        AppPreferences.getInstance().putBoolean("key_remove_ads_app", true);
        AdManager.Companion.getInstance(activity);
        idle();
        openSettings(activity).getChildAt(1).performClick();
        assertTrue(AdManager.instance.interstitialAd.isLoaded());
        assertFalse(AppPreferences.getInstance().getBoolean("KEY_VALUE_NUMBER_ADMOB_CHECK", false));
    }

    @Test
    public void failedLoadsRetryAfterADoublingDelay() {
        AdManager manager = AdManager.Companion.getInstance(start());
        idle();
        // Two load failures in a row leave the delay at 8000 ms.
        manager.adListener.onAdFailedToLoad(3);
        manager.adListener.onAdFailedToLoad(3);
        assertEquals(8000, manager.retryDelayMs);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(8000, manager.retryDelayMs);
        // At 1999 ms nothing has changed. At 2000 ms the pending retry has run, and its successful
        // load puts the delay back to 2000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2000, manager.retryDelayMs); // the first retry loaded
    }
}
