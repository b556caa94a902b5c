/*
 * Holds the apps of one campaign and a per-app display count that outlives the process:
 * CampaignLoader fills each App's package-private fields and seeds displayCount from the stored
 * value, and increaseDisplayCount then raises both copies together.
 */
package com.mivenia.promotion;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * A campaign: the apps it promotes, in the order of the campaign file. The number of times each
 * app was shown lives on the device, in SharedPreferences keyed by package name.
 */
public class Campaign {

    static final String DISPLAY_COUNT_PREFS = "com.mivenia.promotion.DISPLAY_COUNT";

    private List<App> apps = new ArrayList<App>();

    public List<App> getApps() {
        return this.apps;
    }

    static SharedPreferences getDisplayCounts(Context context) {
        return context.getSharedPreferences(DISPLAY_COUNT_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Store the app's display count plus one and raise the app's own count
     * @param context An instance of Context object
     * @param app The app being shown
     */
    public void increaseDisplayCount(Context context, App app) {
        // The in-memory count is raised first and that value stored, so both stay equal: a count
        // of 2 becomes 3 in the object and in the preferences. apply writes in the background, but
        // later reads in this process see the new value at once.
        app.displayCount++;
        getDisplayCounts(context).edit().putInt(app.getPackageName(), app.displayCount).apply();
    }

    /**
     * One app element of the campaign file
     */
    public static class App {
        String packageName;
        String imageUrl;
        String videoUrl;
        /**
         * 0 when the campaign gives no size, as for an app without a video.
         */
        int videoWidth;
        int videoHeight;
        String headerImageUrl;
        String logoImageUrl;
        String playImageUrl;
        /**
         * Comes from a required attribute: CampaignLoader fails the whole load when it is missing
         * or not a number.
         */
        int displayLimit;
        int displayCount;

        public String getPackageName() {
            return this.packageName;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getVideoUrl() {
            return this.videoUrl;
        }

        public int getVideoWidth() {
            return this.videoWidth;
        }

        public int getVideoHeight() {
            return this.videoHeight;
        }

        public String getHeaderImageUrl() {
            return this.headerImageUrl;
        }

        public String getLogoImageUrl() {
            return this.logoImageUrl;
        }

        public String getPlayImageUrl() {
            return this.playImageUrl;
        }

        public int getDisplayLimit() {
            return this.displayLimit;
        }

        public int getDisplayCount() {
            return this.displayCount;
        }

        /**
         * Only the URL counts, so an app with a video URL but no size still has a video, with
         * width and height 0.
         */
        public boolean hasVideo() {
            return this.videoUrl != null;
        }
    }
}
