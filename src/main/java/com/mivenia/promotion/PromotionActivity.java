/*
 * Full-screen promotion launched by Promotion.show(), shown as an image banner or a video
 * depending on the promotion type extra. onCreate reads the extras, measures the display, and
 * sizes the centered content view to 92% of the screen while keeping the media's aspect ratio.
 * Tapping the image or video opens the store page for the promoted package, and the close button
 * or back fades the screen out. For video it plays the MediaPlayer that VideoLoader already
 * prepared and loads the header, logo and play images itself. onDestroy releases the player and
 * loaders, deletes each cached image file and lets Promotion run again.
 */
package com.mivenia.promotion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivenia.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("deprecation")
public class PromotionActivity extends Activity implements PhotoLoader.Listener {
    
    private static final String TAG = PromotionActivity.class.getSimpleName();
    private MediaPlayer mediaPlayer;
    private String packageName;
    private PhotoLoader photoLoader;
    /**
     * Files to delete in onDestroy: the banner downloaded by Promotion plus each image this
     * activity's PhotoLoader fetches.
     */
    private List<String> cachedImages = new ArrayList<String>();
    private String tmpImagePath;
    private String imageUrl;
    /**
     * Display size in pixels, read in onCreate; both layout methods size the content to 92% of
     * these values.
     */
    private int widthPixel;
    private int heightPixel;
    private String videoUrl;
    private String headerImageUrl, logoImageUrl, playImageUrl;

    /**
     * Exit used by the close button, with a fade-out; openStore finishes without this transition.
     */
    private void back() {
        finish();
        overridePendingTransition(0, R.anim.fade_out);
    }
    
    /**
     * Shows the decoded file in the given view and makes the view visible; if the file cannot be
     * decoded, the view is left untouched. With setBack, the same file is also set as the view
     * background, which is used for the logo.
     */
    private void displayImage(int imgId, String imgPath, boolean setBack) {
        Bitmap bt = Utils.getBitmap(imgPath);
        if(bt != null){
            ImageView img = findViewById(imgId);
            img.setVisibility(View.VISIBLE);
            if(setBack)
                img.setBackgroundDrawable(new BitmapDrawable(this.getResources(), imgPath));
            img.setImageBitmap(bt);
        }
    }

