/*
 * Receives interstitial ad events, passes each one to the manager's observers, then handles
 * reloading. Closing and loading reset the manager's shared retry delay to 2000 ms. A failed load
 * schedules a retry after the current delay and doubles it. Reloads are posted to the calling
 * thread's Looper through ReloadTask and RetryTask.
 */
package app.ads;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

import app.settings.SettingsFragment;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * AdListener can listen an ad’s state change events.
 * 広告の状態の変化イベントをリッスンすることができます。
 * **/
public final class AdEventListener extends AdListener {

    public AdEventListener(AdManager adManager) {
        this.manager = adManager;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
        ArrayList arrayList = AdManager.getObservers(AdEventListener.this.manager);


        for (Object obj : arrayList) {
            ((SettingsFragment) obj).showBottomDialog();
        }
        // The delay is reset before scheduling, so the reload after a close always waits 2000 ms,
        // whatever failures came before.
        AdManager.setRetryDelay(AdEventListener.this.manager, 2000);
        new Handler().postDelayed(new ReloadTask(AdEventListener.this), AdManager.getRetryDelay(AdEventListener.this.manager));
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(int errorCode) {
        Iterator it = AdManager.getObservers(AdEventListener.this.manager).iterator();


        while (it.hasNext()) {
            ((SettingsFragment) it.next()).onAdFailedToLoad(errorCode);
        }
        // The retry uses the delay read before doubling, so successive failures wait 2000, 4000,
        // then 8000 ms until onAdLoaded or onAdClosed resets it.
        new Handler().postDelayed(new RetryTask(AdEventListener.this), AdManager.getRetryDelay(AdEventListener.this.manager));
        AdManager.setRetryDelay(AdEventListener.this.manager, AdManager.getRetryDelay(AdEventListener.this.manager) * 2);
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {

        for (Object obj : AdManager.getObservers(AdEventListener.this.manager)) {
            ((SettingsFragment) obj).onAdLoaded();
        }
        AdManager.setRetryDelay(AdEventListener.this.manager, 2000);
    }

    public final AdManager manager;
}
