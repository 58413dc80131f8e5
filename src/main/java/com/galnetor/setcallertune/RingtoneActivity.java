/*
 * Shows one bundled sound, picked by the "position" extra, with its name, its length and a
 * circular progress bar, and lets the user play it, mark it as a favourite, share it or apply it.
 * Favourites are saved in the "favorite" SharedPreferences file under "ringnames" and are also
 * held in the static favoriteNames list and in SetZalveTix.favoriteRingNames, which each favourite
 * handler reassigns. The share handler and applyRingtone each copy the raw sound to external
 * storage before passing it on. applyRingtone then branches on the action string that each button
 * sets just before calling it. Playback runs through updatePlayback, which reads playState; the
 * single mediaPlayer field is stopped on back or close and released in onDestroy, along with the
 * two ads loaded in onCreate.
 */
package com.galnetor.setcallertune;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.zalvetix.ui.RingtoneCompletionListener;
import app.zalvetix.ui.RingtoneBannerAdListener;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeBannerAd;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every field is public and mutable, and the click handlers pass state through them: position, set
 * in onCreate, is later read by share and applyRingtone, and action is written just before each
 * applyRingtone call.
 */
public class RingtoneActivity extends AppCompatActivity {
    public String playState,ringName, packageName,fileName,action;
    /**
     * Static, so the list outlives any one activity instance within the process. Because it is an
     * ArrayList, add accepts a name that is already present, while the HashSet built from it
     * before saving collapses any repeats.
     */
    public static ArrayList<String> favoriteNames = new ArrayList<>();
    /**
     * Starts as an idle player. updatePlayback swaps in a new instance on each play, so
     * onBackPressed, close and onDestroy act on whichever instance is current.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public ContentResolver cr;
    /**
     * ringtoneId is the raw resource id that updatePlayback plays, while position alone picks the
     * sound used for the shown length, for sharing and for applyRingtone, so both extras must name
     * the same sound. duration holds whole seconds.
     */
    public int ringtoneId, position, duration;
    public Uri ringtoneUri;
    public NativeBannerAd nativeBannerAd;
    public AdView adView;
    public TextView name, ringDetail, time;
    public ImageView play, pause, close, unfav,favorite;
    public LinearLayout ringtone1, alarm, notification, download, zalvetix,share;
    public CircularProgressBar progress;
    public RelativeLayout guideLayout;
    public File outputFile;
    public ContentValues values;
    public GifImageView gifImageView;
    public LinearLayout nativeBannerContainer;
    @Override
    public void onBackPressed() {
        mediaPlayer.stop();
        overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
// The banner is attached to banner_container before loadAd, so the view already has a parent when
// the ad arrives; its unit id comes from the banner_id string resource.
adView=new AdView(this,getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
LinearLayout adContainer = (LinearLayout)findViewById(R.id.banner_container);
adContainer.addView(adView);
adView.loadAd();
       // The native banner gets its own unit id and a listener that receives this activity; this
       // class adds no view to nativeBannerContainer itself.
       nativeBannerAd =new NativeBannerAd(this,getString(R.string.native_banner_id));
       nativeBannerContainer=findViewById(R.id.id_Nativebannerads_guide);
       nativeBannerAd.setAdListener(new RingtoneBannerAdListener(this));
       nativeBannerAd.loadAd();

        guideLayout=findViewById(R.id.id_relative_guide);
        gifImageView=findViewById(R.id.gif);
        // Tapping the gif passes a fixed web address to ACTION_VIEW, so the system chooses which
        // app opens it.
        gifImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gameLinkIntent=new Intent(Intent.ACTION_VIEW);
                gameLinkIntent.setData(Uri.parse("https://273.win.qureka.com"));
                startActivity(gameLinkIntent);
            }
        });
        close = (ImageView) findViewById(R.id.iv_ring_close);
        play = (ImageView) findViewById(R.id.iv_ring_play);
        pause = (ImageView) findViewById(R.id.iv_ring_pause);
        // The two heart icons swap. unfav shows while ringName is not a favourite and adds it when
        // tapped; favorite shows while it is one and removes it when tapped.
        unfav = (ImageView) findViewById(R.id.iv_ring_unfav);
        favorite = (ImageView) findViewById(R.id.iv_ring_fav);
        name = (TextView) findViewById(R.id.tv_ring_name);
        ringDetail = (TextView) findViewById(R.id.tv_ring_ringdetail);
        time = (TextView) findViewById(R.id.tv_ring_time);
        share = (LinearLayout) findViewById(R.id.ll_ring_share);
        // This is only a starting state; the real choice between the two icons is made after the
        // extras are read, further down.
        favorite.setVisibility(View.INVISIBLE);
        packageName = this.getPackageName();
        ringtone1 = (LinearLayout) findViewById(R.id.ringtone1);
        // Each of the five action rows only records its action string and calls applyRingtone.
        // That method reads action in every branch, so the assignment has to come first.
        ringtone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action="setasringtone";
                applyRingtone();
            }
        });
        alarm = (LinearLayout) findViewById(R.id.alarm);
        alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action="alarm";
                applyRingtone();
            }
        });
        notification = (LinearLayout) findViewById(R.id.notification);
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action="notification";
                applyRingtone();
            }
        });
        download = (LinearLayout) findViewById(R.id.download);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action="download";
                applyRingtone();
            }
        });
        zalvetix = (LinearLayout) findViewById(R.id.zalvetix);
        zalvetix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action="zalvetix";
                applyRingtone();
            }
        });

        // getStringSet returns null when nothing has been saved, and that null is stored in the
        // static field unchanged; the favorite handler and the icon check below both read this
        // field.
        SetZalveTix.favoriteRingNames = getSharedPreferences("favorite", MODE_PRIVATE).getStringSet("ringnames", null);
        // Calling removeAll before addAll stops names from being listed twice. Example: list [A,
        // B] and saved {B, C} give [A] after removeAll, then A followed by B and C in set order.
        if (SetZalveTix.favoriteRingNames != null && SetZalveTix.favoriteRingNames.size() != 0) {
            favoriteNames.removeAll(SetZalveTix.favoriteRingNames);
            favoriteNames.addAll(SetZalveTix.favoriteRingNames);
        }

        // Visibility flips back to unfav before the lookup, so the icon changes even when the name
        // is not found and "Not Removed.." is shown.
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unfav.setVisibility(View.VISIBLE);
                favorite.setVisibility(View.INVISIBLE);
                // The name is checked in both stores and removed from both. The static set is then
                // rebuilt as a new HashSet from the list, so the saved value matches
                // favoriteNames. Example: list [A, B] with ringName A leaves [B] and saves {B}.
                if (SetZalveTix.favoriteRingNames.contains(ringName) || favoriteNames.contains(ringName)) {
                    SetZalveTix.favoriteRingNames.remove(ringName);
                    favoriteNames.remove(ringName);
                    SetZalveTix.favoriteRingNames = new HashSet<>();
                    SetZalveTix.favoriteRingNames.addAll(favoriteNames);
                    // When nothing is left, the key is written as null, which SharedPreferences
                    // treats as a removal, so the next onCreate finds null and skips the merge.
                    // clear() first wipes every key in the "favorite" file, and this class writes
                    // only "ringnames" there. commit writes synchronously on the UI thread.
                    if (SetZalveTix.favoriteRingNames.size() == 0) {
                        SharedPreferences.Editor edit = getSharedPreferences("favorite", MODE_PRIVATE).edit();
                        edit.clear();
                        edit.putStringSet("ringnames", null);
                        edit.commit();
                    } else {
                        SharedPreferences.Editor edit = getSharedPreferences("favorite", MODE_PRIVATE).edit();
                        edit.clear();
                        edit.putStringSet("ringnames", SetZalveTix.favoriteRingNames);
                        edit.commit();
                    }
                    Toast.makeText(RingtoneActivity.this, "Removed..", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RingtoneActivity.this, "Not Removed..", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Reads the saved set again instead of relying on the static field, so the list is rebuilt
        // from what was last committed.
        unfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unfav.setVisibility(View.INVISIBLE);
                favorite.setVisibility(View.VISIBLE);
                Set<String> stringSet = getSharedPreferences("favorite", MODE_PRIVATE).getStringSet("ringnames", null);
                SetZalveTix.favoriteRingNames = stringSet;
                // With nothing saved, ringName is appended to the existing list, which may still
                // hold names from earlier in the process. Otherwise the list is replaced by the
                // saved names plus ringName. Example: saved {A} with ringName B gives list [A, B]
                // and saves {A, B}.
                if (stringSet == null) {
                    SetZalveTix.favoriteRingNames = new HashSet<>();
                    favoriteNames.add(ringName);

                } else {
                    favoriteNames.clear();
                    favoriteNames.addAll(SetZalveTix.favoriteRingNames);
                    favoriteNames.add(ringName);
                    SetZalveTix.favoriteRingNames.clear();
                }
                // Both paths end here, with the static set refilled from the list. ringName is not
                // checked beforehand, so a name repeated in the list becomes a single entry in the
                // saved set.
                SetZalveTix.favoriteRingNames.addAll(favoriteNames);
                SharedPreferences.Editor edit = getSharedPreferences("favorite", MODE_PRIVATE).edit();
                edit.clear();
                edit.putStringSet("ringnames", SetZalveTix.favoriteRingNames);
                edit.commit();

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copy the selected raw sound to external storage so it can be shared
                InputStream inputStream;
                // Position N opens raw alarm_(N+1) for N from 0 to 20; any other value, including
                // negatives and 21, opens alarm_22. Example: position 4 opens alarm_5.
                int i1 = position;
                if (i1 == 0) {
                    inputStream = getResources().openRawResource(R.raw.alarm_1);
                } else if (i1 == 1) {
                    inputStream = getResources().openRawResource(R.raw.alarm_2);
                } else if (i1 == 2) {
                    inputStream = getResources().openRawResource(R.raw.alarm_3);
                } else if (i1 == 3) {
                    inputStream = getResources().openRawResource(R.raw.alarm_4);
                } else if (i1 == 4) {
                    inputStream = getResources().openRawResource(R.raw.alarm_5);
                } else if (i1 == 5) {
                    inputStream = getResources().openRawResource(R.raw.alarm_6);
                } else if (i1 == 6) {
                    inputStream = getResources().openRawResource(R.raw.alarm_7);
                } else if (i1 == 7) {
                    inputStream = getResources().openRawResource(R.raw.alarm_8);
                } else if (i1 == 8) {
                    inputStream = getResources().openRawResource(R.raw.alarm_9);
                } else if (i1 == 9) {
                    inputStream = getResources().openRawResource(R.raw.alarm_10);
                } else if (i1 == 10) {
                    inputStream = getResources().openRawResource(R.raw.alarm_11);
                } else if (i1 == 11) {
                    inputStream = getResources().openRawResource(R.raw.alarm_12);
                } else if (i1 == 12) {
                    inputStream = getResources().openRawResource(R.raw.alarm_13);
                } else if (i1 == 13) {
                    inputStream = getResources().openRawResource(R.raw.alarm_14);
                } else if (i1 == 14) {
                    inputStream = getResources().openRawResource(R.raw.alarm_15);
                } else if (i1 == 15) {
                    inputStream = getResources().openRawResource(R.raw.alarm_16);
                } else if (i1 == 16) {
                    inputStream = getResources().openRawResource(R.raw.alarm_17);
                } else if (i1 == 17) {
                    inputStream = getResources().openRawResource(R.raw.alarm_18);
                } else if (i1 == 18) {
                    inputStream = getResources().openRawResource(R.raw.alarm_19);
                } else if (i1 == 19) {
                    inputStream = getResources().openRawResource(R.raw.alarm_20);
                } else if (i1 == 20) {
                    inputStream = getResources().openRawResource(R.raw.alarm_21);
                } else {
                    inputStream = getResources().openRawResource(R.raw.alarm_22);
                }

                // Copies in 1024-byte chunks; read returns -1 at the end of the stream, which ends
                // the loop.
                byte[] buffer = new byte[1024];
                int length = 0;

                // The try-with-resources closes both the raw stream and the file, even on failure.
                // Caller_Tune.mp3 at the external storage root is overwritten on each share. A
                // failed copy shows the permission message and returns before the chooser opens.
                try (inputStream; FileOutputStream fos = new FileOutputStream(new File(Environment.getExternalStorageDirectory(),"Caller_Tune.mp3"))) {
                    while ((length = inputStream.read(buffer)) > 0) {
                        fos.write(buffer, 0, length);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(RingtoneActivity.this, "Write External Storage permission allows us to do store Ringtone. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
                    return;
                }

                // This path must match the one just written. getUriForFile needs a provider with
                // authority packageName + ".provider" whose paths cover this file, and throws
                // IllegalArgumentException otherwise. The read grant lets the chosen app open the
                // content URI.
                File file = new File(Environment.getExternalStorageDirectory() + "/"+"Caller_Tune.mp3");
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(RingtoneActivity.this, packageName + ".provider", file));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("audio/*");
                startActivity(Intent.createChooser(intent, "Share sound"));
            }
        });

        // Missing int extras default to 0, so without "position" the first sound is used; a
        // missing "ringname" leaves the name null.
        Intent intent = getIntent();
        ringName = intent.getStringExtra("ringname");
        ringtoneId = intent.getIntExtra("ringtone", 0);
        position = intent.getIntExtra("position", 0);
        name.setText(ringName);
        ringDetail.setText(ringName);
        // A null static set, meaning nothing is saved, counts as not a favourite.
        if (SetZalveTix.favoriteRingNames == null || !SetZalveTix.favoriteRingNames.contains(ringName)) {
            unfav.setVisibility(View.VISIBLE);
            favorite.setVisibility(View.INVISIBLE);
        } else {
            unfav.setVisibility(View.INVISIBLE);
            favorite.setVisibility(View.VISIBLE);
        }
        // Uses the same mapping as share: position N gives raw/alarm_(N+1), and both 21 and any
        // out-of-range value resolve to alarm_22.
        int i1 = position;
        if (i1 == 0) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_1");
        } else if (i1 == 1) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_2");
        } else if (i1 == 2) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_3");
        } else if (i1 == 3) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_4");
        } else if (i1 == 4) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_5");
        } else if (i1 == 5) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_6");
        } else if (i1 == 6) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_7");
        } else if (i1 == 7) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_8");
        } else if (i1 == 8) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_9");
        } else if (i1 == 9) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_10");
        } else if (i1 == 10) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_11");
        } else if (i1 == 11) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_12");
        } else if (i1 == 12) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_13");
        } else if (i1 == 13) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_14");
        } else if (i1 == 14) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_15");
        } else if (i1 == 15) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_16");
        } else if (i1 == 16) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_17");
        } else if (i1 == 17) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_18");
        } else if (i1 == 18) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_19");
        } else if (i1 == 19) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_20");
        } else if (i1 == 20) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_21");
        } else if (i1 == 21) {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_22");
        } else {
            ringtoneUri = Uri.parse("android.resource://" + packageName + "/raw/alarm_22");
        }
        // The retriever reads the METADATA_KEY_DURATION value, in milliseconds, from the resource
        // URI. release is wrapped because it declares IOException.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(this, ringtoneUri);
        // Track length in whole seconds
        duration = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Example: a 2900 ms sound yields 2 and shows "2 sec", because integer division drops the
        // remainder.
        time.setText(duration + " sec");
        progress = (CircularProgressBar) findViewById(R.id.progress_circular);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play.setVisibility(View.INVISIBLE);
                pause.setVisibility(View.VISIBLE);
                // playState is set before updatePlayback, which reads it, and the bar is shown and
                // animated only after playback starts. Because duration holds whole seconds, a
                // 2900 ms sound fills the bar in 2000 ms.
                playState = "play";
                updatePlayback();
                progress.setVisibility(View.VISIBLE);
                // The bar fills to 100 over duration seconds, the same value shown in time.
                progress.setProgressWithAnimation(100.0f, (long) (duration * 1000));
            }
        });

        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.INVISIBLE);
                // Setting "pause" makes updatePlayback reset the player, so the next play starts
                // over from the beginning; this handler leaves the progress bar as it is.
                playState = "pause";
                updatePlayback();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike back, close finishes without a custom transition. The player is stopped
                // here and released later in onDestroy.
                mediaPlayer.stop();
                finish();
            }
        });
    }


    @Override
    public void onDestroy() {
        // Each ad is destroyed only if it was created. mediaPlayer is released last, and the field
        // must not be used after that.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Every call resets the player first, so "pause" keeps no position and "play" always starts
     * from the beginning with a new player built from ringtoneId, the old one released. playState
     * must be set before this runs; any value other than "play" or "pause" only resets. The
     * completion listener goes on whichever player the field holds afterwards.
     */
    public void updatePlayback() {
        mediaPlayer.reset();
        if (playState.equals("pause")) {
            mediaPlayer.pause();
        } else if (playState.equals("play")) {
            mediaPlayer.release();
            // MediaPlayer.create returns a player that is already prepared, so start can follow at
            // once; the previous instance is released first so its resources are not held.
            mediaPlayer = MediaPlayer.create(this, ringtoneId);
            mediaPlayer.start();
        }
        mediaPlayer.setOnCompletionListener(new RingtoneCompletionListener(this));
    }

    /**
     * Copies the sound at ringtoneUri into the "Caller Tune" folder under external storage, then
     * acts on the action field. position and ringtoneUri are both set in onCreate before any
     * button can call this.
     */
    public void applyRingtone() {
        File ringtoneFile=null;
        // Position N writes caller_tune_(N+1).mp3, so each tune has its own file.
        int i = this.position;
        // Positions 0 to 14 spell the name out by hand, and the else branch applies the same
        // pattern; for example, position 20 gives caller_tune_21.mp3.
        if (i == 0) {
            this.fileName = "caller_tune_1.mp3";
            ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/Caller Tune", this.fileName);
        } else if (i == 1) {
            this.fileName = "caller_tune_2.mp3";
            ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/Caller Tune", this.fileName);
        } else if (i == 2) {
            this.fileName = "caller_tune_3.mp3";
            ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/Caller Tune", this.fileName);
        } else if (i == 3) {
            this.fileName = "caller_tune_4.mp3";
            ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/Caller Tune", this.fileName);
        } else if (i == 4) {
            this.fileName = "caller_tune_5.mp3";
            ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/Caller Tune", this.fileName);
        } else if (i == 5) {
            this.fileName = "caller_tune_6.mp3";
            ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/Caller Tune", this.fileName);
        } else if (i == 6) {
            this.fileName = "caller_tune_7.mp3";
            ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/Caller Tune", this.fileName);
        } else if (i == 7) {
            this.fileName = "caller_tune_8.mp3";
            ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/Caller Tune", this.fileName);
        } else if (i == 8) {
            this.fileName = "caller_tune_9.mp3";
            ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/Caller Tune", this.fileName);
        } else if (i == 9) {
            this.fileName = "caller_tune_10.mp3";
            ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/Caller Tune", this.fileName);
        } else if (i == 10) {
            this.fileName = "caller_tune_11.mp3";
            ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/Caller Tune", this.fileName);
        } else if (i == 11) {
            this.fileName = "caller_tune_12.mp3";
            ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/Caller Tune", this.fileName);
        } else if (i == 12) {
            this.fileName = "caller_tune_13.mp3";
            ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/Caller Tune", this.fileName);
        } else if (i == 13) {
            this.fileName = "caller_tune_14.mp3";
            ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/Caller Tune", this.fileName);
        } else if (i == 14) {
            this.fileName = "caller_tune_15.mp3";
            ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/Caller Tune", this.fileName);
        } else {
            this.fileName = "caller_tune_" + (i + 1) + ".mp3";
            ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/Caller Tune", this.fileName);
        }
        this.outputFile=ringtoneFile;
        // mkdirs creates the folder and any missing parents. createNewFile runs only for a new
        // name, and a failure there is only printed, so the copy below still tries to open the
        // file.
        if (!this.outputFile.getParentFile().exists()) {
            this.outputFile.getParentFile().mkdirs();
        }
        if (!this.outputFile.exists()) {
            try {
                this.outputFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.cr = getContentResolver();
        AssetFileDescriptor descriptor = null;
        try {
            // openAssetFileDescriptor resolves the android.resource URI to the packaged raw file.
            // A FileNotFoundException is swallowed, which leaves descriptor null.
            descriptor = this.cr.openAssetFileDescriptor(this.ringtoneUri, "r");
        } catch (FileNotFoundException unused) {
        }
        // FileOutputStream without append truncates, so each run replaces the previous copy rather
        // than adding to it. Closing the input stream closes the descriptor too.
        try (FileInputStream inputStream = descriptor.createInputStream();
             FileOutputStream fileOutputStream = new FileOutputStream(this.outputFile)) {
            // Reads until -1 and writes only the bytes actually read, so the last short chunk is
            // not padded.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Only the ringtone and the download use the copy, so only they stop when it fails.
            if (action.equals("setasringtone") || action.equals("download")) {
                Toast.makeText(this, "Write External Storage permission allows us to do store Ringtone. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // The raw string keys are MediaStore column names. _size is read after the copy, so it
        // reflects the bytes written, and the row is flagged as a ringtone only. The title is the
        // same fixed text for every sound.
        this.values = new ContentValues();
        this.values.put("_data", this.outputFile.getAbsolutePath());
        this.values.put("title", "Sample ringtone");
        this.values.put("mime_type", "audio/mp3");
        this.values.put("_size", Long.valueOf(this.outputFile.length()));
        this.values.put("artist", getString(R.string.app_name));
        this.values.put("is_ringtone", true);
        this.values.put("is_notification", false);
        this.values.put("is_alarm", false);
        this.values.put("is_music", false);
        try {
            // Only this branch registers the copied file in MediaStore and makes it the default
            // ringtone. Alarm and notification store the android.resource URI of the bundled sound
            // instead, download stops after the copy, and zalvetix opens SelectSimCardActivity.
            // All of them run after the copy above; the ringtone and download only once it is written.
            if (action.equals("setasringtone")) {
                // Every toast in this method gets the same styling: the background is tinted with
                // a fixed colour and the message text is set to white before show.
                Toast toast = Toast.makeText(this, "Ringtone set successfully", Toast.LENGTH_LONG);
                View view = toast.getView();
                view.getBackground().setColorFilter(Color.parseColor("#456563"), PorterDuff.Mode.SRC_IN);
                ((TextView) view.findViewById(android.R.id.message)).setTextColor(Color.parseColor("#ffffff"));
                toast.show();
                // The URI is the MediaStore row inserted from values, which points at outputFile.
                // The toast is already shown before this call runs.
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, this.cr.insert(MediaStore.Audio.Media.getContentUriForPath(this.outputFile.getAbsolutePath()), this.values));
                return;
            } else if (action.equals("download")) {
                Toast toast = Toast.makeText(this, " Download successfully", Toast.LENGTH_LONG);
                View view = toast.getView();
                view.getBackground().setColorFilter(Color.parseColor("#456563"), PorterDuff.Mode.SRC_IN);
                ((TextView) view.findViewById(android.R.id.message)).setTextColor(Color.parseColor("#ffffff"));
                toast.show();
                return;
            } else if (action.equals("alarm")) {
                // alarm_alert and notification_sound are the Settings.System keys for the default
                // alarm and notification sounds. Writing them needs the write-settings grant, and
                // any exception thrown here, or at the notification write, lands in the Throwable
                // catch.
                Settings.System.putString(this.cr, "alarm_alert", this.ringtoneUri.toString());
                Toast toast = Toast.makeText(this, "Alarm set successfully", Toast.LENGTH_LONG);
                View view = toast.getView();
                view.getBackground().setColorFilter(Color.parseColor("#456563"), PorterDuff.Mode.SRC_IN);
                ((TextView) view.findViewById(android.R.id.message)).setTextColor(Color.parseColor("#ffffff"));
                toast.show();
                return;
            } else if (action.equals("notification")) {
                Settings.System.putString(this.cr, "notification_sound", this.ringtoneUri.toString());
                Toast toast = Toast.makeText(this, "Notification set successfully", Toast.LENGTH_LONG);
                View view = toast.getView();
                view.getBackground().setColorFilter(Color.parseColor("#456563"), PorterDuff.Mode.SRC_IN);
                ((TextView) view.findViewById(android.R.id.message)).setTextColor(Color.parseColor("#ffffff"));
                toast.show();
                return;
            } else if (action.equals("zalvetix")) {
                // No extras go with this intent, and the slide animations are given in the
                // opposite order to onBackPressed.
                startActivity(new Intent(this, SelectSimCardActivity.class));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                return;
            } else {
                // An action that matches none of the five names returns quietly, with no toast.
                return;
            }
        } catch (Throwable e) {
            Toast toast = Toast.makeText(this, "Write External Storage permission allows us to do store Ringtone. Please allow this permission in App Settings.", Toast.LENGTH_LONG);
            View view = toast.getView();
            view.getBackground().setColorFilter(Color.parseColor("#456563"), PorterDuff.Mode.SRC_IN);
            ((TextView) view.findViewById(android.R.id.message)).setTextColor(Color.parseColor("#ffffff"));
            toast.show();
        }
    }
}
