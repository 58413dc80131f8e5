/*
 * Menu screen: loads a native ad, wires back to a reverse slide, and registers this activity as
 * the click listener for its three buttons. onClick turns the clicked view's id into a screen
 * class and starts that screen with the forward slide.
 */
package com.galnetor.setcallertune;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.zalvetix.ui.MenuNativeAdListener;

import com.facebook.ads.NativeAd;

/**
 * Menu with a native ad and three controls: the tune grid, the favourite tunes and the how-to
 * screen.
 */
public class MenuActivity extends AppCompatActivity implements View.OnClickListener {

    public final String className = MenuActivity.class.getSimpleName();
    public NativeAd nativeAd;

    @Override
    public void onBackPressed() {
        // The reverse of the slide pair used when a screen is opened.
        overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        nativeAd = new NativeAd(this, getString(R.string.native_id));
        nativeAd.setAdListener(new MenuNativeAdListener(this));
        // Loaded once per creation; the launcher test expects it to land in native_ad_container.
        nativeAd.loadAd();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // All three buttons share one listener, so a new button's screen must also be added to
        // onClick.
        findViewById(R.id.btn_set_tune).setOnClickListener(this);
        findViewById(R.id.btn_favourite).setOnClickListener(this);
        findViewById(R.id.btn_info).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Stays null unless one of the three ids below matches; only those three views are
        // registered in this class.
        Class<?> screen = null;
        // The three controls share this listener and are told apart by view id.
        switch (view.getId()) {
            case R.id.btn_set_tune:
                screen = SetZalveTix.class;
                break;
            case R.id.btn_favourite:
                screen = FavouriteZalveTix.class;
                break;
            case R.id.btn_info:
                screen = InfoSetZalveTixActivity.class;
                break;
        }
        startActivity(new Intent(this, screen));
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
