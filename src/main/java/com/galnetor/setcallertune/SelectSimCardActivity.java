/*
 * Lets the user pick one of eight SIM operators and opens SimcardShowActivity for that choice.
 * onCreate loads a banner ad and a native banner ad, then registers the activity itself as the
 * click listener for all eight operator images. onClick maps the tapped view's id to a lowercase
 * operator key and hands it to launchSimCardShow, which sends it as the "sim" extra. The keys made
 * here must exactly match the strings SimcardShowActivity compares against, or the next screen
 * shows its fallback image. Both ads are created in onCreate and released in onDestroy.
 */
package com.galnetor.setcallertune;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.zalvetix.ui.SimSelectBannerAdListener;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeBannerAd;

/**
 * Implements View.OnClickListener so that one onClick method serves all eight operator images.
 */
public class SelectSimCardActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView ideaImage;
    public ImageView vodafoneImage;
    public ImageView jioImage;
    public ImageView videoconImage;
    public ImageView bsnlImage;
    public ImageView docomoImage;
    public ImageView airtelImage;
    public ImageView mtsImage;
    public AdView bannerAd;
    /**
     * Created and loaded in onCreate and destroyed in onDestroy. Its events go to
     * SimSelectBannerAdListener, which is handed this activity.
     */
    public NativeBannerAd nativeBannerAd;
    public LinearLayout nativeAdContainer;
    public RelativeLayout guideLayout;

    @Override
    public void onBackPressed() {
        // Uses the reverse of the slide_in/slide_out pair passed on launch, so the screen slides
        // back out the way it came in.
        overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selectsimcard);
        bannerAd = new AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        nativeBannerAd = new NativeBannerAd(this, getString(R.string.native_banner_id));
        nativeAdContainer = (LinearLayout) findViewById(R.id.id_Nativebannerads_guide);
        nativeBannerAd.setAdListener(new SimSelectBannerAdListener(this));
        nativeBannerAd.loadAd();
        guideLayout = (RelativeLayout) findViewById(R.id.id_relative_guide);

        ImageView backImage = (ImageView) findViewById(R.id.iv_back);
        // The iv_back image runs the same path as the system back key, including its transition.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ideaImage = (ImageView) findViewById(R.id.img_idea);  // 1
        vodafoneImage = (ImageView) findViewById(R.id.img_vodafone); //2
        jioImage = (ImageView) findViewById(R.id.img_jio);       //3
        videoconImage = (ImageView) findViewById(R.id.img_videocon); //4
        bsnlImage = (ImageView) findViewById(R.id.img_bsnl); //5
        docomoImage = (ImageView) findViewById(R.id.img_docomo); //6
        airtelImage = (ImageView) findViewById(R.id.img_airtel); //7
        mtsImage = (ImageView) findViewById(R.id.img_mts); //8

        // All eight images share this activity as their listener, and onClick tells them apart by
        // view id.
        ideaImage.setOnClickListener(this);
        vodafoneImage.setOnClickListener(this);
        jioImage.setOnClickListener(this);
        videoconImage.setOnClickListener(this);
        bsnlImage.setOnClickListener(this);
        docomoImage.setOnClickListener(this);
        airtelImage.setOnClickListener(this);
        mtsImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // If the id matches no case, the flag keeps this initial value. That value matches none of
        // the keys SimcardShowActivity checks, so that screen shows its fallback icon.
        String sim_flag = "";

        switch (view.getId()) {
            case R.id.img_idea:
                sim_flag = "idea";
                break;
            case R.id.img_vodafone:
                sim_flag = "vodafone";
                break;
            case R.id.img_jio:
                sim_flag = "jio";
                break;
            case R.id.img_videocon:
                sim_flag = "videocon";
                break;
            case R.id.img_bsnl:
                sim_flag = "bsnl";
                break;
            case R.id.img_docomo:
                sim_flag = "docomo";
                break;
            case R.id.img_airtel:
                sim_flag = "airtel";
                break;
            case R.id.img_mts:
                sim_flag = "mts";
                break;
        }
        launchSimCardShow(sim_flag);
    }

    /**
     * Launch SimcardShowActivity passing the sim_flag by intent extras
     * @param sim_flag key of the selected SIM operator
     */
    public void launchSimCardShow(String sim_flag) {
        Intent i = new Intent(this, SimcardShowActivity.class);
        // The "sim" key must match the getStringExtra key read in SimcardShowActivity.
        i.putExtra("sim", sim_flag);
        startActivity(i);
        // Called right after startActivity so the new screen slides in; its onBackPressed uses the
        // reverse pair.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onDestroy() {
        // Releases both ads made in onCreate before the activity goes away; the null checks skip
        // any ad that was never assigned.
        if (bannerAd != null)
            bannerAd.destroy();
        if (nativeBannerAd != null)
            nativeBannerAd.destroy();
        super.onDestroy();
    }

}
