/*
 * Interstitial callbacks standing between the favourites screen and the ringtone screen. A loaded
 * ad is shown at once. Either an error or the ad's dismissal closes the progress dialog, if it is
 * still showing, and then starts ringtoneIntent, so the user reaches the ringtone screen whether
 * or not the ad appeared.
 */
package app.zalvetix.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.galnetor.setcallertune.FavouriteZalveTix;

public class FavouriteInterstitialAdListener implements InterstitialAdListener
{
    public final FavouriteZalveTix activity;

    public FavouriteInterstitialAdListener(FavouriteZalveTix favouriteZalveTix) {
        this.activity = favouriteZalveTix;
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        // The isShowing check leaves an already closed dialog alone.
        if (activity.progressDialog.isShowing())
        {
            activity.progressDialog.dismiss();
        }
        activity.startActivity(activity.ringtoneIntent);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {}

    @Override
    public void onAdLoaded(Ad ad)
    {
        activity.interstitialAd.show();
    }

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
        if (activity.progressDialog.isShowing())
        {
            activity.progressDialog.dismiss();
        }
        activity.startActivity(activity.ringtoneIntent);
    }


    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
