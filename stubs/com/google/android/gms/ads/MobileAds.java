/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members that
 * com.mivenia.ads.TSNativeAds calls. It keeps the request configuration; initialising does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    /**
     * This does nothing here; the real call starts the SDK's initialization.
     */
    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
