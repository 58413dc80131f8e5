/*
 * Robolectric tests for the badge helpers. One checks that running a BadgeRetryTask leaves a
 * monitor's connection flag unchanged in both states. The other starts a badge insert through
 * SonyHomeQueryHandler and waits for the shadow content resolver to record it.
 */
package app.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import app.badge.sony.SonyHomeQueryHandler;

import com.onesignal.shortcutbadger.impl.SonyHomeBadger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class BadgeTest {

    @Test
    public void retryTaskKeepsAConnectedMonitorConnectedAndADisconnectedOneDisconnected() {
        ConnectionMonitor monitor = new ConnectionMonitor();
        monitor.setConnected(true);
        // monitor.new ties the watcher to this monitor, so the task works on the same flag that
        // the assert reads.
        new BadgeRetryTask(monitor.new ConnectionWatcher()).run();
        assertTrue(monitor.connected.get());

        monitor.setConnected(false);
        new BadgeRetryTask(monitor.new ConnectionWatcher()).run();
        assertFalse(monitor.connected.get());
    }

    @Test
    public void insertStartedThroughTheQueryHandlerReachesTheContentResolver() throws InterruptedException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse("content://com.sonymobile.home.resourceprovider/badge");
        ContentValues values = new ContentValues();
        values.put("badge_count", 3);
        new SonyHomeQueryHandler(new SonyHomeBadger(), resolver).startInsert(1, null, uri, values);

        ShadowContentResolver shadow = shadowOf(resolver);
        // startInsert is not assumed to finish before it returns, so this polls up to 100 times at
        // 50 ms, about five seconds in all, and stops at the first recorded insert.
        for (int i = 0; i < 100 && shadow.getInsertStatements().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Checking the count after polling also catches a duplicate insert.
        assertEquals(1, shadow.getInsertStatements().size());
        assertEquals(uri, shadow.getInsertStatements().get(0).getUri());
        assertEquals(3, shadow.getInsertStatements().get(0).getContentValues().getAsInteger("badge_count").intValue());
    }
}
