/*
 * Shows one of five title and detail texts, chosen by the static ListActivity.selectedRingtone
 * index, while a native ad loads in the background. Before filling in the text it checks the
 * network. When offline it shows a dialog whose buttons either close the screen or open wireless
 * settings, and the dialog does not stop the text from being set.
 */
package com.galnetor.setcallertune;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.zalvetix.ui.DetailsFinishClickListener;
import app.zalvetix.ui.DetailsNativeAdListener;
import app.zalvetix.ui.WirelessSettingsClickListener;

import com.facebook.ads.NativeAd;

public class DetailsActivity extends AppCompatActivity {

    /**
     * Indexed by ListActivity.selectedRingtone, which must be from 0 to 4. The two arrays are
     * parallel, so entry 2 of each gives the third title and its detail.
     */
    public static int[] detailResIds = new int[]{
            R.string.detail_1, R.string.detail_2,
            R.string.detail_3, R.string.detail_4,
            R.string.detail_5
    };

    public static int[] titleResIds = new int[]{
            R.string.title_1, R.string.title_2,
            R.string.title_3, R.string.title_4, R.string.title_5
    };

    public final String tag = DetailsActivity.class.getSimpleName();

    public NativeAd nativeAd;

    public TextView detailText, titleText;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        nativeAd = new NativeAd(this, getString(R.string.native_id));
        nativeAd.setAdListener(new DetailsNativeAdListener(this));
        nativeAd.loadAd();

        ImageView backBtn = (ImageView) findViewById(R.id.iv_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        detailText = (TextView) findViewById(R.id.txt);
        titleText = (TextView) findViewById(R.id.ab);
        titleText.setSelected(true);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network, as in airplane mode, counts as offline.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            // The active network alone is not enough. The connection counts only if Wi-Fi or
            // mobile data is connected or connecting, so a connected network of any other type
            // ends up as offline.
            NetworkInfo activeNetworkWIFI = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI); // Wifi
            NetworkInfo activeNetworkMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); // mobile data
            isConnected = ((activeNetworkMobile != null && activeNetworkMobile.isConnectedOrConnecting())
                    || (activeNetworkWIFI != null && activeNetworkWIFI.isConnectedOrConnecting()));
        }
        if (!isConnected) {
            AlertDialog.Builder alert_dialog = new AlertDialog.Builder(this);
            alert_dialog.setTitle("No Internet Connection");
            alert_dialog.setMessage("You need to have Mobile Data or wifi to access this. Press ok to Exit");
            alert_dialog.setPositiveButton("Ok", new DetailsFinishClickListener(this));
            alert_dialog.setNegativeButton("Setting", new WirelessSettingsClickListener(this));
            alert_dialog.create().show();

        }

        // Runs whether or not the dialog was shown, since show() returns at once. An index of 5 or
        // more throws here.
        detailText.setText(detailResIds[ListActivity.selectedRingtone]);
        titleText.setText(titleResIds[ListActivity.selectedRingtone]);
    }

}
