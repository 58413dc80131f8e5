/*
 * Shows a grid of 22 caller tunes and lets the user open a favorites screen. A tap on a tune
 * prepares a RingtoneActivity intent while an interstitial ad loads. onCreate loads banner and
 * native banner ads, reads the saved favorite names into the static favoriteRingNames set, and
 * sets the heart button's icon by whether that set is empty. It hands the two parallel arrays to
 * the grid adapter and, on Android M and above, starts the storage and write-settings permission
 * chain, which onRequestPermissionsResult continues for request code 1. onRestart rereads the
 * favorites so the heart icon reflects changes made while this screen was stopped.
 */
package com.galnetor.setcallertune;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.zalvetix.ui.HomescreenAdapter;
import app.zalvetix.ui.SetTuneInterstitialAdListener;
import app.zalvetix.ui.SetTuneBannerAdListener;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;

import java.util.HashSet;
import java.util.Set;

public class SetZalveTix extends AppCompatActivity {
    public ExpandableHeightGridView ringtoneGrid;
    /**
     * Grid index of the last tapped tune, from 0 to 21; it is also sent as the "position" extra.
     */
    public int selectedPosition;
    /**
     * Built on each tap but never started in this class. It is public, and the interstitial
     * listener is handed this activity.
     */
    public Intent ringtoneIntent;
    public InterstitialAd interstitialAd;
    /**
     * zalveTixNames and ringtoneResIds are parallel arrays indexed by grid position. Both must
     * keep the same length (22) and order, or a tap pairs a name with the wrong sound or goes out
     * of bounds.
     */
    public static  String[] zalveTixNames = {
            "Caller Tune 1","Caller Tune 2","Caller Tune 3","Caller Tune 4",
            "Caller Tune 5","Caller Tune 6","Caller Tune 7","Caller Tune 8",
            "Caller Tune 9","Caller Tune 10","Caller Tune 11","Caller Tune 12",
            "Caller Tune 13","Caller Tune 14","Caller Tune 15","Caller Tune 16",
            "Caller Tune 17","Caller Tune 18","Caller Tune 19","Caller Tune 20",
            "Caller Tune 21","Caller Tune 22"
    };
    public static Integer[] ringtoneResIds = {
            R.raw.alarm_1, R.raw.alarm_2, R.raw.alarm_3, R.raw.alarm_4,
            R.raw.alarm_5, R.raw.alarm_6, R.raw.alarm_7, R.raw.alarm_8,
            R.raw.alarm_9, R.raw.alarm_10, R.raw.alarm_11, R.raw.alarm_12,
            R.raw.alarm_13, R.raw.alarm_14, R.raw.alarm_15, R.raw.alarm_16,
            R.raw.alarm_17, R.raw.alarm_18, R.raw.alarm_19, R.raw.alarm_20,
            R.raw.alarm_21, R.raw.alarm_22
    };
    public NativeBannerAd nativeBannerAd;
    public LinearLayout nativeAdContainer;
    public AdView bannerAd;
    public Button favButton;
    /**
     * Static, so its contents outlive this activity and are shared across instances. It is
     * reassigned from preferences in onCreate and onRestart instead of being kept in step by this
     * class.
     */
    public static Set<String> favoriteRingNames = new HashSet<>();
    public RelativeLayout guideLayout;
    /**
     * Created once in onCreate and shown on every grid tap; this class never hides it.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setcallertune);


        progressDialog= new ProgressDialog(this);
        progressDialog.setMessage("Ads Loading Please Wait....");

        bannerAd = new AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.native_banner_id));
        nativeAdContainer = (LinearLayout) findViewById(R.id.id_Nativebannerads_guide);
        nativeBannerAd.setAdListener(new SetTuneBannerAdListener(this));
        nativeBannerAd.loadAd();
        guideLayout = (RelativeLayout) findViewById(R.id.id_relative_guide);

        ringtoneGrid = (ExpandableHeightGridView) findViewById(R.id.lv_hs_ringtones);

        favButton=findViewById(R.id.btn_hs_fav);

        // Favorites are stored under the key "ringnames" in the private "favorite" preferences
        // file. The default here is an empty set, so a first launch reads as no favorites.
        SharedPreferences settings = getSharedPreferences("favorite", MODE_PRIVATE);
        favoriteRingNames = settings.getStringSet("ringnames", new HashSet<String>());

        // A missing or empty set gives the blank heart, otherwise the filled one; onRestart
        // repeats this check.
        if(null==favoriteRingNames || favoriteRingNames.size()==0){
            favButton.setBackground(getResources().getDrawable(R.drawable.heartblank));
        }
        else{
            favButton.setBackground(getResources().getDrawable(R.drawable.heartfill));
        }

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the set as it stood after the last onCreate or onRestart, not the
                // preferences file, so favorites saved elsewhere count only after one of those has
                // run.
                if(favoriteRingNames==null || favoriteRingNames.size()==0) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(SetZalveTix.this);
                    builder.setMessage(" No Data In Favorite").setIcon(R.drawable.icon).setTitle("Alert..").setCancelable(false)
                            .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();

                }else
                {
                    Intent intent=new Intent(SetZalveTix.this,FavoriteRingtoneActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });



        // Both branches set the same adapter. Only M and above also request permissions, because
        // runtime permissions and Settings.System.canWrite begin at that API level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // Before marshmallow
            ringtoneGrid.setAdapter(new HomescreenAdapter(this, ringtoneResIds, zalveTixNames));
        } else {  // If Marshmallow and Above
            ringtoneGrid.setAdapter(new HomescreenAdapter(this, ringtoneResIds, zalveTixNames));
            requestRingtoneCapabilities();
        }

        ringtoneGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Example: tapping the fourth cell gives position 3, so the intent carries "Caller
                // Tune 4", R.raw.alarm_4 and 3.
                selectedPosition = position;
                progressDialog.show();
                ringtoneIntent = new Intent(SetZalveTix.this, RingtoneActivity.class);
                ringtoneIntent.putExtra("ringname", zalveTixNames[selectedPosition]);
                ringtoneIntent.putExtra("ringtone", ringtoneResIds[selectedPosition]);
                ringtoneIntent.putExtra("position", selectedPosition);


                // The ad of an earlier tap is let go before the new one takes its place.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                // A new ad object is made for every tap, using interstitial_id2 as its placement
                // id.
                interstitialAd = new InterstitialAd(SetZalveTix.this, getString(R.string.interstitial_id2));
                // The listener gets this activity, whose public ringtoneIntent and progressDialog
                // fields were just set above.
                interstitialAd.setAdListener(new SetTuneInterstitialAdListener(SetZalveTix.this));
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
        // Releases the last interstitial as well; each earlier one was already destroyed when the
        // next tap replaced it.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    // Asks for storage access, then for the system write-settings permission needed to set ringtones.
    private void requestRingtoneCapabilities() {
        // Storage access is checked first; the write-settings step runs only once storage is
        // granted, either here or in onRequestPermissionsResult.
        boolean isWritePermissionGranted = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!isWritePermissionGranted) {
            // When the system reports a rationale should be shown, only a toast appears and no
            // request is made, so the write-settings step is not reached on this call.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "Write External Storage permission allows us to do store Ringtone. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            } else {
                // Request code 1 is the value onRequestPermissionsResult matches, so the two must
                // change together.
                ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            if (!Settings.System.canWrite(this)) {
                // The package: URI opens the write-settings page for this app only, and NEW_TASK
                // launches it as a separate task.
                startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty grantResults array, which occurs when the request is interrupted, is
                // treated the same as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Mirrors the granted branch of requestRingtoneCapabilities, so granting
                    // storage leads straight to the write-settings screen when that access is
                    // still missing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.System.canWrite(this)) {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                } else {
                    Toast.makeText(this, "Write External Storage permission allows us to do store Ringtone. Please allow this permission in App Settings.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        SharedPreferences settings = getSharedPreferences("favorite", MODE_PRIVATE);
        // Unlike onCreate, this read defaults to null, which the check below treats the same as an
        // empty set.
        favoriteRingNames = settings.getStringSet("ringnames", null);
        if(null==favoriteRingNames || favoriteRingNames.size()==0){
            favButton.setBackground(getResources().getDrawable(R.drawable.heartblank));
        }
        else if (null!=favoriteRingNames){
            if (favoriteRingNames.size()!=0){
                favButton.setBackground(getResources().getDrawable(R.drawable.heartfill));
            }
        }
    }
}