    private void layoutContentView(int width, int height) {
        RelativeLayout contentView = findViewById(R.id.content_view);
        // The cast requires content_view's parent to be a FrameLayout; any other parent throws
        // ClassCastException here.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)contentView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        lp.gravity = Gravity.CENTER;
        contentView.setLayoutParams(lp);
        
        // The close listener is attached only here, so it exists only after an image or video
        // layout has succeeded.
        ImageView closeBtn = findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    private void openStore() {
        Utils.openStore(this, packageName);
        this.finish();
    }

    /**
     * If the path is null or the bitmap cannot be decoded, only the video view is hidden, and no
     * size or click handler is set.
     */
    private void showImagePromotion(String imgPath) {
        findViewById(R.id.video_view).setVisibility(View.INVISIBLE);
        ImageView bgImage = findViewById(R.id.banner_image);
        int targetWidth = (int)(widthPixel * 0.92);
        int targetHeight = (int)(heightPixel * 0.92);
        
        if (imgPath != null) {
            Bitmap b = Utils.getBitmap(imgPath);
            if (b != null) {
                bgImage.setImageBitmap(b);
                int width;
                int height;
                // The banner fits inside the box without cropping. For example, with a 920x920
                // box, a 400x800 bitmap gives 460x920 and an 800x400 bitmap gives 920x460.
                if (b.getHeight() * targetWidth / b.getWidth() <= targetHeight) {
                    height = (int)((float)targetWidth * b.getHeight() / b.getWidth());
                    width = targetWidth;
                } else {
                    width = (int)((float)targetHeight * b.getWidth() / b.getHeight());
                    height = targetHeight;
                }
                layoutContentView(width, height);
                bgImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openStore();
                    }
                    
                });
            }
        }
    }

    private void showVideoPromotion() {
        // The video must already be prepared by the VideoLoader that Promotion started; without an
        // instance or a player there is nothing to play, so the activity closes.
        if(VideoLoader.getCurrentInstance() == null){
            finish();
        }
        else{
            mediaPlayer = VideoLoader.getCurrentInstance().getMediaPlayer();
            if(mediaPlayer == null){
                finish();
            }
            else{
                SurfaceView surfaceView = findViewById(R.id.surfaceView);
                surfaceView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openStore();
                    }
                });
                surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                            int height) {
                    }
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                        // Playback starts only once a surface exists, and it resumes here when the
                        // surface is recreated after surfaceDestroyed paused it.
                        mediaPlayer.setDisplay(holder);
                        if(mediaPlayer.isPlaying() == false){
                            mediaPlayer.start();
                        }
                    }
                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {
                        // Detaches the surface that is going away and pauses rather than stops, so
                        // surfaceCreated can reattach and resume.
                        if(mediaPlayer != null){
                            mediaPlayer.setDisplay(null);
                            if(mediaPlayer.isPlaying()){
                                mediaPlayer.pause();
                            }
                        }
                    }
                });
                findViewById(R.id.banner_image).setVisibility(View.INVISIBLE);
                // Defaults of 720x1080 apply when the extras are missing.
                int vWidth = getIntent().getIntExtra(Promotion.EXTRA_VIDEO_WIDTH, 720);
                int vHeight = getIntent().getIntExtra(Promotion.EXTRA_VIDEO_HEIGHT, 1080);
                int width = (int)(widthPixel * 0.92);
                int height = (int)(heightPixel * 0.92);
                // Fits the video's aspect ratio into the 92% box: a relatively wider video keeps
                // the box width, a taller one keeps the box height. For a 1080x1920 screen the box
                // is 993x1766; a 720x1080 video (ratio 0.667 > 0.562) gets 993 wide and
                // (993/720)*1080 = 1489 high.
                if(((float)vWidth/vHeight) > ((float)width/height)){
                    height = (int)(((float)width/vWidth) * vHeight);
                }
                else
                {
                    width = (int)(((float)height/vHeight) * vWidth);
                }
                layoutContentView(width, height);
            }
        }
    }
    
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same fade-out as the close button.
        overridePendingTransition(0, R.anim.fade_out);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotion);
        
        Intent intent = getIntent();
        this.tmpImagePath = intent.getStringExtra(Promotion.EXTRA_TMP_IMAGE_PATH);
        this.packageName = intent.getStringExtra(Promotion.EXTRA_PACKAGE_NAME);
        this.imageUrl = intent.getStringExtra(Promotion.EXTRA_IMAGE_URL);
        this.videoUrl = intent.getStringExtra(Promotion.EXTRA_VIDEO_URL);
        this.headerImageUrl = intent.getStringExtra(Promotion.EXTRA_HEADER_IMAGE_PATH);
        this.logoImageUrl = intent.getStringExtra(Promotion.EXTRA_LOGO_IMAGE_PATH);
        this.playImageUrl = intent.getStringExtra(Promotion.EXTRA_PLAY_IMAGE_PATH);

        
        // Defaults to 1, the image layout, when the extra is missing; 2 is video, and any other
        // value only logs, leaving the inflated layout as it is.
        int promoType = intent.getIntExtra(Promotion.EXTRA_PROMOTION_TYPE, 1);
        Display display = getWindowManager().getDefaultDisplay(); 
        widthPixel = display.getWidth();
        heightPixel = display.getHeight();
        
        // From here on, this activity owns the banner file downloaded by Promotion and deletes it
        // in onDestroy.
        if (this.tmpImagePath != null) {
            cachedImages.add(this.tmpImagePath);
        }
        
        if (promoType == 2) { // If this is a video promotion type
            // For video, the header, logo and play images are fetched asynchronously, and
            // onPhotoLoaded places each one as it arrives.
            this.photoLoader = new PhotoLoader(PromotionActivity.this, 2, PromotionActivity.this);
            if(this.headerImageUrl != null){
                this.photoLoader.load(this.headerImageUrl);
            }
            if(this.logoImageUrl != null){
                this.photoLoader.load(this.logoImageUrl);
            }
            if(this.playImageUrl != null){
                this.photoLoader.load(this.playImageUrl);
            }
        }
        
        if (promoType == 1) {   // Image promotion
            showImagePromotion(this.tmpImagePath);
        } else if (promoType == 2) { // Video promotion
            showVideoPromotion();
        } else {
            Log.e(TAG, "Unknown promotion type " + promoType);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mediaPlayer != null)
        {
            // Releases the player taken from VideoLoader before the VideoLoader instance is told
            // to release as well.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(this.photoLoader != null){
            this.photoLoader.shutdown();
        }
        VideoLoader vl = VideoLoader.getCurrentInstance();
        if(vl != null){
            vl.release();
        }
        
        // Deletes each cached image, including Promotion's downloaded banner.
        Iterator<String> i = cachedImages.iterator();
        while(i.hasNext()){
            File file = new File(i.next());
            file.delete();
        }
        
        // Only from this point can Promotion.loadAndShow start another promotion.
        Promotion.resetPromotionShownFlag();
    }

    @Override
    public void onPhotoLoaded(String url, String absoPath) {
        cachedImages.add(absoPath);
        if(url.equals(this.headerImageUrl)){
            displayImage(R.id.ivHeader, absoPath, false);
        }
        if(url.equals(this.logoImageUrl)){
            displayImage(R.id.ivLogo, absoPath, true);
        }
        if(url.equals(this.playImageUrl)){
            displayImage(R.id.ivPlay, absoPath, false);
        }
    }

    @Override
    public void onPhotoFailedToLoad(String url, int errorCode) {
    }

}
