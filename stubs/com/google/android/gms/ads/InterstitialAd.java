// Stand-in for the Google Mobile Ads SDK (pre-20 API), which is not served here: a full-screen ad
// that never loads, so show() does nothing, as the real one does before its ad has loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Empty; the SDK fetches the ad here.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void show() {
    }
}
