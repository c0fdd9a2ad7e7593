// Stand-in for Google Mobile Ads (not rebuilt): what a full-screen ad reports while it shows.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
