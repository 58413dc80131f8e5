/*
 * Click handler for a view in a dialog: any click dismisses the Dialog held from construction.
 */
package app.zalvetix.ui;

import android.app.Dialog;
import android.view.View;

import com.galnetor.setcallertune.MainActivity;

public class MainDialogCloseListener implements View.OnClickListener
{
    public final Dialog dialog;

    public MainDialogCloseListener(MainActivity mainActivity, Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
	public void onClick(View v)
    {
        this.dialog.dismiss();
    }
}
