/*
 * Launcher screen: onCreate loads a native ad, shows a dialog whose close and OK buttons get
 * listeners holding both this activity and the dialog, and sends Start to MenuActivity. The
 * network receiver lives as long as the activity and is registered only between onStart and
 * onStop.
 */
package com.galnetor.setcallertune;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.zalvetix.ui.MainDialogCloseListener;
import app.zalvetix.ui.MainDialogDismissListener;
import app.zalvetix.ui.MainNativeAdListener;
import app.zalvetix.ui.NetworkStateReceiver;

import com.facebook.ads.NativeAd;

/**
 * The launcher: a native ad, a welcome dialog, and Start, which opens the menu. While the screen
 * is up, NetworkStateReceiver prompts on connectivity changes that leave no network.
 */
public class MainActivity extends AppCompatActivity {

    public final String className = MainActivity.class.getSimpleName();
    public NativeAd nativeAd;
    /**
     * One instance for the activity's whole life, so the object unregistered in onStop is the one
     * registered in onStart.
     */
    public NetworkStateReceiver networkStateReceiver = new NetworkStateReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        nativeAd = new NativeAd(this, getString(R.string.native_id));
        nativeAd.setAdListener(new MainNativeAdListener(this));
        nativeAd.loadAd();

        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_main);
        dialog.findViewById(R.id.btn_dialog_close).setOnClickListener(new MainDialogCloseListener(this, dialog));
        dialog.findViewById(R.id.btn_dialog_ok).setOnClickListener(new MainDialogDismissListener(this, dialog));
        // Shown on every onCreate, so a recreated activity shows the dialog again.
        dialog.show();

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MenuActivity.class));
                // Forward slide pair, played in reverse by the other screens' back handling.
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on the activity, since the receiver's prompt needs a window.
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onStop() {
        // Must pair with the registration in onStart; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(networkStateReceiver);
        super.onStop();
    }
}
