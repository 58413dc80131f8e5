package app.zalvetix.ui;

import android.media.MediaPlayer;

import com.galnetor.setcallertune.RingtoneActivity;

/**
 * Resets the player controls when playback ends.
 */
public class RingtoneCompletionListener implements MediaPlayer.OnCompletionListener
{
    public final RingtoneActivity activity;

    public RingtoneCompletionListener(RingtoneActivity ringtoneActivity) {
        this.activity = ringtoneActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        // 0 is View.VISIBLE and 4 is View.INVISIBLE; invisible views keep their layout space.
        this.activity.play.setVisibility(0);
        this.activity.pause.setVisibility(4);
        this.activity.progress.setVisibility(4);
        // Starts the bar at zero for the next play.
        this.activity.progress.setProgress(0.0F);
    }
}
