/*
 * Runnable that AdEventListener posts after a failed load, using the current backoff delay. When
 * run, it requests a fresh load on the manager's interstitial ad, or does nothing if there is
 * none.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class RetryTask implements Runnable {
    public RetryTask(AdEventListener adEventListener) {
        this.listener = adEventListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (AdManager.getInterstitialAd(RetryTask.this.listener.manager) != null) {
            InterstitialAd interstitialAd = AdManager.getInterstitialAd(RetryTask.this.listener.manager);
            if (interstitialAd != null) {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }
    public final AdEventListener listener;
}
