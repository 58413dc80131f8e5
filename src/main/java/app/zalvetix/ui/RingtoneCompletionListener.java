/*
 * When playback completes, the ringtone screen returns to its stopped look: play button shown,
 * pause button and progress indicator hidden, and progress reset to zero.
 */
package app.zalvetix.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.galnetor.setcallertune.RingtoneActivity;

public class RingtoneCompletionListener implements MediaPlayer.OnCompletionListener
{
    public final RingtoneActivity activity;

    public RingtoneCompletionListener(RingtoneActivity ringtoneActivity) {
        this.activity = ringtoneActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        // Invisible views keep their layout space.
        this.activity.play.setVisibility(View.VISIBLE);
        this.activity.pause.setVisibility(View.INVISIBLE);
        this.activity.progress.setVisibility(View.INVISIBLE);
        // Resetting means the indicator starts from 0, not from the last position, when it is
        // shown again.
        this.activity.progress.setProgress(0.0F);
    }
}
