/*
 * Downloads each requested URL into the cache file that Utils.getCacheFile maps it to. A fixed
 * pool caps how many downloads run at once. The outcome is posted to the listener through a
 * main-looper Handler. A download counts as done only when Utils.copyStream returns 1; anything
 * else, including an exception, deletes the file and reports code 1.
 */
package com.mivenia.promotion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads images into the cache folder on a fixed pool of threads. The listener is called on the
 * main thread.
 */
public class PhotoLoader {

    private static final String TAG = PhotoLoader.class.getSimpleName();

    /**
     * Listener interface to get the path of each downloaded image, or the failure to download it
     */
    public interface Listener {
        public void onPhotoLoaded(String url, String path);
        public void onPhotoFailedToLoad(String url, int errorCode);
    }

    private Context context;
    private Listener listener;
    private ExecutorService executor;
    /**
     * Posting through this handler puts both callbacks on the main thread, whichever pool thread
     * did the download.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public PhotoLoader(Context context, int threads, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.executor = Executors.newFixedThreadPool(threads);
    }

    public void load(final String url) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                final File file = Utils.getCacheFile(context, url);
                // Stays 0 when opening or copying throws, which sends the task down the failure
                // branch.
                int copied = 0;
                try {
                    InputStream in = new URL(url).openStream();
                    OutputStream out = new FileOutputStream(file);
                    copied = Utils.copyStream(in, out);
                    out.close();
                    in.close();
                } catch (Exception e) {
                    Log.e(TAG, "Unable to download " + url + ": " + e);
                }
                if (copied == 1) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPhotoLoaded(url, file.getAbsolutePath());
                        }
                    });
                } else {
                    // Deleting keeps a partial download from sitting at the cache path.
                    file.delete();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPhotoFailedToLoad(url, 1);
                        }
                    });
                }
            }
        });
    }

    public void shutdown() {
        // Interrupts running downloads and drops queued ones; the pool rejects any load after
        // this.
        this.executor.shutdownNow();
    }
}
