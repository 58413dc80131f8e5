/*
 * Robolectric tests of the launcher path: the welcome dialog and its two controls, Start into the
 * menu and from there to each screen, the how-to list into details, the favourite grid into the
 * player, and the offline prompt.
 */
package com.galnetor.setcallertune;

import static com.galnetor.setcallertune.Screens.follow;
import static com.galnetor.setcallertune.Screens.idle;
import static com.galnetor.setcallertune.Screens.open;
import static com.galnetor.setcallertune.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the package's real launch intent, so the test starts the screen the way the
        // launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(MainActivity.class, launch);
    }

    private static void assertAdLanded(android.app.Activity screen) {
        LinearLayout container = screen.findViewById(R.id.native_ad_container);
        // The native ad listeners are expected to leave exactly one view in native_ad_container, a
        // TextView reading Ad.
        assertEquals(1, container.getChildCount());
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void launcherOpensWithItsDialogAndNativeAd() {
        MainActivity main = launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertAdLanded(main);
    }

    @Test
    public void eachDialogControlClosesTheDialog() {
        for (int control : new int[]{R.id.btn_dialog_close, R.id.btn_dialog_ok}) {
            // Launches fresh each time, so every control is tried on a dialog that is still
            // showing.
            launch();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(control).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void startOpensTheMenuWhichOpensEachOfItsScreens() {
        MainActivity main = launch();
        main.findViewById(R.id.btn_start).performClick();
        MenuActivity menu = follow(main, MenuActivity.class);
        assertAdLanded(menu);

        // Each button is tried from the same menu instance.
        menu.findViewById(R.id.btn_set_tune).performClick();
        started(menu, SetZalveTix.class);
        menu.findViewById(R.id.btn_favourite).performClick();
        started(menu, FavouriteZalveTix.class);
        menu.findViewById(R.id.btn_info).performClick();
        InfoSetZalveTixActivity info = follow(menu, InfoSetZalveTixActivity.class);
        assertAdLanded(info);

        menu.findViewById(R.id.iv_back).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void howToListTapOnTheFourthEntryOpensItsDetails() {
        InfoSetZalveTixActivity info = open(InfoSetZalveTixActivity.class);
        info.findViewById(R.id.btn_list).performClick();
        ListActivity list = follow(info, ListActivity.class);
        // The list's guide layout must be visible once the list opens.
        assertEquals(android.view.View.VISIBLE, list.guideLayout.getVisibility());

        // Row 3 holds the fourth title, so DetailsActivity must show title_4 and detail_4.
        shadowOf((android.widget.ListView) list.findViewById(R.id.lv_list)).performItemClick(3);
        DetailsActivity details = follow(list, DetailsActivity.class);
        assertEquals(details.getString(R.string.title_4), details.titleText.getText().toString());
        assertEquals(details.getString(R.string.detail_4), details.detailText.getText().toString());
    }

    @Test
    public void favouriteTuneGridTapReachesThePlayerWithThatTunesExtras() {
        FavouriteZalveTix grid = open(FavouriteZalveTix.class);
        GridView tunes = grid.findViewById(R.id.lv_hs_ringtones);
        // The grid holds all 22 bundled tunes; position 17 should map to Caller Tune 18 and
        // R.raw.alarm_18.
        assertEquals(22, tunes.getAdapter().getCount());
        tunes.performItemClick(null, 17, 0);
        // The dialog shows as soon as the tap is handled; after idle() it must be gone and the
        // player started.
        assertTrue(grid.progressDialog.isShowing());
        idle();
        assertFalse(grid.progressDialog.isShowing());
        Intent player = started(grid, RingtoneActivity.class);
        assertEquals("Caller Tune 18", player.getStringExtra("ringname"));
        assertEquals(R.raw.alarm_18, player.getIntExtra("ringtone", 0));
        assertEquals(17, player.getIntExtra("position", -1));
    }

    @Test
    public void offlineConnectivityChangePromptsAndOkWhileStillOfflinePromptsAgain() {
        MainActivity main = launch();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network plus EXTRA_NO_CONNECTIVITY makes the broadcast look fully offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        main.sendBroadcast(change);
        // The prompt is looked up only after idle(), since delivery is not assumed to be
        // immediate.
        idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("No Internet Connection Please Try Again....!!", shadowOf(prompt).getMessage().toString());

        // Pressing OK while still offline must raise a new prompt; assertNotSame rules out the
        // first dialog merely staying open.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(prompt, again);
        assertTrue(again.isShowing());
    }
}
