// Stand-in for Google Mobile Ads' MobileAds (not served here): nothing to start, no ad service.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Empty body: the Mobile Ads SDK is never started here.
     */
    public static void initialize(Context context, String applicationCode, Object settings) {
    }
}
