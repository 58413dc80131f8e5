/*
 * OK-button handler for the no-connection dialog: it reruns the receiver's connection check with
 * the stored context, then cancels this dialog.
 */
package app.zalvetix.ui;

import android.content.Context;
import android.content.DialogInterface;

public class RetryConnectionListener implements DialogInterface.OnClickListener
{
    public final NetworkStateReceiver receiver;
    public final Context context;

    public RetryConnectionListener(NetworkStateReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        // The check runs first, so a new dialog may already be open when this one closes.
        this.receiver.checkConnection(this.context);
        dialogInterface.cancel();
    }
}
