/*
 * Drives the operator screens and the details screen. SelectSimCardActivity's logos must start
 * SimcardShowActivity with each operator's key, and that screen must load the matching image. Both
 * operator screens must show their ad containers and close through either back path.
 * DetailsActivity must show the entry chosen through ListActivity.selectedRingtone, or a dialog
 * when neither Wi-Fi nor mobile is connected. Network state is set through the shadow
 * ConnectivityManager before each screen opens, because the dialog is checked right after opening.
 */
package com.galnetor.setcallertune;

import static com.galnetor.setcallertune.Screens.idle;
import static com.galnetor.setcallertune.Screens.open;
import static com.galnetor.setcallertune.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SimAndDetailsTest {

    /**
     * LOGOS, KEYS and IMAGES are parallel arrays: index i pairs a logo's view ID with the sim
     * extra it must send and the drawable the shown screen must load. For example, index 2 is
     * img_jio, "jio" and s3.
     */
    private static final int[] LOGOS = {R.id.img_idea, R.id.img_vodafone, R.id.img_jio, R.id.img_videocon,
            R.id.img_bsnl, R.id.img_docomo, R.id.img_airtel, R.id.img_mts};
    private static final String[] KEYS = {"idea", "vodafone", "jio", "videocon", "bsnl", "docomo", "airtel", "mts"};
    private static final int[] IMAGES = {R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4,
            R.drawable.s5, R.drawable.s6, R.drawable.s7, R.drawable.s8};

    private static SimcardShowActivity show(String key) {
        return open(SimcardShowActivity.class, new Intent().putExtra("sim", key));
    }

    private static int image(SimcardShowActivity screen) {
        // Reads back the resource ID the shadow recorded when the drawable was created, so the
        // check is on which drawable was used, not on its pixels.
        return shadowOf(screen.simImage.getDrawable()).getCreatedFromResId();
    }

    /**
     * Expects exactly one child in each ad container, so an ad added twice or not at all fails.
     */
    private static void assertBanners(Activity screen, RelativeLayout guide, LinearLayout nativeBanner) {
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.banner_container)).getChildCount());
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(1, nativeBanner.getChildCount());
    }

    /**
     * Two fresh screens are opened because the first is already finishing after its check: one is
     * left through the iv_back control and the other through onBackPressed.
     */
    private static void assertBackAndBackControlLeave(Class<? extends Activity> screen, Intent intent) {
        Activity controlled = open(screen, intent);
        controlled.findViewById(R.id.iv_back).performClick();
        assertTrue(controlled.isFinishing());
        Activity backed = open(screen, intent);
        backed.onBackPressed();
        assertTrue(backed.isFinishing());
    }

    private static void connect(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type means no network, so the active network is cleared. Otherwise a
        // connected NetworkInfo of that type is made.
        NetworkInfo network = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(network);
        // The Wi-Fi and mobile slots are both cleared first, so state from an earlier call in the
        // same test cannot linger; only the chosen type is then filled in.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        if (network != null) shadowOf(cm).setNetworkInfo(type, network);
    }

    private static DetailsActivity openOffline() {
        DetailsActivity details = open(DetailsActivity.class);
        // If the screen never showed a dialog, getLatestDialog is null and this line throws
        // instead of failing the assertion.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return details;
    }

    /**
     * Clicks a button of the latest dialog, which must be an androidx AlertDialog, then idles so
     * that what the click posted runs before the checks.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void eachLogoOpensItsOperatorsImage() {
        SelectSimCardActivity select = open(SelectSimCardActivity.class);
        for (int i = 0; i < LOGOS.length; i++) {
            // One SelectSimCardActivity serves every logo, because started consumes each click's
            // intent before the next click.
            select.findViewById(LOGOS[i]).performClick();
            Intent intent = started(select, SimcardShowActivity.class);
            assertEquals(KEYS[i], intent.getStringExtra("sim"));
            // The received intent is replayed into a new SimcardShowActivity, so the image follows
            // from the key that was actually sent.
            assertEquals(IMAGES[i], image(open(SimcardShowActivity.class, intent)));
        }
        // A key that no logo sends falls back to the app icon.
        assertEquals(R.drawable.icon, image(show("unknown")));
    }

    @Test
    public void simScreensShowTheirBannersAndLeaveOnBack() {
        SelectSimCardActivity select = open(SelectSimCardActivity.class);
        assertBanners(select, select.guideLayout, select.nativeAdContainer);
        SimcardShowActivity shown = show("jio");
        assertBanners(shown, shown.guideLayout, shown.nativeAdContainer);

        // The show screen gets a valid key, so it opens as it would from a logo.
        assertBackAndBackControlLeave(SelectSimCardActivity.class, new Intent());
        assertBackAndBackControlLeave(SimcardShowActivity.class, new Intent().putExtra("sim", "jio"));
    }

    @Test
    public void detailsShowTheChosenEntryAndItsNativeAdAndLeaveOnBack() {
        connect(ConnectivityManager.TYPE_WIFI);
        // Index 2 selects title_3 and detail_3, because the string names count from 1.
        ListActivity.selectedRingtone = 2;
        DetailsActivity details = open(DetailsActivity.class);
        assertEquals(details.getString(R.string.title_3), details.titleText.getText().toString());
        assertEquals(details.getString(R.string.detail_3), details.detailText.getText().toString());
        assertEquals(1, ((LinearLayout) details.findViewById(R.id.native_ad_container)).getChildCount());
        // No dialog may be shown while Wi-Fi is connected.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        assertBackAndBackControlLeave(DetailsActivity.class, new Intent());
    }

    @Test
    public void detailsOfflineDialogOkClosesTheScreenAndSettingOpensWirelessSettings() {
        // -1 clears the active network, so the screen must show its offline dialog.
        connect(-1);
        DetailsActivity closed = openOffline();
        // The positive button must close the screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(closed.isFinishing());

        // A second screen is opened because the first one is finishing.
        DetailsActivity details = openOffline();
        press(DialogInterface.BUTTON_NEGATIVE);
        // The negative button must open wireless settings and leave the screen open.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(details).getNextStartedActivity().getAction());
        assertFalse(details.isFinishing());
    }

    @Test
    public void detailsOnlyCountWifiOrMobileAsConnected() {
        // Ethernet is connected yet counts as offline; only the Wi-Fi and mobile types satisfy the
        // screen.
        connect(ConnectivityManager.TYPE_ETHERNET);
        openOffline();
        connect(ConnectivityManager.TYPE_MOBILE);
        // Resetting the dialog record makes the check below see only dialogs from the second
        // opening, not the offline dialog from the first.
        ShadowDialog.reset();
        open(DetailsActivity.class);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
