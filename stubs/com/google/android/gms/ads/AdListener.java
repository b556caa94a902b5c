/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the listener of an ad load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
