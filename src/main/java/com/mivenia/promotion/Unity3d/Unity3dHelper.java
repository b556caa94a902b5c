/*
 * Static pass-through methods that give the promotion, vibration and native-ad routines the
 * current Unity activity, so callers need no activity reference of their own. No state is kept
 * here.
 */
package com.mivenia.promotion.Unity3d;

import com.mivenia.ads.TSNativeAds;
import com.mivenia.promotion.Promotion;
import com.mivenia.promotion.Utils;
import com.unity3d.player.UnityPlayer;

public class Unity3dHelper
{

    public static void showPromotion()
    {
        // The activity is read at call time, so each call uses whatever
        // UnityPlayer.currentActivity holds at that moment.
        Promotion.loadAndShow(UnityPlayer.currentActivity);
    }

    public static void doVibrate()
    {
        Utils.StartShock(UnityPlayer.currentActivity);
    }

    public static void addTestDevices()
    {
        TSNativeAds.addTestDevices(UnityPlayer.currentActivity);
    }

    /**
     * The float is passed to TSNativeAds unchanged, and that method decides what it means.
     */
    public static void initNativeAds(float value)
    {
        TSNativeAds.initNativeAds(UnityPlayer.currentActivity, value);
    }

    public static void fetchNativeAds(float value)
    {
        TSNativeAds.fetchNativeAds(UnityPlayer.currentActivity, value);
    }

    public static void showNativeAds(float value)
    {
        TSNativeAds.showNativeAds(UnityPlayer.currentActivity, value);
    }

    public static void hidehNativeAds()
    {
        TSNativeAds.hideNativeAds(UnityPlayer.currentActivity);
    }

}
