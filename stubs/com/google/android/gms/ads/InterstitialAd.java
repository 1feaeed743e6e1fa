// Stand-in for Google Mobile Ads: an interstitial that loads at once and closes as soon as shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        adListener.onAdLoaded();
    }

    /**
     * Calls onAdClosed at once; the real ad displays first.
     */
    public void show() {
        adListener.onAdClosed();
    }
}
