/*
 * Robolectric tests of the promotion screen shown with an image. setUp copies a stub banner into
 * the game's cache, and openScreen starts PromotionActivity with the extras of an image promotion
 * for com.example.imagegame. The tests check the image sizing, the store link on click and the
 * close button. They also check that destroying the screen deletes its image and lets
 * Promotion.loadAndShow start again.
 */
package com.mivenia.promotion;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.mivenia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest {

    private Activity game;
    private File banner;

    @Before
    public void setUp() throws Exception {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        banner = new File(game.getCacheDir(), "banner.png");
        // The screen gets a copy, since destroying it deletes the file it was given.
        Files.copy(new File("stubs/promo/banner_image.png").toPath(), banner.toPath());
    }

    private ActivityController<PromotionActivity> openScreen() {
        Intent intent = new Intent(game, PromotionActivity.class)
                .putExtra(Promotion.EXTRA_PROMOTION_TYPE, 1)
                .putExtra(Promotion.EXTRA_TMP_IMAGE_PATH, banner.getAbsolutePath())
                .putExtra(Promotion.EXTRA_PACKAGE_NAME, "com.example.imagegame");
        return Robolectric.buildActivity(PromotionActivity.class, intent).setup();
    }

    @Test
    public void bannerShowsTheImageAndOpensTheStore() {
        PromotionActivity screen = openScreen().get();
        ImageView image = screen.findViewById(R.id.banner_image);
        BitmapDrawable shown = (BitmapDrawable) image.getDrawable();
        assertEquals(640, shown.getBitmap().getWidth());
        assertEquals(360, shown.getBitmap().getHeight());
        // 640x360 fitted into 92% of the screen's width, inside the screen
        int width = (int) (screen.getWindowManager().getDefaultDisplay().getWidth() * 0.92);
        View content = screen.findViewById(R.id.content_view);
        assertEquals(width, content.getLayoutParams().width);
        assertEquals((int) ((float) width * 360 / 640), content.getLayoutParams().height);

        image.performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.imagegame", store.getDataString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closeButtonFinishes() {
        PromotionActivity screen = openScreen().get();
        screen.findViewById(R.id.closeBtn).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void destroyDeletesTheImageAndAllowsTheNextPromotion() throws Exception {
        // A finished load that found nothing to show leaves loadAndShow closed.
        PromoServer server = new PromoServer();
        // Both campaign apps are installed, so the finished load has nothing to show.
        for (String app : new String[] {"com.example.videogame", "com.example.imagegame"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(game.getPackageManager()).installPackage(info);
        }
        Promotion.loadAndShow(game);
        PromoServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !Promotion.isLoadingInProgress();
            }
        });
        // Refused: no new load starts after the first one finished.
        Promotion.loadAndShow(game);
        assertFalse(Promotion.isLoadingInProgress());

        // Destroying the screen is what reopens loadAndShow; the next call starts a new load.
        openScreen().destroy();
        assertFalse(banner.exists());
        Promotion.loadAndShow(game);
        assertTrue(Promotion.isLoadingInProgress());
        // The new load is left running, and the static promotion is cleared before the server goes
        // away.
        Promotion.promotion = null;
        server.stop();
    }
}
