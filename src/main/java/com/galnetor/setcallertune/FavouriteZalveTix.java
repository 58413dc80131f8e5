/*
 * Sets up a banner ad and a native banner ad, then fills a full-height grid from SetZalveTix's
 * parallel name and resource-id arrays. A tap shows the progress dialog, stores the tune's extras
 * in the shared ringtoneIntent and swaps in a new interstitial; no screen is started here. The ad
 * listeners receive this activity, and its fields are public. onDestroy releases whichever ads
 * exist.
 */
package com.galnetor.setcallertune;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.zalvetix.ui.FavouriteBannerAdListener;
import app.zalvetix.ui.FavouriteInterstitialAdListener;
import app.zalvetix.ui.ZalveTixAdapter;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;

/**
 * Grid of the bundled caller tunes. A tap prepares ringtoneIntent for RingtoneActivity and loads
 * an interstitial, whose listener opens the player.
 */
public class FavouriteZalveTix extends AppCompatActivity {

    public ExpandableHeightGridView tuneGrid;
    /**
     * Rebuilt on every tap, so it always describes the most recent tap, even when an earlier
     * interstitial has not finished loading.
     */
    public Intent ringtoneIntent;
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;
    public AdView bannerAd;
    public NativeBannerAd nativeBannerAd;
    public LinearLayout nativeBannerContainer;
    public RelativeLayout guideLayout;

    @Override
    public void onBackPressed() {
        // Plays the forward slide pair in reverse before the activity finishes.
        overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_zalvetix);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Ads Loading Please Wait....");

        bannerAd = new AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        nativeBannerAd = new NativeBannerAd(this, getString(R.string.native_banner_id));
        nativeBannerContainer = (LinearLayout) findViewById(R.id.id_Nativebannerads_guide);
        nativeBannerAd.setAdListener(new FavouriteBannerAdListener(this));
        nativeBannerAd.loadAd();
        guideLayout = (RelativeLayout) findViewById(R.id.id_relative_guide);

        ImageView backImage = (ImageView) findViewById(R.id.iv_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tuneGrid = (ExpandableHeightGridView) findViewById(R.id.lv_hs_ringtones);
        // Both arrays share an index, so a grid position picks a matching name and resource id.
        tuneGrid.setAdapter(new ZalveTixAdapter(this, SetZalveTix.ringtoneResIds, SetZalveTix.zalveTixNames));
        tuneGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is shown first and left open; nothing in this class hides it.
                progressDialog.show();
                // For position 17 the extras are zalveTixNames[17], ringtoneResIds[17] and 17
                // itself; the launcher test expects these to be "Caller Tune 18" and
                // R.raw.alarm_18.
                ringtoneIntent = new Intent(FavouriteZalveTix.this, RingtoneActivity.class);
                ringtoneIntent.putExtra("ringname", SetZalveTix.zalveTixNames[position]);
                ringtoneIntent.putExtra("ringtone", SetZalveTix.ringtoneResIds[position]);
                ringtoneIntent.putExtra("position", position);

                // The previous interstitial is destroyed before its reference is overwritten, so
                // repeated taps leave only one live ad.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                interstitialAd = new InterstitialAd(FavouriteZalveTix.this, getString(R.string.interstitial_id2));
                interstitialAd.setAdListener(new FavouriteInterstitialAdListener(FavouriteZalveTix.this));
                interstitialAd.loadAd();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null)
            bannerAd.destroy();
        if (nativeBannerAd != null)
            nativeBannerAd.destroy();
        // interstitialAd stays null until the first tap, hence the check.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
