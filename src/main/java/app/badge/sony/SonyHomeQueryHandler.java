/*
 * Asynchronous content-provider query handler bound to the given ContentResolver, adding no
 * callbacks of its own.
 */
package app.badge.sony;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.onesignal.shortcutbadger.impl.SonyHomeBadger;

public class SonyHomeQueryHandler extends AsyncQueryHandler
{
    public SonyHomeQueryHandler(SonyHomeBadger badger, ContentResolver cr)
    {
        super(cr);
    }
}
