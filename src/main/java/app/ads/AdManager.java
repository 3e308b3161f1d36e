/*
 * Owns a single interstitial ad. The constructor initializes the Mobile Ads SDK, creates the ad
 * with the full-screen unit id from resources, attaches an AdEventListener and requests the first
 * ad. Companion.getInstance builds this singleton lazily under a lock. maybeShowAd uses counters
 * in AppPreferences to decide whether a call tries showAd. Whenever no ad is shown, observers get
 * showBottomDialog instead. The listener reads and rewrites retryDelayMs through the static
 * accessors.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;

import com.welverel.chatfake.text.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import app.ui.ids.preferences.AppPreferences;
import app.settings.SettingsFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * モバイルの広告を制御するクラスです。
 * AdMob　SDKを初期化します。 
 * フルスクリーン広告をロードします。
 * ・Companion.getInstance()にて取得します。
 * ・showAd()にて広告を表示します。
 * **/

public final class AdManager {

    public final AdEventListener adListener;
    public InterstitialAd interstitialAd;
    public final String fullScreenId;
    /**
     * Backoff delay in milliseconds for reloads. It starts at 2000, the listener doubles it on
     * each failed load, and a load or a close resets it to 2000.
     */
    public int retryDelayMs;
    public final String appId;
    public Context context;
    public final ArrayList<Object> pendingItems;


    public AdManager(Context context, DefaultConstructorMarker marker) {
        this.pendingItems = new ArrayList<>();
        this.context = context;
        String string = this.context.getString(R.string.app_id);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.app_id)");
        this.appId = string;
        Intrinsics.checkExpressionValueIsNotNull(this.context.getString(R.string.banner_id), "context.getString(R.string.banner_id)");
        Intrinsics.checkExpressionValueIsNotNull(this.context.getString(R.string.reward_id), "context.getString(R.string.reward_id)");
        String string2 = this.context.getString(R.string.full_screen_id);
        Intrinsics.checkExpressionValueIsNotNull(string2, "context.getString(R.string.full_screen_id)");
        this.fullScreenId = string2;
        this.retryDelayMs = 2000;
        this.adListener = new AdEventListener(this);
        ArrayList<AdObserver> arrayList = new ArrayList<>();
        this.observers = arrayList;

        MobileAds.initialize(this.context, this.appId, null); // mobile ads in the application
        Context context2 = this.context;
        String str = this.fullScreenId;

