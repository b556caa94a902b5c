/*
 * Loads a cross-promotion for one other app and launches PromotionActivity to show it. loadAndShow
 * creates a single static instance, which loads the campaign XML. onCampaignLoaded then picks an
 * eligible app and loads its video through VideoLoader, falling back to its image through
 * PhotoLoader on video error or timeout; an app without video gets its image loaded directly. When
 * the media is ready, loaded and promotionType are set and the listener calls show(), which hands
 * the app's data to PromotionActivity as intent extras. The static promotion and promotionShown
 * fields keep a second load from starting while one is running or after one has been shown.
 */
package com.mivenia.promotion;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.mivenia.R;

public class Promotion implements VideoLoader.Listener {
    
    public static final boolean DEBUG_LOG = false;
    /**
     * Default passed to VideoLoader by the constructor and the loadAndShow overload that take no
     * timeout; it is 50 * 1000 = 50000, in whatever unit VideoLoader uses.
     */
    private static final long DEFAULT_VIDEO_PREPARE_TIME_OUT = 50 * 1000;
    private static final String TAG = Promotion.class.getSimpleName();

    /**
     * Set true as soon as loadAndShow starts a load. It stays true after a promotion launches, or
     * when the campaign has no eligible app, so later loadAndShow calls only log. It is cleared
     * when loading fails and by resetPromotionShownFlag, which PromotionActivity calls in
     * onDestroy.
     */
    private static boolean promotionShown = false;
    
    // The url links to the campaign xml file
    private static final String CAMPAIGN_LINK = 
            "https://promo.example/crosspromo/interstitiel/androidpromo.xml?app=";
    
    // keys for receving parameters
    public static final String EXTRA_TMP_IMAGE_PATH = "com.mivenia.EXTRA_TMP_IMAGE_PATH";
    public static final String EXTRA_PACKAGE_NAME = "com.mivenia.EXTRA_PACKAGE_NAME";
    public static final String EXTRA_IMAGE_URL = "com.mivenia.EXTRA_IMAGE_URL";
    public static final String EXTRA_VIDEO_URL = "com.mivenia.EXTRA_VIDEO_URL";
    public static final String EXTRA_PROMOTION_TYPE = "com.mivenia.EXTRA_PROMOTION_TYPE";
    public static final String EXTRA_VIDEO_WIDTH = "com.mivenia.EXTRA_VIDEO_WIDTH";
    public static final String EXTRA_VIDEO_HEIGHT = "com.mivenia.EXTRA_VIDEO_HEIGHT";
    /**
     * These three extras carry URLs taken from the app entry, not file paths; PromotionActivity
     * downloads them itself.
     */
    public static final String EXTRA_HEADER_IMAGE_PATH = "com.mivenia.EXTRA_HEADER_IMAGE_PATH";
    public static final String EXTRA_LOGO_IMAGE_PATH = "com.mivenia.EXTRA_LOGO_IMAGE_PATH";
    public static final String EXTRA_PLAY_IMAGE_PATH = "com.mivenia.EXTRA_PLAY_IMAGE_PATH";
    
    // A flag indicating if this is in loading state
    static Promotion promotion;
    /**
     * Listener interface to notify those who concern after finish loading campaign and image/video data
     */
    public interface Listener {
        /**
         * Posted to the UI thread from onCampaignLoaded and onVideoPrepared, but called directly
         * from the PhotoLoader callback via onPhotoLoaded; it may arrive once with isLoaded()
         * false and again with it true.
         */
        public void onPromotionLoaded(Promotion promotion);
        /**
         * errorCode is 1 when the campaign fails and 2 when the image fails. A video failure never
         * reaches here, because it falls back to the image.
         */
        public void onPromotionFailedToLoad(Promotion promotion, int errorCode);
    }
    
    Activity activity;
    CampaignLoader campaignLoader;
    /**
     * Set to 1 once the image is ready and 2 once the video is prepared. PromotionActivity picks
     * its layout from this value, not from app.hasVideo().
     */
    private int promotionType;
    PhotoLoader photoLoader;
    VideoLoader videoLoader;
    /**
     * File path of the downloaded banner, handed to PromotionActivity, which deletes that file in
     * its onDestroy.
     */
    String tmpImagePath;
    
    Campaign campaign;
    private long videoTimeout;
    /**
     * The campaign entry chosen by onCampaignLoaded; it stays null when none qualifies, and
     * hasPromotion reports exactly that.
     */
    Campaign.App app;
    Listener listener;
    /**
     * Set only when the media is ready (onPhotoLoaded or onVideoPrepared); show() does nothing
     * until then.
     */
    boolean loaded;
    

    public Promotion(Activity activity) {
        this(activity, DEFAULT_VIDEO_PREPARE_TIME_OUT);
    }
    
