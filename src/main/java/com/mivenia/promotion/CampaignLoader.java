/*
 * Fetches a campaign XML file on a new thread for each load call and turns every app element into
 * a Campaign.App, with its display count taken from the device's stored counts. Each load calls
 * exactly one listener method. onCampaignFailedToLoad gets code 1 when opening, reading or parsing
 * throws; otherwise onCampaignLoaded is called. Both run on the background thread, so callers must
 * pass results to the UI thread themselves.
 */
package com.mivenia.promotion;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a campaign file on a background thread and parses it. The listener is called on that
 * thread.
 */
public class CampaignLoader {

    private static final String TAG = CampaignLoader.class.getSimpleName();

    /**
     * Listener interface to get the campaign, or the failure to load it
     */
    public interface Listener {
        public void onCampaignLoaded(Campaign campaign);
        public void onCampaignFailedToLoad(int errorCode);
    }

    private Context context;
    private String campaignUrl;
    private Listener listener;

    public CampaignLoader(Context context, String campaignUrl, Listener listener) {
        this.context = context;
        this.campaignUrl = campaignUrl;
        this.listener = listener;
    }

    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Campaign campaign;
                try {
                    InputStream in = new URL(campaignUrl).openStream();
                    try {
                        campaign = parse(in);
                    } finally {
                        // Closed whether parsing succeeds or throws; an error while closing is
                        // reported like a failed load.
                        in.close();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Unable to load the campaign " + campaignUrl + ": " + e);
                    listener.onCampaignFailedToLoad(1);
                    return;
                }
                // Outside the try, so an exception thrown by the listener is not turned into a
                // failed-load report.
                listener.onCampaignLoaded(campaign);
            }
        }).start();
    }

    /**
     * Read the campaign file: a root element campaign with one app element per app, whose
     * attributes are named after Campaign.App's getters. Each app's display count is read from
     * the device.
     */
    private Campaign parse(InputStream in) throws Exception {
        SharedPreferences displayCounts = Campaign.getDisplayCounts(this.context);
        Campaign campaign = new Campaign();
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the parser take it from the XML declaration.
        parser.setInput(in, null);
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Only app start tags are read; the root and any other element are passed over, and a
            // campaign with no app elements gives an empty list, not a failure.
            if (event == XmlPullParser.START_TAG && parser.getName().equals("app")) {
                Campaign.App app = new Campaign.App();
                app.packageName = parser.getAttributeValue(null, "packageName");
                app.imageUrl = parser.getAttributeValue(null, "imageUrl");
                app.videoUrl = parser.getAttributeValue(null, "videoUrl");
                app.videoWidth = parseInt(parser.getAttributeValue(null, "videoWidth"));
                app.videoHeight = parseInt(parser.getAttributeValue(null, "videoHeight"));
                app.headerImageUrl = parser.getAttributeValue(null, "headerImageUrl");
                app.logoImageUrl = parser.getAttributeValue(null, "logoImageUrl");
                app.playImageUrl = parser.getAttributeValue(null, "playImageUrl");
                // A missing or non-numeric displayLimit throws here and fails the whole campaign.
                app.displayLimit = Integer.parseInt(parser.getAttributeValue(null, "displayLimit"));
                // An app never shown has no stored key and starts at 0.
                app.displayCount = displayCounts.getInt(app.packageName, 0);
                campaign.getApps().add(app);
            }
        }
        return campaign;
    }

    // The video size is given only for an app with a video.
    private static int parseInt(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }
}
