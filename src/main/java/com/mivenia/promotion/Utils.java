package com.mivenia.promotion;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
    
    /**
     * Returns 1 on success and 0 if any exception is thrown. It copies up to 1024 bytes a read
     * while available() reports at least that many bytes, then copies single bytes until end of
     * stream. Neither stream is closed here.
     */
    public static int copyStream(InputStream in, OutputStream out){
        try{
            byte[] buf = new byte[1024];
            while(in.available() >= 1024){
                out.write(buf, 0, in.read(buf));
            }
            int b = 0;
            while(b != -1) {
                b = in.read();
                if (b != -1) {
                    out.write(b);
                }
            }
            return 1;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return 0;
        }
    }
    
    /**
     * Get the bitmap from an input file name
     * @param imageFileName Absolute file name
     * @return The instance of Bitmap object represents the input file. Null will be returned if the image can not be decoded
     */
    public static Bitmap getBitmap(String imageFileName) {
        InputStream s = null;
		Bitmap bm = null;

		try {
			s = new FileInputStream(imageFileName);
			if (s == null) {
				Log.e("BitmapFactory" , "stream  null: " );
			}

			bm = BitmapFactory.decodeStream(s, null, new BitmapFactory.Options());
			try {
				s.reset();
			} catch (IOException e) {
				Log.e("BitmapFactory", "Unable to reset stream: " + e);
			}
		} catch (Exception ex) {
			Log.e("BitmapFactory", "Unable to decode stream: " + ex);

		} finally {
			if (s != null) {
				try {
					s.close();
				} catch (IOException e) {
					Log.e("BitmapFactory", "Unable to close stream: " + e);
				}
			}
		}
		return bm;
    }
    
    /**
     * Get the file from the cache folder of the current appliaction
     * @param context An instance of Context object
     * @param url Absolute URL of the file to find
     * @return A File object pointing to the file name resides in the cache folder of the current application
     */
    public static File getCacheFile(Context context, String url) {
        File cacheDir = context.getCacheDir();
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // The file is named by the decimal url.hashCode(), which may start with '-'. URLs with
        // equal hashes map to the same file.
        return new File(cacheDir, String.valueOf(url.hashCode()));
    }

    public static String getPackageName(Activity activity) {
        return activity.getApplicationContext().getPackageName();
    }

    /**
     * Check if an application is installed
     * @param context An instance of Context object
     * @param packageName The package name of the application to check
     * @return true if the specified application name is installed otherwise false
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            // Any exception, including NameNotFoundException, counts as not installed.
            manager.getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }
    
    /**
     * Open the Play Store
     * @param activity The activity
     * @param appPackageName Package name of the target store
     */
    public static void openStore(Activity activity, String appPackageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + appPackageName)));
        }
    }
    
    /**
     * Show a toast message
     * @param activity The activity
     * @param message The message to show
     */
    public static void showToast(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();            
            }
        });
    }

    /**
     * Start vibrating the phone
     * @param activity The activity
     */
    public static void StartShock(Activity activity) {
        final int shockTime = 50;
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrator.vibrate(long) takes milliseconds, so this vibrates for 50 ms.
        vib.vibrate(shockTime);
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f rounds non-negative results to the nearest integer. For example, 10.3 dp at
        // density 2.0 gives 21.1, which becomes 21.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds the same way; 21 px at density 2.0 gives 11.0, which becomes 11.
        return (int) (pxValue / scale + 0.5f);
    }
}
