/*
 * Dialog button handler that opens the system wireless settings screen from the details activity,
 * whichever button was pressed; the details activity stays open beneath it.
 */
package app.zalvetix.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.galnetor.setcallertune.DetailsActivity;

public class WirelessSettingsClickListener implements DialogInterface.OnClickListener
{
    public final DetailsActivity activity;

    public WirelessSettingsClickListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
	public void onClick(DialogInterface dialog, int which)
    {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
