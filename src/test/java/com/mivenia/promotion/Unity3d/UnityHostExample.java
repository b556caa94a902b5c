/*
 * An example run rather than an assertion test: it plays Unity's side against a live promo server
 * and prints what the helper produced. It calls showPromotion, polls until a started activity
 * appears, and builds PromotionActivity from that intent by hand. For a video promotion it fakes
 * surface creation so playback can begin, then reports which views are shown. It then prints the
 * vibration length and the native ad's state after each of init, fetch, show and hide. Getting no
 * promotion is the only failure it raises.
 */
package com.mivenia.promotion.Unity3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivenia.R;
import com.mivenia.promotion.Promotion;
import com.mivenia.promotion.PromotionActivity;
import com.mivenia.promotion.VideoLoader;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Unity's part, and no more, on Robolectric (the Android host): the game's activity calls
 * Unity3dHelper as Unity's scripts do, and the device plays any video. Run with the README's
 * command, while the stand-in promo server is up.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    private Activity player;

    @Test
    public void run() throws Exception {
        player = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = player;
        Settings.Secure.putString(player.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2d8c1a9b3e7046");
        // Every media source reports a 30000 ms duration and no preparation delay, so the shadow
        // media player has info for whatever video URL the promotion uses.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(30000, 0);
            }
        });

        Unity3dHelper.showPromotion();
        Intent intent = null;
        // This polls at most 1000 times, each an idle plus a 10 ms sleep, so it waits at least
        // about 10 s in all. getNextStartedActivity takes the intent off the queue, so each intent
        // is read only once.
        for (int i = 0; i < 1000 && intent == null; i++) {
            idle();
            intent = shadowOf(player).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("No promotion opened: is the promo server up, and promotion.campaign.link set?");
        }
        // Robolectric records started activities but does not launch them, so the screen is built
        // from the captured intent to give it the same extras.
        PromotionActivity screen = Robolectric.buildActivity(PromotionActivity.class, intent).setup().get();
        // A missing type extra defaults to 1 and is reported as an image; only 2 takes the video
        // branch.
        int type = intent.getIntExtra(Promotion.EXTRA_PROMOTION_TYPE, 1);
        System.out.println("Promotion: type " + type + (type == 2 ? " (video)" : " (image)")
                + " for " + intent.getStringExtra(Promotion.EXTRA_PACKAGE_NAME));
        if (type == 2) {
            SurfaceView surface = screen.findViewById(R.id.surfaceView);
            // The fake surface holder never creates a surface by itself, so each registered
            // callback is told the surface exists, as a real device would do once the view is laid
            // out.
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(surface.getHolder());
            }
            System.out.println("  video " + intent.getStringExtra(Promotion.EXTRA_VIDEO_URL) + " playing: "
                    + VideoLoader.getCurrentInstance().getMediaPlayer().isPlaying());
            // This waits up to 300 rounds, about 3 s, for the play button; if it never shows, the
            // loop just ends and the printout reports it as not shown.
            for (int i = 0; i < 300 && screen.findViewById(R.id.ivPlay).getVisibility() != View.VISIBLE; i++) {
                idle();
            }
            System.out.println("  header shown: " + shown(screen, R.id.ivHeader) + ", logo shown: "
                    + shown(screen, R.id.ivLogo) + ", play shown: " + shown(screen, R.id.ivPlay));
        } else {
            System.out.println("  banner " + intent.getStringExtra(Promotion.EXTRA_TMP_IMAGE_PATH)
                    + " shown: " + shown(screen, R.id.banner_image));
        }
        View content = screen.findViewById(R.id.content_view);
        // These are layout parameters, not measured sizes, so MATCH_PARENT prints as -1 and
        // WRAP_CONTENT as -2.
        System.out.println("  shown at " + content.getLayoutParams().width + "x" + content.getLayoutParams().height
                + " px on a " + screen.getWindowManager().getDefaultDisplay().getWidth() + "x"
                + screen.getWindowManager().getDefaultDisplay().getHeight() + " px screen");

        Unity3dHelper.doVibrate();
        Vibrator vibrator = (Vibrator) player.getSystemService(Context.VIBRATOR_SERVICE);
        System.out.println("Vibration: " + shadowOf(vibrator).getMilliseconds() + " ms");

        Unity3dHelper.addTestDevices();
        Unity3dHelper.initNativeAds(0.75f);
        printAd("initNativeAds(0.75)");
        Unity3dHelper.fetchNativeAds(0.75f);
        idle();
        printAd("fetchNativeAds(0.75)");
        Unity3dHelper.showNativeAds(0.75f);
        idle();
        printAd("showNativeAds(0.75)");
        Unity3dHelper.hidehNativeAds();
        idle();
        printAd("hidehNativeAds()");
    }

    private void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs only tasks already queued on the main thread; the sleep gives other threads
        // time to finish their work and post results.
        Thread.sleep(10);
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void printAd(String call) {
        View ad = player.findViewById(R.id.nadsContainer);
        System.out.println("Native ad after " + call + ": "
                + (ad.getVisibility() == View.VISIBLE ? "visible" : "hidden")
                + ", placed at " + ((ViewGroup.MarginLayoutParams) ad.getLayoutParams()).topMargin + " of " + player.getResources().getDisplayMetrics().heightPixels
                + " px, title \"" + ((TextView) player.findViewById(R.id.nadsTitle)).getText()
                + "\", body \"" + ((TextView) player.findViewById(R.id.nadsBody)).getText()
                + "\", button \"" + ((TextView) player.findViewById(R.id.nadsCtaBtn)).getText() + "\"");
    }
}
