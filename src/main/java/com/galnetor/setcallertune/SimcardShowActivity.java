/*
 * Shows the image for the SIM operator chosen on the previous screen. onCreate loads a banner ad
 * and a native banner ad and wires the back image. It then reads the "sim" string extra and picks
 * one of eight drawables by an exact, case-sensitive match, falling back to the app icon for any
 * other value. The eight keys must stay in step with those SelectSimCardActivity sends. Both ads
 * are released in onDestroy.
 */
package com.galnetor.setcallertune;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.zalvetix.ui.SimcardShowBannerAdListener;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeBannerAd;

public class SimcardShowActivity extends AppCompatActivity {
    public RelativeLayout guideLayout;
    public ImageView simImage;
    public NativeBannerAd nativeBannerAd;
    public LinearLayout nativeAdContainer;
    public AdView bannerAd;
    @Override
    public void onBackPressed() {
        // Reverse of the pair used when this screen was opened, so it slides back out.
        overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simcardshow);
        bannerAd = new AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.native_banner_id));
        nativeAdContainer = (LinearLayout) findViewById(R.id.id_Nativebannerads_guide);

        // Events go to SimcardShowBannerAdListener, which receives this activity;
        // nativeAdContainer and guideLayout are public fields set here.
        nativeBannerAd.setAdListener(new SimcardShowBannerAdListener(this));
        nativeBannerAd.loadAd();
        guideLayout = (RelativeLayout) findViewById(R.id.id_relative_guide);



        simImage = (ImageView) findViewById(R.id.img_sim);

        ImageView backImage = (ImageView) findViewById(R.id.iv_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Precondition: the launching intent carries a non-null "sim" extra, because equals is
        // called on it directly. launchSimCardShow always sets one.
        Intent i = getIntent();
        String sim_caseFlag = i.getStringExtra("sim");

        // The keys map to drawables s1 through s8 in the same order as the images on the selection
        // screen.
        if (sim_caseFlag.equals("idea"))
            simImage.setImageResource(R.drawable.s1);
        else if (sim_caseFlag.equals("vodafone"))
            simImage.setImageResource(R.drawable.s2);
        else if (sim_caseFlag.equals("jio"))
            simImage.setImageResource(R.drawable.s3);
        else if (sim_caseFlag.equals("videocon"))
            simImage.setImageResource(R.drawable.s4);
        else if (sim_caseFlag.equals("bsnl"))
            simImage.setImageResource(R.drawable.s5);
        else if (sim_caseFlag.equals("docomo"))
            simImage.setImageResource(R.drawable.s6);
        else if (sim_caseFlag.equals("airtel"))
            simImage.setImageResource(R.drawable.s7);
        else if (sim_caseFlag.equals("mts"))
            simImage.setImageResource(R.drawable.s8);
        else {
            // Reached for any unrecognised key, including the initial value sent when no image id
            // matched.
            simImage.setImageResource(R.drawable.icon);
        }

    }

    @Override
    public void onDestroy() {
        // Releases both ads; the checks skip any that were never assigned.
        if (bannerAd != null)
            bannerAd.destroy();
        if (nativeBannerAd != null)
            nativeBannerAd.destroy();
        super.onDestroy();
    }
}
