// Stand-in for the ad SDK's interstitial, not the SDK: no network and no real ad. loadAd makes
// it ready at once; show() uses it up and reports the close on the main thread, as a real ad
// does when the user dismisses it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd {

    private final Handler mainHandler;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * The ad unit id is ignored in this stub, while the SDK's interstitial uses it to choose the
     * ad it loads.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        adListener.onAdLoaded();
    }

    /** Whether an ad is loaded and ready to show. */
    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            mainHandler.post(() -> adListener.onAdClosed());
        }
    }
}
