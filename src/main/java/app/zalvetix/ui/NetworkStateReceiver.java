/*
 * Broadcast receiver that checks for an active network whenever an intent with extras arrives.
 * When there is none, it shows a non-cancelable error dialog whose OK button reruns the check
 * through RetryConnectionListener, so each failed retry opens a new dialog.
 */
package app.zalvetix.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galnetor.setcallertune.R;

public class NetworkStateReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Intents without extras are ignored and trigger no check.
        if (intent.getExtras() != null)
        {
            checkConnection(context);
        }
    }

    public void checkConnection(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Only a null active network counts as offline; any returned NetworkInfo, whatever its
        // state, shows nothing.
        if (ni == null)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Error");
            builder.setMessage("No Internet Connection Please Try Again....!!");
            // Back and outside taps cannot close the dialog, leaving the OK button as the only way
            // out.
            builder.setCancelable(false);
            builder.setPositiveButton(context.getString(R.string.text_ok), new RetryConnectionListener(this, context));
            builder.show();
        }
    }
}