    public Promotion(Activity activity, long videoTimeout) {    
        this.activity = activity;
        this.listener = null;
        this.loaded = false;
        this.app = null;
        this.campaignLoader = null;
        this.photoLoader = null;
        this.tmpImagePath = null;
        this.videoTimeout = videoTimeout;
    }
    
    /**
     * Return if the loading process is in progress
     * @return true if the loading process is in progress otherwise false
     */
    public static boolean isLoadingInProgress() {
        return promotion != null;
    }

    /**
     * A convenience method to perform loading and showing a promotion 
     * @param activity The activity object
     */
    public static void loadAndShow(Activity activity) {
        // The campaign URL is the system property promotion.campaign.link if set, otherwise
        // CAMPAIGN_LINK, with this app's package name appended.
        Promotion.loadAndShow(activity, DEFAULT_VIDEO_PREPARE_TIME_OUT, System.getProperty("promotion.campaign.link", CAMPAIGN_LINK) + Utils.getPackageName(activity));
    }

    public static void loadAndShow(Activity activity, long videoTimeout) {
        Promotion.loadAndShow(activity, videoTimeout, System.getProperty("promotion.campaign.link", CAMPAIGN_LINK) + Utils.getPackageName(activity));
    }

    private static void loadAndShow(final Activity activity, long videoTimeout, String campaignUrl) {
        // promotionShown rejects repeats before the in-progress check. Both flags are set before
        // loadCampaign, so a second call made during loading only gets a toast.
        if (promotionShown) {
            Log.e(TAG, "Promotion has been shown (or failed) already");
        } else {
            if (promotion != null) { // Loading is litterally in progress
                Utils.showToast(activity, "Another promo is on progress. Please wait...");
            } else {
                promotionShown = true;
                promotion = new Promotion(activity, videoTimeout);
                promotion.setListener(new Promotion.Listener() {
                    @Override
                    public void onPromotionLoaded(final Promotion loadedPromotion) {
                        // This listener can be called twice. The first call comes from
                        // onCampaignLoaded, before the media is ready, while loaded is still
                        // false. show() launches nothing then, and promotion stays set while the
                        // media loads. The activity starts on the later call from onPhotoLoaded
                        // or onVideoPrepared.
                        if (loadedPromotion.hasPromotion()) {
                            // show() runs on the UI thread because it starts an activity.
                            // promotion is cleared only after the call in which show() can
                            // actually launch, so isLoadingInProgress stays true until then.
                            loadedPromotion.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadedPromotion.show();
                                    if (loadedPromotion.isLoaded()) {
                                        promotion = null;
                                    }
                                }
                            });
                        } else { // No pending promotion
                            // No eligible app: loading ends here, but promotionShown stays true.
                            promotion = null;
                        }
                    }
                    
                    @Override
                    public void onPromotionFailedToLoad(Promotion promotion, int errorCode) {
                        Log.e(TAG, "loadAndShow - onPromotionFailedToLoad");
                        // Clearing both flags lets a later loadAndShow try again.
                        Promotion.promotion = null;
                        promotionShown = false;
                    }
                });
                promotion.loadCampaign(campaignUrl);
            }
        }
    }

    /**
     * Downloads the chosen app's image. On success, onPhotoLoaded marks the promotion loaded; on
     * failure, the listener gets error code 2. Also used as the fallback when the video errors or
     * times out.
     */
    private void loadImagePromotion() {
        this.photoLoader = new PhotoLoader(this.activity, 1, new PhotoLoader.Listener() {
            @Override
            public void onPhotoLoaded(String imageUrl, String imagePath) {
                Promotion.this.onPhotoLoaded(imageUrl, imagePath);
                photoLoader = null;
            }

            @Override
            public void onPhotoFailedToLoad(String imageUrl, int errorCode) {
                if (listener != null) {
                    listener.onPromotionFailedToLoad(Promotion.this, 2);
                }
                photoLoader = null;
            }
        });
        this.photoLoader.load(this.app.getImageUrl());
    }
    
    private void loadVideoPromotion() {
        // The VideoLoader is created, wired and started on the UI thread, and its results come
        // back to this object through VideoLoader.Listener.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Promotion.this.videoLoader = new VideoLoader(videoTimeout, Promotion.this.app.getVideoUrl());
                Promotion.this.videoLoader.setListener(Promotion.this);
                Promotion.this.videoLoader.start();    
            }
        });
    }
    
    /**
     * Picks the first app, in campaign order, that is below its display limit, not installed, and
     * not this app itself, then starts loading its media.
     */
    private void onCampaignLoaded(Campaign campaign) {
        this.campaign = campaign;
        for(int i = 0; i < campaign.getApps().size(); i++) {
            Campaign.App candidate = campaign.getApps().get(i);
            if ((candidate.getDisplayCount() < candidate.getDisplayLimit())
                    && Utils.isAppInstalled(this.activity, candidate.getPackageName()) == false
                    && candidate.getPackageName().equals(Utils.getPackageName(this.activity)) == false) { // Do not show promotion for this app itself
                this.app = candidate;
            }
            // Because this check sits inside the loop, the break stops at the first match and
            // media loading starts exactly once.
            if (this.app != null) {
                if (this.app.hasVideo()) {  // if there's video then load the video before continue
                    loadVideoPromotion();
                } else {    // If there's no video then just use the image
                    loadImagePromotion();
                }
                break;
            }
        }
        // Posted whether or not an app was found, and before the media is ready. listener is not
        // checked for null here, so setListener must be called before loadCampaign.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onPromotionLoaded(Promotion.this);
            }
        });
    }

    /**
     * The listener is invoked directly rather than posted; loadAndShow's listener posts show() to
     * the UI thread itself.
     */
    private void onPhotoLoaded(String url, String imagePath) {
        this.loaded = true;
        this.tmpImagePath = imagePath;
        this.promotionType = 1;
        if (this.listener != null) {
            this.listener.onPromotionLoaded(this);
        }
    }

    public static void resetPromotionShownFlag() {
        promotionShown = false;
    }

    public Campaign.App getApp() {
        return this.app;
    }
    public boolean hasPromotion() {
        return this.app != null;
    }
    
    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * Start loading the campaign object
     * @param campaignUrl
     */
    public void loadCampaign(String campaignUrl) {
        this.campaignLoader = new CampaignLoader(this.activity, campaignUrl, new CampaignLoader.Listener() {
            @Override
            public void onCampaignLoaded(Campaign campaign) {
                Promotion.this.onCampaignLoaded(campaign);
                campaignLoader = null;
            }

            @Override
            public void onCampaignFailedToLoad(int errorCode) {
                if (listener != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Promotion.this.listener.onPromotionFailedToLoad(Promotion.this, 1);
                        }
                    });
                }
                campaignLoader = null;
            }
        });
        this.campaignLoader.load();
    }

    @Override
    public void onVideoError(VideoLoader loader, int errorCode) {
        // Falls back to the static image, and promotionType becomes 1. PromotionActivity therefore
        // shows the image, even though show() still adds the video extras because app.hasVideo()
        // is true.
        loadImagePromotion();
    }

    /**
     * Called when the target video is successfully prepared in the cache and ready to be played in the promotion activity
     */
    @Override
    public void onVideoPrepared(VideoLoader loader) {
        // loaded is set before posting, so the posted callback sees isLoaded() true and show()
        // launches.
        this.loaded = true;
        this.promotionType = 2;
        
        if (this.listener != null) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Promotion.this.listener.onPromotionLoaded(Promotion.this);
                }
            });
        }
    }

    /**
     * Called in case of request timeout. In this case just downloading the image to show promotion instead
     */
    @Override
    public void onVideoTimedOut(VideoLoader loader) {
        loadImagePromotion();
    }
    
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        // Needs both a chosen app and ready media, so the early call from onCampaignLoaded does
        // nothing. The display count is increased only on the call that actually launches.
        if ((this.loaded) && (this.app != null)) {
            this.campaign.increaseDisplayCount(this.activity, this.app);
            Intent intent = new Intent(this.activity.getApplicationContext(), PromotionActivity.class);
            intent.putExtra(EXTRA_TMP_IMAGE_PATH, this.tmpImagePath);
            intent.putExtra(EXTRA_IMAGE_URL, this.app.getImageUrl());
            intent.putExtra(EXTRA_PACKAGE_NAME, this.app.getPackageName());
            intent.putExtra(EXTRA_PROMOTION_TYPE, promotionType);
            // The video extras follow app.hasVideo(), not promotionType, so an image fallback
            // still carries them.
            if (this.app.hasVideo()) {
                intent.putExtra(EXTRA_VIDEO_URL, this.app.getVideoUrl());
                intent.putExtra(EXTRA_VIDEO_WIDTH, this.app.getVideoWidth());
                intent.putExtra(EXTRA_VIDEO_HEIGHT, this.app.getVideoHeight());                
                intent.putExtra(EXTRA_HEADER_IMAGE_PATH, this.app.getHeaderImageUrl());
                intent.putExtra(EXTRA_LOGO_IMAGE_PATH, this.app.getLogoImageUrl());
                intent.putExtra(EXTRA_PLAY_IMAGE_PATH, this.app.getPlayImageUrl());
            }
            activity.startActivity(intent);
            // Fade-in for the entering screen; PromotionActivity fades out on close and on back.
            activity.overridePendingTransition(R.anim.fade_in, 0);
        }
    }
}
