// Stand-in for the Google Mobile Ads SDK (pre-20 API), which is not served here: it holds only the
// members this app calls, reaches no network and serves no ads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * Ignores the device ID; the SDK's builder records it so that device gets test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
