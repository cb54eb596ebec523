// Stand-in for the Google Mobile Ads SDK (pre-20 API), which is not served here: a banner view
// that layouts inflate; it takes the request and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; the SDK's loadAd fetches an ad and shows it in the banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
