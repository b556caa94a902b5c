package com.mivenia.promotion.Unity3d;

import android.app.Activity;

import com.mivenia.ads.TSNativeAds;
import com.mivenia.promotion.Promotion;
import com.mivenia.promotion.Utils;
import com.unity3d.player.UnityPlayer;

/**
 * Each method reads UnityPlayer.currentActivity at call time instead of caching it, so every call
 * uses whichever activity Unity holds at that moment.
 */
public class Unity3dHelper
{

    public static void showPromotion()
    {
        Activity context = UnityPlayer.currentActivity;
        Promotion.loadAndShow(context);
    }

    public static void doVibrate()
    {
        Activity context = UnityPlayer.currentActivity;
        Utils.StartShock(context);
    }

    public static void addTestDevices()
    {
        Activity context = UnityPlayer.currentActivity;
        TSNativeAds.addTestDevices(context);
    }

    /**
     * The float is passed to TSNativeAds unchanged; its meaning and range are set there.
     */
    public static void initNativeAds(float value)
    {
        Activity context = UnityPlayer.currentActivity;
        TSNativeAds.initNativeAds(context, value);
    }

    public static void fetchNativeAds(float value)
    {
        Activity context = UnityPlayer.currentActivity;
        TSNativeAds.fetchNativeAds(context, value);
    }

    public static void showNativeAds(float value)
    {
        Activity context = UnityPlayer.currentActivity;
        TSNativeAds.showNativeAds(context, value);
    }

    public static void hidehNativeAds()
    {
        Activity context = UnityPlayer.currentActivity;
        TSNativeAds.hideNativeAds(context);
    }

}
