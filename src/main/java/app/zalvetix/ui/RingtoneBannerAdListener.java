/*
 * Native banner callbacks for the ringtone screen. A successful load shows guideLayout and appends
 * nativeBannerAd, rendered at the 100 height type, to nativeBannerContainer. Error, click,
 * impression and media events are empty.
 */
package app.zalvetix.ui;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAdView;
import com.galnetor.setcallertune.RingtoneActivity;

public class RingtoneBannerAdListener implements NativeAdListener
{
    public final RingtoneActivity activity;

    public RingtoneBannerAdListener(RingtoneActivity ringtoneActivity) {
        this.activity = ringtoneActivity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {}


    @Override
    public void onAdLoaded(Ad ad)
    {
        activity.guideLayout.setVisibility(View.VISIBLE);
        View adView = NativeBannerAdView.render(activity, activity.nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
        // Nothing is removed first; every load adds a banner view.
        activity.nativeBannerContainer.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}

    @Override
    public void onMediaDownloaded(Ad ad) {}
}
