/*
 * Native ad callbacks for the menu screen. When loaded, activity.nativeAd is rendered at the 300
 * height type and appended into native_ad_container. Media download, errors, clicks and
 * impressions are only written to the log under the activity's className.
 */
package app.zalvetix.ui;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.galnetor.setcallertune.MenuActivity;
import com.galnetor.setcallertune.R;

public class MenuNativeAdListener implements NativeAdListener
{
    public final MenuActivity activity;

    public MenuNativeAdListener(MenuActivity menuActivity) {
        this.activity = menuActivity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(activity.className, "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(activity.className, "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // Inflate Native Ad into Container
        View adView = NativeAdView.render(activity, activity.nativeAd, NativeAdView.Type.HEIGHT_300);
        // The cast requires native_ad_container to be a LinearLayout in the menu layout. Nothing
        // is removed first, so each load adds one more rendered view.
        LinearLayout nativeAdContainer = (LinearLayout) activity.findViewById(R.id.native_ad_container);
        nativeAdContainer.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(activity.className, "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(activity.className, "Native ad impression logged!");
    }
}
