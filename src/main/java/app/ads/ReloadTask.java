/*
 * Runnable that AdEventListener posts after an ad is closed. When run, it asks the manager's
 * interstitial ad for a fresh load with a new AdRequest, and does nothing if the manager has no
 * ad.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class ReloadTask implements Runnable {

    public ReloadTask(AdEventListener adEventListener) {
        this.listener = adEventListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (AdManager.getInterstitialAd(ReloadTask.this.listener.manager) != null) {
            InterstitialAd interstitialAd = AdManager.getInterstitialAd(ReloadTask.this.listener.manager);
            if (interstitialAd != null) {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }
    public final AdEventListener listener;
}
