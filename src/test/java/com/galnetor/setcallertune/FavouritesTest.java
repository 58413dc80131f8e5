/*
 * Robolectric tests of favourites, which the app keeps as a string set under ringnames in the
 * favorite preferences. They cover the player's heart, the grid heart, the favourites list with
 * Remove All, and taps that must open the tapped tune. Several tests stop a screen, change
 * favourites on a player, then restart the screen to check that it rereads storage when the user
 * comes back.
 */
package com.galnetor.setcallertune;

import static com.galnetor.setcallertune.Screens.follow;
import static com.galnetor.setcallertune.Screens.open;
import static com.galnetor.setcallertune.Screens.player;
import static com.galnetor.setcallertune.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private final SharedPreferences favourites = RuntimeEnvironment.getApplication().getSharedPreferences("favorite", 0);

    @Before
    public void freshProcess() {
        // favoriteNames is static, so without this it would carry entries over from an earlier
        // test.
        RingtoneActivity.favoriteNames.clear();
    }

    private void store(String... names) {
        // commit writes synchronously, so the data is in place before the screen under test reads
        // it.
        favourites.edit().putStringSet("ringnames", new HashSet<>(Arrays.asList(names))).commit();
    }

    private Set<String> stored() {
        // Null when the key is absent: removing the last favourite on the player gives null, while
        // Remove All leaves an empty set.
        return favourites.getStringSet("ringnames", null);
    }

    private static int heart(SetZalveTix grid) {
        // The resource id the heart's background was created from, either heartblank or heartfill.
        return shadowOf(grid.favButton.getBackground()).getCreatedFromResId();
    }

    private static String shown(FavoriteRingtoneActivity list, int position) {
        GridView grid = list.favouriteGrid;
        // Builds the entry's view from the adapter and reads its name. A stored set has no fixed
        // order, so callers search by name rather than assume positions.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_fav_ring)).getText().toString();
    }

    /** Taps the entry showing name and checks the player it opens is that tune's. */
    private static void tapOpens(FavoriteRingtoneActivity list, String name) {
        int position = 0;
        while (!shown(list, position).equals(name)) position++;
        list.favouriteGrid.performItemClick(null, position, 0);
        Intent intent = started(list, RingtoneActivity.class);
        // The expected extras use the tune's index in SetZalveTix's arrays, not its position in
        // the list.
        int tune = Arrays.asList(SetZalveTix.zalveTixNames).indexOf(name);
        assertEquals(name, intent.getStringExtra("ringname"));
        assertEquals(SetZalveTix.ringtoneResIds[tune].intValue(), intent.getIntExtra("ringtone", 0));
        assertEquals(tune, intent.getIntExtra("position", -1));
    }

    @Test
    public void playerHeartAddsAndRemovesAndItsStateShowsOnReopen() {
        // Index 4 is Caller Tune 5, as the stored set below confirms.
        RingtoneActivity player = player(4);
        assertEquals(View.VISIBLE, player.unfav.getVisibility());
        player.unfav.performClick();
        assertEquals(View.VISIBLE, player.favorite.getVisibility());
        assertEquals(Set.of("Caller Tune 5"), stored());

        // A new player must read the stored state: the full heart shown and the blank one hidden.
        RingtoneActivity reopened = player(4);
        assertEquals(View.VISIBLE, reopened.favorite.getVisibility());
        assertEquals(View.INVISIBLE, reopened.unfav.getVisibility());
        reopened.favorite.performClick();
        assertEquals("Removed..", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, reopened.unfav.getVisibility());
        assertNull(stored());
    }

    @Test
    public void gridHeartAlertsWhenEmptyAndFollowsFavouritesWhenTheUserComesBack() {
        ActivityController<SetZalveTix> controller = Robolectric.buildActivity(SetZalveTix.class).setup();
        SetZalveTix grid = controller.get();
        assertEquals(R.drawable.heartblank, heart(grid));
        grid.favButton.performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The message starts with a space and must match exactly.
        assertEquals(" No Data In Favorite", shadowOf(alert).getMessage().toString());

        // The grid is stopped while a player adds index 8, then brought back through restart,
        // start and resume; the heart must now be full.
        controller.pause().stop();
        player(8).unfav.performClick();
        controller.restart().start().resume();
        assertEquals(R.drawable.heartfill, heart(grid));
        grid.favButton.performClick();
        started(grid, FavoriteRingtoneActivity.class);
    }

    @Test
    public void favouritesListShowsTheStoredTunesAndRemoveAllEmptiesIt() {
        store("Caller Tune 2", "Caller Tune 7");
        FavoriteRingtoneActivity list = open(FavoriteRingtoneActivity.class);
        assertEquals(2, list.favouriteGrid.getAdapter().getCount());
        assertEquals(Set.of("Caller Tune 2", "Caller Tune 7"), Set.of(shown(list, 0), shown(list, 1)));

        // Remove All stores an empty set and finishes the screen; the list it starts must then be
        // empty.
        list.removeAllButton.performClick();
        assertTrue(list.isFinishing());
        assertEquals(Set.of(), stored());
        FavoriteRingtoneActivity emptied = follow(list, FavoriteRingtoneActivity.class);
        assertEquals(0, emptied.favouriteGrid.getAdapter().getCount());

        emptied.findViewById(R.id.iv_back).performClick();
        assertTrue(emptied.isFinishing());
        FavoriteRingtoneActivity backed = open(FavoriteRingtoneActivity.class);
        backed.onBackPressed();
        assertTrue(backed.isFinishing());
    }

    @Test
    public void tapOnAFavouriteOpensThatTune() {
        store("Caller Tune 1", "Caller Tune 12", "Caller Tune 19");
        FavoriteRingtoneActivity list = open(FavoriteRingtoneActivity.class);
        tapOpens(list, "Caller Tune 12");
        tapOpens(list, "Caller Tune 19");
        tapOpens(list, "Caller Tune 1");
    }

    @Test
    public void backFromRemovingFavouritesOnThePlayerShowsAndTapsTheSameList() {
        store("Caller Tune 3", "Caller Tune 20");
        ActivityController<FavoriteRingtoneActivity> controller = Robolectric.buildActivity(FavoriteRingtoneActivity.class).setup();
        FavoriteRingtoneActivity list = controller.get();

        controller.pause().stop();
        // player(2) is Caller Tune 3, so tapping its full heart removes that favourite and leaves
        // only Caller Tune 20.
        player(2).favorite.performClick();
        controller.restart().start().resume();
        assertEquals(1, list.favouriteGrid.getAdapter().getCount());
        tapOpens(list, "Caller Tune 20");

        controller.pause().stop();
        // player(19) is Caller Tune 20, the last favourite, so the list must come back empty.
        player(19).favorite.performClick();
        controller.restart().start().resume();
        assertEquals(0, list.favouriteGrid.getAdapter().getCount());
    }
}
