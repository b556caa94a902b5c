/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here). It serves no real ads: each
 * request is answered on the main thread with one plain native ad that says it is a stand-in for
 * its ad unit, marked as a test ad when this device's id (the MD5 of ANDROID_ID in upper case hex)
 * is among the request configuration's test device ids.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.ads.nativead.NativeAd;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

public class AdLoader {

    private final Context context;
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.context = builder.context;
        this.adUnitId = builder.adUnitId;
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    /**
     * The request argument is ignored and nothing goes over the network, whereas the real AdLoader
     * sends the request to the ad service and reports the served ad or its error.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(new LoadAdError("Invalid request: no ad unit id"));
                    }
                    return;
                }
                String prefix = isTestDevice() ? "Test Ad: " : "";
                nativeAdListener.onNativeAdLoaded(new NativeAd(
                        prefix + "Stand-in ad",
                        prefix + "A stand-in native ad for ad unit " + adUnitId,
                        "Open stand-in ad",
                        new ColorDrawable(Color.rgb(255, 160, 0))));
            }
        });
    }

    /**
     * Here the test-ad label is decided locally from the device id. A null ANDROID_ID throws
     * inside the try and counts as not a test device.
     */
    private boolean isTestDevice() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes("UTF-8"));
            String deviceId = String.format(Locale.US, "%032X", new BigInteger(1, digest));
            return MobileAds.getRequestConfiguration().getTestDeviceIds().contains(deviceId);
        } catch (Exception e) {
            return false;
        }
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
