// Stand-in for the Google Mobile Ads SDK (pre-20 API), which is not served here: initialising has
// nothing to set up, so the listener is called back at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Called before initialize returns; the SDK calls back later.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