        // interstitialAd is still null in a new instance, so this block creates the ad, sets the
        // full-screen unit and attaches the listener before any load is requested.
        if (this.interstitialAd == null) {
            this.interstitialAd = new InterstitialAd(context2);
            InterstitialAd interstitialAd = this.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.setAdUnitId(str);
            }
            InterstitialAd interstitialAd2 = this.interstitialAd;
            if (interstitialAd2 != null) {
                interstitialAd2.setAdListener(adListener);
            }
        }

        Boolean bool = null;

        InterstitialAd interstitialAd3 = this.interstitialAd;
        if (interstitialAd3 != null) {
            bool = interstitialAd3.isLoaded();
        }

        // A first request is made only while no ad is loaded; later loads come from ReloadTask and
        // RetryTask.
        if (bool != null) {
            if (!bool) {
                InterstitialAd interstitialAd4 = this.interstitialAd;
                if (interstitialAd4 != null) {
                    interstitialAd4.loadAd(new AdRequest.Builder().build());
                }
            }

            this.defaultDelayMs = 2000;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }



    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultMarker) {
        }

        public final AdManager getInstance(Context context) {

            AdManager adManager;

            // Locking on the Companion keeps two threads from building two managers. The first
            // context passed is the one all later callers share.
            synchronized (this) {
                if (context != null) {
                    if (AdManager.instance == null) {
                        AdManager.instance = new AdManager(context, null);
                        MobileAds.initialize(context, null, null);
                    }

                    adManager = AdManager.instance;
                    if (adManager != null) {

                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                } else {
                    // A null context throws here through the Kotlin parameter check, before any
                    // manager is created.
                    Intrinsics.checkParameterIsNotNull(context, "context");
                    throw null;
                }

            }

            return adManager;
        }
    }



    /**
     * Objects notified of ad events. Every notifying loop casts each entry to SettingsFragment, so
     * entries must be SettingsFragment instances.
     */
    public final ArrayList<AdObserver> observers;
    public int defaultDelayMs;

    @SuppressLint("StaticFieldLeak")
    public static AdManager instance;
    public static final Companion Companion = new Companion(null);



    /**
     * Returns true only when a loaded ad was shown. Otherwise every observer gets showBottomDialog
     * and the result is false.
     */
    public final boolean showAd() {
        boolean present;
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            Boolean bool = interstitialAd != null ? interstitialAd.isLoaded() : null;
            if (bool != null) {
                if (bool) {
                    InterstitialAd interstitialAd2 = this.interstitialAd;
                    if (interstitialAd2 != null) {
                        interstitialAd2.show();
                    }
                    present = true;
                    return present;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        for (SettingsFragment settingsFragment : (ArrayList<SettingsFragment>) (ArrayList) this.observers) {
            settingsFragment.showBottomDialog();
        }
        present = false;
        return present;
    }


    /**
     * Does nothing once key_remove_ads_app is true. Phase one: KEY_VALUE_NUMBER_ADMOB_FIRST starts
     * at 1, and an ad is shown on the call where it equals num, which also sets
     * KEY_VALUE_NUMBER_ADMOB_CHECK. With num 3, calls one and two raise the counter to 2 and 3 and
     * show the dialog, and call three shows the ad. Phase two: KEY_VALUE_NUMBER_ADMOB counts up
     * from 0. With maxCount 3, stored values 0, 1 and 2 become 1, 2 and 3, with a dialog each
     * time. At 3 the ad is shown and 1 is stored, so after that every third call tries an ad.
     */
    public final void maybeShowAd(int num, int maxCount) {
        if (AppPreferences.getInstance().getBoolean("key_remove_ads_app", false)) {
            return;
        }
        int firstPhaseCount = AppPreferences.getInstance().getInt("KEY_VALUE_NUMBER_ADMOB_FIRST", 1);
        boolean firstPhaseDone = AppPreferences.getInstance().getBoolean("KEY_VALUE_NUMBER_ADMOB_CHECK", false);

        if (firstPhaseCount == num && !firstPhaseDone) {
            showAd();
            AppPreferences.getInstance().putBoolean("KEY_VALUE_NUMBER_ADMOB_CHECK", true);
        } else if (!firstPhaseDone) {
            AppPreferences.getInstance().putInt("KEY_VALUE_NUMBER_ADMOB_FIRST", firstPhaseCount + 1);
            Iterator<SettingsFragment> it = ((ArrayList<SettingsFragment>) (ArrayList) this.observers).iterator();

            while (it.hasNext()) {
                SettingsFragment next = it.next();
                next.showBottomDialog();
            }
        } else {
            int count = AppPreferences.getInstance().getInt("KEY_VALUE_NUMBER_ADMOB", 0);
            if (count == maxCount) {
                showAd();
                AppPreferences.getInstance().putInt("KEY_VALUE_NUMBER_ADMOB", 1);
            } else if (count > maxCount) {
                AppPreferences.getInstance().putInt("KEY_VALUE_NUMBER_ADMOB", 0);
            } else {
                AppPreferences.getInstance().putInt("KEY_VALUE_NUMBER_ADMOB", count + 1);
                Iterator<SettingsFragment> it2 = ((ArrayList<SettingsFragment>) (ArrayList) AdManager.this.observers).iterator();
                while (it2.hasNext()) {
                    SettingsFragment next2 = it2.next();
                    next2.showBottomDialog();
                }
            }
        }
    }


    /**
     * These static accessors let AdEventListener, ReloadTask and RetryTask read and change this
     * manager's state.
     */
    public static final int getRetryDelay(AdManager adManager) {
        return adManager.retryDelayMs;
    }

    public static final void setRetryDelay(AdManager adManager, int delayMs) {
        adManager.retryDelayMs = delayMs;
    }

    public static final InterstitialAd getInterstitialAd(AdManager adManager) {
        return adManager.interstitialAd;
    }

    public static final ArrayList getObservers(AdManager adManager) {
        return adManager.observers;
    }


    public interface AdObserver {
    }

}
