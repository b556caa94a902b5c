/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): an ad request, with nothing to
 * set.
 */
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * This builder accepts no settings, unlike the real builder, which takes keywords, a content
     * URL and more.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
