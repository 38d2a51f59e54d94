// Stand-in for the ad SDK's request, not the SDK: the stand-in's loadAd needs nothing from it.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
