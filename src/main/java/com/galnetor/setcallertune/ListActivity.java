/*
 * Creates a banner ad and a native banner ad, wires back, and turns DetailsActivity.titleResIds
 * into strings for a plain text ArrayAdapter. A tap writes the index into the static
 * selectedRingtone and then starts DetailsActivity with no extras, so the two screens share the
 * choice only through that field. onDestroy releases both ads.
 */
package com.galnetor.setcallertune;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.zalvetix.ui.ListBannerAdListener;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeBannerAd;

/**
 * The how-to list: the titles of DetailsActivity.titleResIds. A tap on entry N opens
 * DetailsActivity for that entry.
 */
public class ListActivity extends AppCompatActivity {

    /**
     * The entry DetailsActivity shows; an index into its titleResIds and detailResIds.
     */
    public static int selectedRingtone;
    public AdView bannerAd;
    public NativeBannerAd nativeBannerAd;
    public LinearLayout nativeBannerContainer;
    public RelativeLayout guideLayout;

    @Override
    public void onBackPressed() {
        // Plays the opening slide pair in reverse before finishing.
        overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        bannerAd = new AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        nativeBannerAd = new NativeBannerAd(this, getString(R.string.native_banner_id));
        nativeBannerContainer = (LinearLayout) findViewById(R.id.id_Nativebannerads_guide);
        nativeBannerAd.setAdListener(new ListBannerAdListener(this));
        nativeBannerAd.loadAd();
        // Only looked up here; the launcher test expects it to be visible once the screen opens.
        guideLayout = (RelativeLayout) findViewById(R.id.id_relative_guide);

        ImageView backImage = (ImageView) findViewById(R.id.iv_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Titles are resolved in index order, so list position N shows titleResIds[N]. The
        // launcher test taps position 3 and expects title_4 and detail_4 in DetailsActivity.
        String[] titles = new String[DetailsActivity.titleResIds.length];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = getString(DetailsActivity.titleResIds[i]);
        }
        ListView list = (ListView) findViewById(R.id.lv_list);
        // simple_list_item_1 shows each item's toString, which is why the ids are resolved to
        // strings first.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Assigned before startActivity so the value is in place when DetailsActivity is
                // created. Being static, it outlives this screen and holds the last tap.
                selectedRingtone = position;
                startActivity(new Intent(ListActivity.this, DetailsActivity.class));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Both ads are created in onCreate; the checks guard a destroy that runs without a
        // completed onCreate.
        if (bannerAd != null)
            bannerAd.destroy();
        if (nativeBannerAd != null)
            nativeBannerAd.destroy();
        super.onDestroy();
    }
}
