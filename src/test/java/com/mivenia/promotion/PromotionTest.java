/*
 * Robolectric tests that run Promotion end to end against a PromoServer. They cover the choice of
 * app by install state and display count, image and video promotions, fallback when a video errors
 * or times out, error codes, and refusal of overlapping calls. Background loaders make real HTTP
 * requests to the local server, and PromoServer.waitFor idles the main looper so their posted
 * callbacks run. Promotion and VideoLoader keep static state, so each test starts by clearing it.
 */
package com.mivenia.promotion;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.mivenia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    private static final String VIDEO_APP = "com.example.videogame";
    private static final String IMAGE_APP = "com.example.imagegame";

    private PromoServer server;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        // Static fields can carry over between tests in one run; clearing the promotion, the shown
        // flag and any current video loader keeps one test's leftovers out of the next.
        Promotion.promotion = null;
        Promotion.resetPromotionShownFlag();
        if (VideoLoader.getCurrentInstance() != null) {
            VideoLoader.getCurrentInstance().release();
        }
        server = new PromoServer();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * An installed package is passed over by the campaign, as the tests below rely on.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(game.getPackageManager()).installPackage(info);
    }

    /**
     * Registers promo.mp4 with Robolectric's media player shadow as a 10-second clip whose
     * preparation takes preparationDelay ms; the error test relies on a video that is not
     * registered here.
     */
    private void playable(long preparationDelay) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url("promo.mp4")),
                new ShadowMediaPlayer.MediaInfo(10000, (int) preparationDelay));
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so after this call only further
     * starts are seen.
     */
    private Intent waitForPromotion() throws Exception {
        final Intent[] started = new Intent[1];
        PromoServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(game).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(PromotionActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * Reads the stored count, not the in-memory one, so it shows what increaseDisplayCount
     * persisted.
     */
    private int displayCount(String packageName) {
        return Campaign.getDisplayCounts(game).getInt(packageName, 0);
    }

    @Test
    public void videoPromotionPlaysOnTheScreen() throws Exception {
        // With immediate preparation and nothing installed, the video app is chosen, and the
        // intent carries type 2 and no image path.
        playable(0);
        Promotion.loadAndShow(game);
        Intent intent = waitForPromotion();
        assertEquals(2, intent.getIntExtra(Promotion.EXTRA_PROMOTION_TYPE, 0));
        assertEquals(VIDEO_APP, intent.getStringExtra(Promotion.EXTRA_PACKAGE_NAME));
        assertEquals(server.url("promo.mp4"), intent.getStringExtra(Promotion.EXTRA_VIDEO_URL));
        assertEquals(1280, intent.getIntExtra(Promotion.EXTRA_VIDEO_WIDTH, 0));
        assertNull(intent.getStringExtra(Promotion.EXTRA_TMP_IMAGE_PATH));
        assertEquals(1, displayCount(VIDEO_APP));

        final PromotionActivity screen = Robolectric.buildActivity(PromotionActivity.class, intent).setup().get();
        SurfaceView surface = screen.findViewById(R.id.surfaceView);
        SurfaceHolder holder = surface.getHolder();
        // The fake holder only records callbacks; the test calls each surfaceCreated itself, and
        // the player is then expected to be playing.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        MediaPlayer player = VideoLoader.getCurrentInstance().getMediaPlayer();
        assertTrue(player.isPlaying());
        // An error while it plays is not a failed preparation: the player is kept, no fallback.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        // finish already ran on prepare, so onError's finish(true) returns false and nothing is
        // released.
        assertSame(player, VideoLoader.getCurrentInstance().getMediaPlayer());
        // 1280x720 fitted into 92% of the screen's width
        int width = (int) (screen.getWindowManager().getDefaultDisplay().getWidth() * 0.92);
        View content = screen.findViewById(R.id.content_view);
        assertEquals(width, content.getLayoutParams().width);
        // On a 1000-pixel-wide screen: 920 wide and 920 / 1280 * 720 = 517.5, so 517 high.
        assertEquals((int) ((float) width / 1280 * 720), content.getLayoutParams().height);

        // These views become visible asynchronously, so they are polled rather than checked once.
        PromoServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.findViewById(R.id.ivHeader).getVisibility() == View.VISIBLE
                        && screen.findViewById(R.id.ivLogo).getVisibility() == View.VISIBLE
                        && screen.findViewById(R.id.ivPlay).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void imagePromotionDownloadsTheBanner() throws Exception {
        // The video app is installed and so passed over, leaving the image app, whose banner is
        // fetched before the screen opens.
        install(VIDEO_APP);
        Promotion.loadAndShow(game);
        Intent intent = waitForPromotion();
        assertEquals(1, intent.getIntExtra(Promotion.EXTRA_PROMOTION_TYPE, 0));
        assertEquals(IMAGE_APP, intent.getStringExtra(Promotion.EXTRA_PACKAGE_NAME));
        String path = intent.getStringExtra(Promotion.EXTRA_TMP_IMAGE_PATH);
        // The path is the cache file PhotoLoader writes for that URL.
        assertEquals(Utils.getCacheFile(game, server.url("banner_image.png")).getAbsolutePath(), path);
        Bitmap banner = Utils.getBitmap(path);
        assertEquals(640, banner.getWidth());
        assertEquals(1, displayCount(IMAGE_APP));
    }

    @Test
    public void downloadKeepsWhatEachReadReturns() {
        // A network stream may return fewer bytes than asked while more are available.
        byte[] data = new byte[3000];
        for (int i = 0; i < data.length; i++) {
            // Bytes follow their index and wrap past 127, so any misplaced chunk changes the
            // array.
            data[i] = (byte) i;
        }
        InputStream in = new FilterInputStream(new ByteArrayInputStream(data)) {
            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                // Caps every read at 700 bytes: 3000 bytes arrive as 700, 700, 700, 700 and 200,
                // so a copy must write exactly what each read returned.
                return super.read(buffer, offset, Math.min(length, 700));
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 1 is copyStream's success result, the same value PhotoLoader checks.
        assertEquals(1, Utils.copyStream(in, out));
        assertArrayEquals(data, out.toByteArray());
    }

    @Test
    public void noEligibleAppOpensNothing() throws Exception {
        // The game itself, an app at its display limit and an installed app are passed over.
        Campaign.getDisplayCounts(game).edit().putInt(VIDEO_APP, 3).apply();
        install(IMAGE_APP);
        final Promotion promotion = new Promotion(game);
        final boolean[] loaded = new boolean[1];
        promotion.setListener(new Promotion.Listener() {
            public void onPromotionLoaded(Promotion campaignLoaded) {
                loaded[0] = true;
            }

            public void onPromotionFailedToLoad(Promotion failed, int errorCode) {
            }
        });
        promotion.loadCampaign(server.url("androidpromo.xml"));
        PromoServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return loaded[0];
            }
        });
        // A campaign with no eligible app still loads; it only reports no promotion.
        assertFalse(promotion.hasPromotion());

        Promotion.loadAndShow(game);
        PromoServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !Promotion.isLoadingInProgress();
            }
        });
        // The static loadAndShow path also ends without opening the screen.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void failedLoadAllowsARetry() throws Exception {
        install(VIDEO_APP);
        // The 404 makes opening the campaign URL throw in CampaignLoader, which reports failure
        // code 1.
        server.missing.add("androidpromo.xml");
        Promotion.loadAndShow(game);
        PromoServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // loadAndShow gives the test no listener, so the failure is seen through its log
                // line.
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Promotion")) {
                    if (item.msg.equals("loadAndShow - onPromotionFailedToLoad")) {
                        return true;
                    }
                }
                return false;
            }
        });
        // With the file served again, the same entry point must load afresh and show the image
        // app.
        server.missing.clear();
        Promotion.loadAndShow(game);
        assertEquals(IMAGE_APP, waitForPromotion().getStringExtra(Promotion.EXTRA_PACKAGE_NAME));
    }

    @Test
    public void callerLoadsAndShows() throws Exception {
        install(VIDEO_APP);
        final Promotion promotion = new Promotion(game);
        final int[] calls = new int[1];
        promotion.setListener(new Promotion.Listener() {
            public void onPromotionLoaded(Promotion loaded) {
                calls[0]++;
            }

            public void onPromotionFailedToLoad(Promotion failed, int errorCode) {
            }
        });
        promotion.loadCampaign(server.url("androidpromo.xml"));
        PromoServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return promotion.isLoaded();
            }
        });
        // Once for the campaign, once for the banner
        assertEquals(2, calls[0]);
        assertTrue(promotion.hasPromotion());
        assertEquals(IMAGE_APP, promotion.getApp().getPackageName());
        // Loading alone opens nothing; only show starts the screen.
        assertNull(shadowOf(game).getNextStartedActivity());
        promotion.show();
        assertEquals(IMAGE_APP, waitForPromotion().getStringExtra(Promotion.EXTRA_PACKAGE_NAME));
    }

    @Test
    public void callerGetsTheErrorCodes() throws Exception {
        install(VIDEO_APP);
        server.missing.add("missing.xml");
        server.missing.add("banner_image.png");
        // Both slots start at 0, so a non-zero value means that load has reported.
        final int[] codes = new int[2];
        // The two loads run at the same time, each with its own Promotion and listener.
        for (final String campaign : new String[] {"missing.xml", "androidpromo.xml"}) {
            Promotion promotion = new Promotion(game);
            promotion.setListener(new Promotion.Listener() {
                public void onPromotionLoaded(Promotion promotion) {
                }

                public void onPromotionFailedToLoad(Promotion promotion, int errorCode) {
                    codes[campaign.equals("missing.xml") ? 0 : 1] = errorCode;
                }
            });
            promotion.loadCampaign(server.url(campaign));
        }
        PromoServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return codes[0] != 0 && codes[1] != 0;
            }
        });
        // A campaign that cannot be fetched gives 1, the code CampaignLoader reports.
        assertEquals(1, codes[0]);
        // A campaign that loads but whose banner answers 404 gives 2, although PhotoLoader itself
        // reports 1.
        assertEquals(2, codes[1]);
    }

    @Test
    public void callsDuringAPromotionAreRefused() throws Exception {
        Promotion.loadAndShow(game);
        // The first call stays in progress until its promotion opens.
        assertTrue(Promotion.isLoadingInProgress());
        Promotion.loadAndShow(game);
        // The second call is refused by the shown flag ahead of the in-progress check, which only
        // the third call reaches after the flag is reset.
        assertEquals("Promotion has been shown (or failed) already",
                ShadowLog.getLogsForTag("Promotion").get(0).msg);
        Promotion.resetPromotionShownFlag();
        Promotion.loadAndShow(game);
        assertEquals("Another promo is on progress. Please wait...", ShadowToast.getTextOfLatestToast());
        waitForPromotion();
        // Only the first call fetched the campaign; count matches because PromoServer logs the
        // path without its query string.
        assertEquals(1, server.count("androidpromo.xml"));
    }

    @Test
    public void videoErrorFallsBackToTheImage() throws Exception {
        // The device can't play the video: its URL is not registered with the decoder.
        Promotion.loadAndShow(game);
        Intent intent = waitForPromotion();
        // The video app is still promoted, now as type 1 with its own banner, and the video URL is
        // passed along too.
        assertEquals(1, intent.getIntExtra(Promotion.EXTRA_PROMOTION_TYPE, 0));
        assertEquals(VIDEO_APP, intent.getStringExtra(Promotion.EXTRA_PACKAGE_NAME));
        assertEquals(Utils.getCacheFile(game, server.url("banner_video.png")).getAbsolutePath(),
                intent.getStringExtra(Promotion.EXTRA_TMP_IMAGE_PATH));
        assertEquals(server.url("promo.mp4"), intent.getStringExtra(Promotion.EXTRA_VIDEO_URL));
    }

    @Test
    public void videoTimeOutFallsBackToTheImage() throws Exception {
        // Preparation takes 5 seconds against a 1-second limit.
        playable(5000);
        Promotion.loadAndShow(game, 1000);
        PromoServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Once start has run, its timeout is posted on the main looper.
                return VideoLoader.getCurrentInstance() != null;
            }
        });
        // Advancing the main clock by 1000 ms fires the timeout: finish(true) releases the player,
        // and onVideoTimedOut leads to the image fallback.
        shadowOf(game.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent intent = waitForPromotion();
        assertEquals(1, intent.getIntExtra(Promotion.EXTRA_PROMOTION_TYPE, 0));
        assertEquals(VIDEO_APP, intent.getStringExtra(Promotion.EXTRA_PACKAGE_NAME));
        // The late prepare opens nothing more.
        shadowOf(game.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // finished is already set and the player released, so no second screen starts.
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
