/*
 * Covers the tune grid and the player screen: the grid's 22 entries, the interstitial passed
 * through before the player opens, the storage and write-settings requests, playback, sharing, and
 * setting a tune as ringtone, alarm or notification sound. Copied files are checked byte for byte
 * against the raw resource, and Settings.System values and the latest toast show what was applied.
 * Grid positions count from 0, while tune names, raw resources and copied files count from 1.
 */
package com.galnetor.setcallertune;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.galnetor.setcallertune.Screens.idle;
import static com.galnetor.setcallertune.Screens.open;
import static com.galnetor.setcallertune.Screens.player;
import static com.galnetor.setcallertune.Screens.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.zalvetix.ui.SetTuneInterstitialAdListener;

import com.facebook.ads.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TunesTest {

    /**
     * Reads the whole raw tune for the grid position and compares it with the file, so a partial
     * or wrong copy fails. For example, position 17 is compared with caller_tune_18.mp3.
     */
    private static void assertCopyOf(int position, File file) throws IOException {
        try (InputStream tone = RuntimeEnvironment.getApplication().getResources().openRawResource(SetZalveTix.ringtoneResIds[position])) {
            assertArrayEquals(tone.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
    }

    /**
     * Copies live in a "Caller Tune" folder on external storage and are numbered one above the
     * grid position.
     */
    private static File callerTuneFile(int number) {
        return new File(Environment.getExternalStorageDirectory() + "/Caller Tune", "caller_tune_" + number + ".mp3");
    }

    private static String toneUri(int number) {
        // Alarm and notification store this raw-resource URI, named by the resource, rather than
        // the path of a copied file.
        return "android.resource://com.galnetor.setcallertune/raw/alarm_" + number;
    }

    @Test
    public void gridTapShowsProgressLoadsTheInterstitialAndOpensThePlayer() {
        SetZalveTix grid = open(SetZalveTix.class);
        GridView tunes = grid.findViewById(R.id.lv_hs_ringtones);
        // 22 entries means positions 0 to 21.
        assertEquals(22, tunes.getAdapter().getCount());
        // A null view still calls the grid's item listener, here for position 20, which is tune
        // 21.
        tunes.performItemClick(null, 20, 0);
        // The interstitial answers only once the looper runs, so the progress dialog is still
        // showing here.
        assertTrue(grid.progressDialog.isShowing());
        // Idling runs the interstitial's posted callbacks; after them the dialog must be gone and
        // the player started with position 20's extras.
        idle();
        assertFalse(grid.progressDialog.isShowing());
        Intent intent = started(grid, RingtoneActivity.class);
        assertEquals("Caller Tune 21", intent.getStringExtra("ringname"));
        assertEquals(R.raw.alarm_21, intent.getIntExtra("ringtone", 0));
        assertEquals(20, intent.getIntExtra("position", -1));
    }

    @Test
    public void interstitialErrorStillOpensThePlayer() {
        SetZalveTix grid = open(SetZalveTix.class);
        ((GridView) grid.findViewById(R.id.lv_hs_ringtones)).performItemClick(null, 2, 0);
        // onError is called directly because the interstitial here never reports one; the dialog
        // must still close and the player must open for position 2, "Caller Tune 3".
        new SetTuneInterstitialAdListener(grid).onError(grid.interstitialAd, new AdError("no fill"));
        assertFalse(grid.progressDialog.isShowing());
        assertEquals("Caller Tune 3", started(grid, RingtoneActivity.class).getStringExtra("ringname"));
    }

    @Test
    public void bannerAndNativeBannerShow() {
        SetZalveTix grid = open(SetZalveTix.class);
        assertEquals(1, ((LinearLayout) grid.findViewById(R.id.banner_container)).getChildCount());
        assertEquals(View.VISIBLE, grid.guideLayout.getVisibility());
        assertEquals(1, grid.nativeAdContainer.getChildCount());
    }

    @Test
    public void startAsksForStorageAndOnceGrantedOpensWriteSettings() {
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Write-settings access is denied through app ops, so the screen must ask for it once
        // storage is granted.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        SetZalveTix grid = open(SetZalveTix.class);
        // The first request is for storage alone.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(grid).getLastRequestedPermission().requestedPermissions);
        // Taking this intent off leaves the next read to see what the grant starts.
        shadowOf(grid).getNextStartedActivity(); // the system's permission prompt
        // Simulates the user granting request code 1.
        grid.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent settings = shadowOf(grid).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The settings screen must be opened for this package only.
        assertEquals(Uri.parse("package:com.galnetor.setcallertune"), settings.getData());

        // With storage already granted, a fresh grid skips the storage request and goes straight
        // to write settings.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        SetZalveTix again = open(SetZalveTix.class);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(again).getNextStartedActivity().getAction());
    }

    @Test
    public void deniedStorageRequestShowsItsToast() {
        SetZalveTix grid = open(SetZalveTix.class);
        // A denial needs no earlier request, and the toast is checked only by how its text starts.
        grid.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Write External Storage permission"));
    }

    @Test
    public void playerShowsTheTuneAndItsLength() {
        RingtoneActivity player = player(5);
        assertEquals("Caller Tune 6", player.name.getText().toString());
        // The length label is in whole seconds with a " sec" suffix: position 5 (tune 6) reads 8
        // and position 12 (tune 13) reads 3.
        assertEquals("8 sec", player.time.getText().toString());
        assertEquals("3 sec", player(12).time.getText().toString());
    }

    @Test
    public void playPauseAndTheEndOfTheTune() {
        RingtoneActivity player = player(9);
        player.play.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        // The data source is the raw resource's URI built from its numeric ID, alarm_10 for
        // position 9.
        assertEquals(DataSource.toDataSource("android.resource://com.galnetor.setcallertune/" + R.raw.alarm_10),
                ((ShadowMediaPlayer) org.robolectric.shadow.api.Shadow.extract(player.mediaPlayer)).getDataSource());
        assertEquals(View.VISIBLE, player.pause.getVisibility());
        assertEquals(View.VISIBLE, player.progress.getVisibility());
        // While the tune plays, play hides and pause and the progress bar show.
        assertEquals(View.INVISIBLE, player.play.getVisibility());

        player.pause.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, player.play.getVisibility());

        player.play.performClick();
        // Idling one second past player.duration lets the shadow MediaPlayer reach its end and
        // complete, after which the controls must return to their stopped state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(player.duration + 1));
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, player.play.getVisibility());
        assertEquals(View.INVISIBLE, player.pause.getVisibility());
        assertEquals(View.INVISIBLE, player.progress.getVisibility());
    }

    @Test
    public void shareCopiesTheTuneAndOffersToSendIt() throws IOException {
        RingtoneActivity player = player(3);
        player.share.performClick();
        // The share copy has a fixed name at the root of external storage, whatever tune is
        // shared.
        assertCopyOf(3, new File(Environment.getExternalStorageDirectory(), "Caller_Tune.mp3"));
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        // The read grant must be set on the send intent itself.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the shared stream through the content resolver must give back the copied file's
        // bytes.
        try (InputStream in = player.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Caller_Tune.mp3").toPath()), in.readAllBytes());
        }
    }

    @Test
    public void ringtoneCopiesInsertsAndBecomesTheDefault() throws IOException {
        RingtoneActivity player = player(17);
        // ringtone1 must copy the tune to caller_tune_18.mp3 and make the default ringtone a URI
        // that resolves to that copy.
        player.ringtone1.performClick();
        assertCopyOf(17, callerTuneFile(18));
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_RINGTONE);
        // The row's mime type is read back through the media provider that received the insert.
        assertEquals("audio/mp3", player.getContentResolver().getType(ringtone));
        try (InputStream in = player.getContentResolver().openInputStream(ringtone)) {
            assertArrayEquals(Files.readAllBytes(callerTuneFile(18).toPath()), in.readAllBytes());
        }
        assertEquals("Ringtone set successfully", ShadowToast.getTextOfLatestToast());
    }

    /** A device without the storage right refuses the row, as it does the whole copy below. */
    public static class RefusingMediaProvider extends LegacyMediaProvider {
        /**
         * Throwing before anything is stored leaves no row for the ringtone; getType and openFile
         * are inherited unchanged.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new SecurityException("no storage right");
        }
    }

    @Test
    public void aRefusedRingtoneSaysSoAndLeavesTheNotificationSound() {
        // Registers the refusing provider under MediaStore.AUTHORITY, so the ringtone row's insert
        // throws.
        Robolectric.setupContentProvider(RefusingMediaProvider.class, MediaStore.AUTHORITY);
        RingtoneActivity player = player(4);
        // The notification sound is read before the click and must be unchanged after the refused
        // insert.
        String sound = Settings.System.getString(player.getContentResolver(), "notification_sound");
        player.ringtone1.performClick();
        assertEquals(sound, Settings.System.getString(player.getContentResolver(), "notification_sound"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Write External Storage permission"));
    }

    @Test
    public void aFailedCopyIsNeitherSetNorDownloadedButTheSimScreensStillOpen() {
        // caller_tune_5.mp3 is made a directory, so writing the copy for position 4 fails. mkdirs
        // also creates the Caller Tune folder, and it returns true only if the path did not exist
        // before.
        assertTrue(callerTuneFile(5).mkdirs()); // no file can be written at the copy's path
        RingtoneActivity player = player(4);
        player.ringtone1.performClick();
        // No default ringtone may be set when the copy fails.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_RINGTONE));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Write External Storage permission"));
        // Download writes to the same path, so it must fail with the same toast.
        player.download.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Write External Storage permission"));
        // The operator screens do not depend on the copy and must still open.
        player.zalvetix.performClick();
        started(player, SelectSimCardActivity.class);
    }

    @Test
    public void applyingLeavesTheRingerModeAsTheUserSetIt() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Vibrate is set first, so any change the download makes to the ringer mode shows up.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        player(2).download.performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
    }

    @Test
    public void alarmAndNotificationStoreTheTunesUri() {
        RingtoneActivity player = player(7);
        player.alarm.performClick();
        // Position 7 stores alarm_8's raw-resource URI, the same for the alarm and the
        // notification.
        assertEquals(toneUri(8), Settings.System.getString(player.getContentResolver(), "alarm_alert"));
        assertEquals("Alarm set successfully", ShadowToast.getTextOfLatestToast());
        player.notification.performClick();
        assertEquals(toneUri(8), Settings.System.getString(player.getContentResolver(), "notification_sound"));
        assertEquals("Notification set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsOfTunesAboveFifteenKeepTheirOwnFiles() throws IOException {
        // Positions 15 and 21 are tunes 16 and 22; both copies must keep their own tune's bytes,
        // so neither download overwrote the other.
        player(15).download.performClick();
        // The toast text is compared exactly, including its leading space.
        assertEquals(" Download successfully", ShadowToast.getTextOfLatestToast());
        player(21).download.performClick();
        assertCopyOf(15, callerTuneFile(16));
        assertCopyOf(21, callerTuneFile(22));
    }

    @Test
    public void callerTuneOpensTheSimSelection() {
        RingtoneActivity player = player(0);
        player.zalvetix.performClick();
        started(player, SelectSimCardActivity.class);
    }

    @Test
    public void gifOpensItsLink() {
        RingtoneActivity player = player(0);
        player.gifImageView.performClick();
        Intent link = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Only the link's scheme is checked, not its address.
        assertEquals("https", link.getData().getScheme());
    }

    @Test
    public void closeAndBackStopPlaybackAndLeave() {
        RingtoneActivity closed = player(1);
        closed.play.performClick();
        closed.close.performClick();
        // Close must stop playback before finishing; onBackPressed must do the same on a second
        // player, opened because the first one is finishing.
        assertFalse(closed.mediaPlayer.isPlaying());
        assertTrue(closed.isFinishing());

        RingtoneActivity backed = player(1);
        backed.play.performClick();
        backed.onBackPressed();
        assertFalse(backed.mediaPlayer.isPlaying());
        assertTrue(backed.isFinishing());
    }
}
