/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the view that holds a native
 * ad. There is no ad service to report impressions or clicks to: a click on the registered call
 * to action is only logged, and the other asset views need nothing.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    private View callToActionView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This method is empty here; the real view keeps each asset view so it can track clicks on it.
     */
    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public void setNativeAd(final NativeAd ad) {
        if (callToActionView != null) {
            callToActionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("NativeAdView", "Stand-in ad clicked: " + ad.getHeadline());
                }
            });
        }
    }
}
