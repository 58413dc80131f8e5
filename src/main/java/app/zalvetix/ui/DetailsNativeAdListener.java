/*
 * Native ad callbacks for the details screen. When the ad loads, it is rendered at the 300 height
 * type and appended to the screen's native_ad_container layout. Every other event only writes a
 * log line under the activity's tag.
 */
package app.zalvetix.ui;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.galnetor.setcallertune.DetailsActivity;
import com.galnetor.setcallertune.R;

public class DetailsNativeAdListener implements NativeAdListener
{
    public final DetailsActivity activity;

    public DetailsNativeAdListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(activity.tag, "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(activity.tag, "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // Inflate Native Ad into Container
        View adView = NativeAdView.render(activity, activity.nativeAd, NativeAdView.Type.HEIGHT_300);
        // The view is rendered from activity.nativeAd, not from the callback's ad argument. The
        // cast assumes native_ad_container is a LinearLayout in the current layout, and each load
        // appends one more view without clearing earlier ones.
        LinearLayout adContainer = (LinearLayout) activity.findViewById(R.id.native_ad_container);
        adContainer.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(activity.tag, "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(activity.tag, "Native ad impression logged!");
    }
}
