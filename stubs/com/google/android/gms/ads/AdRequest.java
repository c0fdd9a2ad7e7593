// Stand-in for Google Mobile Ads (not rebuilt; the served play-services-ads can't be resolved here):
// a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
