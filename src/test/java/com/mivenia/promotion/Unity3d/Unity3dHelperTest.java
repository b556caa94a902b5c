package com.mivenia.promotion.Unity3d;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.mivenia.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Unity3dHelperTest {

    private Activity game;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = game;
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void nativeAdShowsAndHides() {
        // The device's own id, which Robolectric leaves unset
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2d8c1a9b3e7046");
        Unity3dHelper.addTestDevices();
        Unity3dHelper.initNativeAds(0.75f);
        Unity3dHelper.fetchNativeAds(0.75f);
        shadowOf(Looper.getMainLooper()).idle();
        Unity3dHelper.showNativeAds(0.75f);
        shadowOf(Looper.getMainLooper()).idle();

        View ad = game.findViewById(R.id.nadsContainer);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The ad's top is expected at the fraction times the screen height, cut to an int: on an
        // 800 px tall screen, 0.75 gives 600.
        assertEquals((int) (0.75f * game.getResources().getDisplayMetrics().heightPixels), ad.getTop());
        assertEquals("Test Ad: Stand-in ad", text(R.id.nadsTitle));
        assertTrue(text(R.id.nadsBody).contains("ca-app-pub-3940256099942544/2247696110"));
        assertEquals("Open stand-in ad", text(R.id.nadsCtaBtn));

        // This is checked without idling the looper, so hiding must take effect synchronously.
        Unity3dHelper.hidehNativeAds();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void showBeforeFetchShowsNothing() {
        Unity3dHelper.initNativeAds(0.5f);
        Unity3dHelper.showNativeAds(0.5f);
        assertEquals(View.GONE, game.findViewById(R.id.nadsContainer).getVisibility());
    }

    @Test
    public void vibrateLasts50ms() {
        Unity3dHelper.doVibrate();
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }
}
