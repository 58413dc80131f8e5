/*
 * Dialog button handler that closes the details screen by finishing the activity it was built
 * with, whichever button was pressed.
 */
package app.zalvetix.ui;

import android.content.DialogInterface;

import com.galnetor.setcallertune.DetailsActivity;

public class DetailsFinishClickListener implements DialogInterface.OnClickListener
{
    public final DetailsActivity activity;
    public DetailsFinishClickListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
	public void onClick(DialogInterface dialog, int which)
    {
        this.activity.finish();
    }
}
