/*
 * Test helpers that bring activities up through Robolectric's full lifecycle, drain the main
 * looper afterwards, and check or follow the intent a screen started last. open is the base the
 * others build on: player builds the intent RingtoneActivity gets from the grid, and follow passes
 * what started returns into open.
 */
package com.galnetor.setcallertune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

/** Opens screens as the system would and follows the ones they start. */
final class Screens {
    private Screens() {
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the screen is shown as
        // after a real launch; idle then runs what those steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** The player for the tune at position in SetZalveTix's grid, with the grid's three extras. */
    static RingtoneActivity player(int position) {
        return open(RingtoneActivity.class, new Intent()
                .putExtra("ringname", SetZalveTix.zalveTixNames[position])
                .putExtra("ringtone", SetZalveTix.ringtoneResIds[position])
                .putExtra("position", position));
    }

    /** Runs what is posted to the main looper, such as the ad stand-in's callbacks. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the screen started last, which must open the given screen. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        // Reading the intent consumes it, so a second check on the same screen cannot see it
        // again.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        // Only class names are compared, so the failure message names the screen that was actually
        // opened.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Follows the screen's last start into the screen it opens. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return open(screen, started(from, screen));
    }
}
