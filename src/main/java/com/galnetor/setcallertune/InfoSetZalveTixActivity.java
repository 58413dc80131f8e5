/*
 * Loads a native ad whose listener receives this activity, wires back to onBackPressed, and wires
 * the list button to ListActivity with the forward slide. Back plays the slide in reverse before
 * finishing.
 */
package com.galnetor.setcallertune;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.zalvetix.ui.InfoNativeAdListener;

import com.facebook.ads.NativeAd;

/**
 * Says what the how-to list holds and opens it.
 */
public class InfoSetZalveTixActivity extends AppCompatActivity {

    public final String className = InfoSetZalveTixActivity.class.getSimpleName();
    public NativeAd nativeAd;

    @Override
    public void onBackPressed() {
        // The reverse of the slide pair used when opening ListActivity.
        overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        nativeAd = new NativeAd(this, getString(R.string.native_id));
        nativeAd.setAdListener(new InfoNativeAdListener(this));
        // Loaded on every creation, so a recreated screen requests a new ad.
        nativeAd.loadAd();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InfoSetZalveTixActivity.this, ListActivity.class));
                // Applied right after startActivity so the new screen opens with this slide pair.
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }
}
