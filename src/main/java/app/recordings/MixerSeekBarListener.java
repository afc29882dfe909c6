/*
 * Routes three kinds of seek bar to audio settings on MainActivity: kind 0 sets left/right
 * balance, kind 1 sets volume with a loudness boost, and every other kind sets noise reduction
 * strength. Each branch stores its value on the activity. Only while the service runs is the value
 * also sent to AudioService in an intent.
 */
package app.recordings;

import android.content.Intent;
import android.media.AudioManager;
import android.widget.SeekBar;

import hearingaid.app.AudioService;
import hearingaid.app.MainActivity;

public final class MixerSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public final MainActivity activity;
    public final int kind;

    public MixerSeekBarListener(MainActivity activity,int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void onProgressChanged(SeekBar seekBar,int progress,boolean fromUser)
    {
        switch (kind)
        {
            case 0:
                // The centre is 5. Above it the left side drops and the right is back at 1, and
                // below it the reverse. For example, 7 gives left 0.6 and right 1, and 10 gives
                // left 0.
                if (progress == 10)
                {
                    activity.leftVolume = 0f;
                    activity.rightVolume = 1f;
                }
                else if (progress > 5)
                {
                    activity.leftVolume = 1f - (progress - 5) / 10f * 2f;
                    activity.rightVolume = 1f;
                }
                else if (progress < 5)
                {
                    // This mirrors the branch above: 3 gives right 0.6, and 0 gives right 0 with
                    // left 1.
                    activity.rightVolume = 1f -(5 - progress) / 10f * 2f;
                    activity.leftVolume = 1f;
                }
                else
                {
                    activity.rightVolume = 1f;
                    activity.leftVolume = 1f;
                }
                // Balance reaches the service only when it is running; otherwise only the activity
                // fields change.
                if (activity.isServiceRunning)
                {
                    activity.serviceIntent = new Intent(activity, AudioService.class);
                    activity.serviceIntent.setAction("ACTION_SET_BALANCE");
                    activity.serviceIntent.putExtra("leftVolume",activity.leftVolume);
                    activity.serviceIntent.putExtra("rightVolume",activity.rightVolume);
                    activity.startService(activity.serviceIntent);
                }
                break;

            case 1:
                // Below maxBoostVolume, progress / 100 with integer division goes to STREAM_MUSIC
                // and the gain is 0. At or above it, the stream is held at maxBoostVolume / 100
                // and the excess becomes the gain. With maxBoostVolume 1500, progress 1250 sets
                // stream 12, and progress 1800 sets stream 15 with gain 300.
                if (progress < activity.maxBoostVolume)
                {
                    activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,progress / 100, 0);
                    activity.loudnessGain = 0;
                }
                else
                {
                    activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,activity.maxBoostVolume / 100, 0);
                    activity.loudnessGain = progress - activity.maxBoostVolume;
                }

                // Stream volume is set directly in both branches, and only the gain is sent to the
                // service.
                if (activity.isServiceRunning)
                {
                    activity.serviceIntent = new Intent(activity, AudioService.class);
                    activity.serviceIntent.setAction("ACTION_SET_LOUDNESS_GAIN");
                    activity.serviceIntent.putExtra("loudnessGain",activity.loudnessGain);
                    activity.startService(activity.serviceIntent);
                }
                break;

            default:
                // The division is done in double, so progress 50 gives strength 0.5.
                activity.noiseReductionStrength = progress / 100d;

                if (activity.isServiceRunning)
                {
                    activity.serviceIntent = new Intent(activity, AudioService.class);
                    activity.serviceIntent.setAction("ACTION_SET_NOISE_REDUCTION_STRENGTH");
                    activity.serviceIntent.putExtra("noiseReductionStrength",activity.noiseReductionStrength);
                    activity.startService(activity.serviceIntent);
                }
                break;
        }
    }

    @Override public final void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public final void onStopTrackingTouch(SeekBar seekBar) {}
}
