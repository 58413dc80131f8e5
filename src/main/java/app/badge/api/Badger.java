/*
 * Contract for launcher badge implementations: set a count on one app component, and report which
 * launchers are supported.
 */
package app.badge.api;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface Badger {
    void executeBadge(Context context, ComponentName componentName, int badgeCount) throws BadgerException;

    List<String> getSupportLaunchers();
}
