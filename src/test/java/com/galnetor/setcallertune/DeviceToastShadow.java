/*
 * Overrides Toast.getView for tests: if the toast has no view yet, it inflates one, fills in the
 * message and stores the view.
 */
package com.galnetor.setcallertune;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part under Robolectric, where a text toast has no view whatever the target: on a
 * device at target 29 Toast.makeText builds the standard text-toast view, so this builds it too.
 */
@Implements(Toast.class)
public class DeviceToastShadow extends ShadowToast {

    @Implementation
    @Override
    protected View getView() {
        View view = super.getView();
        if (view == null) {
            Context context = RuntimeEnvironment.getApplication();
            // Looked up by name at run time in the system resources, not through android.R.
            int layout = Resources.getSystem().getIdentifier("transient_notification", "layout", "android");
            view = LayoutInflater.from(context).inflate(layout, null);
            ((TextView) view.findViewById(android.R.id.message)).setText((String) ReflectionHelpers.getField(this, "text"));
            // Stored with setView, so later calls return this same view instead of inflating
            // again.
            setView(view);
        }
        return view;
    }
}
