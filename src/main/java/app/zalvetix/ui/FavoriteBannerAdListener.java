/*
 * Native banner ad callbacks for the favorite ringtone screen. On load, the guide layout is made
 * visible and a banner rendered at the 100 height type from the activity's nativeBannerAd is
 * appended to nativeBannerContainer. Errors, clicks, impressions and media downloads are ignored.
 */
package app.zalvetix.ui;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAdView;
import com.galnetor.setcallertune.FavoriteRingtoneActivity;

public class FavoriteBannerAdListener implements NativeAdListener
{
    public final FavoriteRingtoneActivity activity;

    public FavoriteBannerAdListener(FavoriteRingtoneActivity favoriteRingtoneActivity) {
        this.activity = favoriteRingtoneActivity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {}

    @Override
    public void onAdLoaded(Ad ad)
    {
        activity.guideLayout.setVisibility(View.VISIBLE);
        View adView = NativeBannerAdView.render(activity, activity.nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
        // Each load adds another view; the container is never cleared here.
        activity.nativeBannerContainer.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}

    @Override
    public void onMediaDownloaded(Ad ad) {}
}
