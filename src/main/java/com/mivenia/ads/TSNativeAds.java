/*
 * Shows one native ad as an overlay above the game's own content, placed by a vertical fraction of
 * the screen. initNativeAds inflates the ad layout, adds it hidden and places it. fetchNativeAds
 * moves it and requests an ad, which is stored and bound into the view when it arrives.
 * showNativeAds makes the view visible only once an ad is stored, and hideNativeAds hides it.
 * adView and nativeAd are static and shared by every call, so init has to come first, and all view
 * work runs on the UI thread.
 */
package com.mivenia.ads;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mivenia.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;

/**
 * Native ads for the game. The float value of init, fetch and show is where the ad sits: the top of
 * the ad view as a fraction of the screen height (0 top, 1 bottom). Unity calls these from its own
 * thread, so view work goes through runOnUiThread.
 */
public class TSNativeAds {

    private static final String TAG = TSNativeAds.class.getSimpleName();
    // Google's published sample ad unit for native ads
    public static final String NATIVE_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

    private static NativeAdView adView;
    /**
     * Last ad given to onNativeAdLoaded; showNativeAds checks this, not the view, to decide
     * whether there is anything to show, and a failed fetch leaves it unchanged.
     */
    private static NativeAd nativeAd;

    /**
     * Register this device as a test device: its id is the MD5 of ANDROID_ID in upper case hex
     */
    public static void addTestDevices(Activity activity) {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // Any failure here, including a null id or no MD5 provider, ends in the catch below
            // and leaves the request configuration unchanged.
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes("UTF-8"));
            // The digest is read as a positive number and zero-padded to 32 upper-case hex digits,
            // so leading zero bytes survive: a digest starting with byte 0x0A prints as 0A..., not
            // A....
            String deviceId = String.format(Locale.US, "%032X", new BigInteger(1, digest));
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                    .setTestDeviceIds(Arrays.asList(deviceId)).build());
        } catch (Exception e) {
            Log.e(TAG, "Unable to register the test device: " + e);
        }
    }

    public static void initNativeAds(final Activity activity, final float value) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MobileAds.initialize(activity);
                // A new view holds no ad yet
                nativeAd = null;
                adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.nativeads, null);
                adView.setVisibility(View.GONE);
                // Full width, natural height, anchored at the top with FrameLayout params, so the
                // top margin that place sets alone decides the vertical position.
                activity.addContentView(adView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
                place(activity, value);
            }
        });
    }

    public static void fetchNativeAds(final Activity activity, final float value) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Moved before loading, so a new position applies even if the load fails.
                place(activity, value);
                AdLoader adLoader = new AdLoader.Builder(activity, NATIVE_AD_UNIT_ID)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd ad) {
                                nativeAd = ad;
                                bind(ad);
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                // A failure is only logged; nativeAd and the view keep what they
                                // held before.
                                Log.e(TAG, "Native ad failed to load: " + error.getMessage());
                            }
                        })
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public static void showNativeAds(final Activity activity, final float value) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (nativeAd == null) {
                    Log.e(TAG, "showNativeAds: no native ad is loaded");
                    return;
                }
                place(activity, value);
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void hideNativeAds(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before initNativeAds there is no view, and hiding does nothing.
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
            }
        });
    }

    private static void place(Activity activity, float value) {
        if (adView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adView.getLayoutParams();
            // The margin is the fraction times the display height, truncated: 0.75 on a 1920-pixel
            // display puts the ad's top at 1440. The params are the FrameLayout ones from
            // addContentView, and setting them again makes the view lay out at the new margin.
            lp.topMargin = (int) (value * activity.getResources().getDisplayMetrics().heightPixels);
            adView.setLayoutParams(lp);
        }
    }

    /**
     * Fills each asset view from the ad and registers it with the ad view, then attaches the ad
     * once all four are registered. Without a view from initNativeAds nothing is bound, though the
     * ad stays stored.
     */
    private static void bind(NativeAd ad) {
        if (adView == null) {
            return;
        }
        TextView title = adView.findViewById(R.id.nadsTitle);
        title.setText(ad.getHeadline());
        adView.setHeadlineView(title);
        TextView body = adView.findViewById(R.id.nadsBody);
        body.setText(ad.getBody());
        adView.setBodyView(body);
        ImageView icon = adView.findViewById(R.id.nadsIcon);
        icon.setImageDrawable(ad.getIcon().getDrawable());
        adView.setIconView(icon);
        Button cta = adView.findViewById(R.id.nadsCtaBtn);
        cta.setText(ad.getCallToAction());
        adView.setCallToActionView(cta);
        adView.setNativeAd(ad);
    }
}
