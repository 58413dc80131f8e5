/*
 * Click handler that dismisses the Dialog passed at construction, no matter which view was
 * clicked.
 */
package app.zalvetix.ui;

import android.app.Dialog;
import android.view.View;

import com.galnetor.setcallertune.MainActivity;

public class MainDialogDismissListener implements View.OnClickListener
{
    public final Dialog dialog;

    public MainDialogDismissListener(MainActivity mainActivity, Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
	public void onClick(View v)
    {
        this.dialog.dismiss();
    }
}
