/*
 * Lists the favourite ringtone names kept as a string set under "ringnames" in the "favorite"
 * preferences, with banner and native banner ads alongside. The saved set is loaded into the
 * shared static SetZalveTix.favoriteRingNames and copied into the static list favouriteRingNames,
 * which fixes the order taps are resolved by. Both are refreshed in onCreate and onRestart.
 * Tapping a name maps it back to its place in SetZalveTix.zalveTixNames and opens RingtoneActivity
 * for it, while remove-all empties the saved set and restarts the screen.
 */
package com.galnetor.setcallertune;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.zalvetix.ui.FavoriteAdapter;
import app.zalvetix.ui.FavoriteBannerAdListener;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class FavoriteRingtoneActivity extends AppCompatActivity {

    public NativeBannerAd nativeBannerAd;

    public LinearLayout nativeBannerContainer;

    public ImageView removeAllButton;
    public ExpandableHeightGridView favouriteGrid;

    public AdView bannerAd;

    /**
     * Static, so it outlives the activity and is shared by every instance. Both loads clear it
     * before refilling, so names are never doubled.
     */
    public static ArrayList<String> favouriteRingNames = new ArrayList<>();

    public int selectedTuneResId;
    public RelativeLayout guideLayout;

    @Override
    public void onBackPressed() {
        // The transition is requested before the default back press runs.
        overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_ringtone);

        //banner ad
        bannerAd = new AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        //native
        nativeBannerAd = new NativeBannerAd(FavoriteRingtoneActivity.this, getString(R.string.native_banner_id));

        nativeBannerContainer = (LinearLayout) findViewById(R.id.id_Nativebannerads_guide);

        nativeBannerAd.setAdListener(new FavoriteBannerAdListener(this));
        // load the ad
        nativeBannerAd.loadAd();

        guideLayout = (RelativeLayout) findViewById(R.id.id_relative_guide);

        removeAllButton = (ImageView) findViewById(R.id.btn_fr_removeall);
        favouriteGrid = (ExpandableHeightGridView) findViewById(R.id.lv_fr_favorite);

        ImageView backBtn = (ImageView) findViewById(R.id.iv_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_out, R.anim.slide_in);

            }
        });


        SharedPreferences settings = getSharedPreferences("favorite", MODE_PRIVATE);
        // With no saved key the default is null, which the copy below skips and which hides the
        // remove-all button.
        SetZalveTix.favoriteRingNames = settings.getStringSet("ringnames", null);

        favouriteGrid.setVisibility(View.VISIBLE);

        favouriteRingNames.clear();
        if (SetZalveTix.favoriteRingNames != null) {
            favouriteRingNames.addAll(SetZalveTix.favoriteRingNames);
        }


        // The adapter gets the set itself, null included, rather than the ordered copy.
        BaseAdapter adapter = new FavoriteAdapter(this, SetZalveTix.favoriteRingNames);
        favouriteGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (SetZalveTix.favoriteRingNames == null) {
            removeAllButton.setVisibility(View.INVISIBLE);
        }
        removeAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favouriteRingNames = new ArrayList<>();
                SetZalveTix.favoriteRingNames = new HashSet<String>();
                SharedPreferences settings = FavoriteRingtoneActivity.this.getSharedPreferences("favorite", MODE_PRIVATE);
                SharedPreferences.Editor mEditor = settings.edit();
                // clear() drops every key in the "favorite" file before the empty set is written
                // back. commit() writes synchronously, so the restarted screen reads an empty but
                // non-null set and keeps the remove-all button visible.
                mEditor.clear();
                mEditor.putStringSet("ringnames", SetZalveTix.favoriteRingNames);
                mEditor.commit();
                // restart the activity without animation to show the emptied list
                finish();
                // Zero for both animations suppresses the transition for the finish here and for
                // the relaunch below.
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);

            }
        });
        favouriteGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The tapped name's place in SetZalveTix.zalveTixNames picks its sound and position.
                int tune = Arrays.asList(SetZalveTix.zalveTixNames).indexOf(favouriteRingNames.get(position));
                // For example, with favouriteRingNames ["B","A"] and zalveTixNames ["A","B","C"],
                // tapping position 0 finds "B" at index 1 and reads ringtoneResIds[1]. A name
                // missing from zalveTixNames gives -1, and this index then throws.
                selectedTuneResId = SetZalveTix.ringtoneResIds[tune];

                // "ringtone" carries the value taken from SetZalveTix.ringtoneResIds above.
                Intent intent = new Intent(FavoriteRingtoneActivity.this,
                        RingtoneActivity.class);
                intent.putExtra("ringname", favouriteRingNames.get(position));
                intent.putExtra("ringtone", selectedTuneResId);
                // This is the index into zalveTixNames, not the grid position that was tapped.
                intent.putExtra("position", tune);

                startActivity(intent);

                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        });
    }

    @Override
    public void onDestroy() {
        // Both ads are released before the superclass teardown, and the null checks skip any ad
        // field that was never set.
        if (bannerAd != null)
            bannerAd.destroy();
        if (nativeBannerAd != null)
            nativeBannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the saved set when the activity comes back from being stopped, so the grid and
        // the list that taps index show any change made in the meantime; a removed key is empty.
        SharedPreferences settings = getSharedPreferences("favorite", MODE_PRIVATE);
        // Unlike onCreate, the default here is an empty set, so the copy and the adapter never see
        // null.
        SetZalveTix.favoriteRingNames = settings.getStringSet("ringnames", new HashSet<String>());
        favouriteRingNames.clear();
        favouriteRingNames.addAll(SetZalveTix.favoriteRingNames);
        BaseAdapter adapter = new FavoriteAdapter(this, SetZalveTix.favoriteRingNames);
        favouriteGrid.setAdapter(adapter);
    }
}
