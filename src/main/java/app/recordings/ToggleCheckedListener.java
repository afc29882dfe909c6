/*
 * Handles three switches by kind: 0 for the loudness enhancer, 1 for noise reduction, and any
 * other kind for the equalizer. Each branch enables the controls it governs, or greys them to
 * alpha 0.2. The first two kinds forward the state to AudioService only while it runs. The
 * equalizer branch applies the state directly to activity.equalizer.
 */
package app.recordings;

import android.content.Intent;
import android.widget.CompoundButton;

import hearingaid.app.AudioService;
import hearingaid.app.MainActivity;
import hearingaid.app.R;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    public final MainActivity activity;
    public final int kind;

    public ToggleCheckedListener(MainActivity activity,int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void onCheckedChanged(CompoundButton button,boolean isChecked)
    {
        switch (kind)
        {
            case 0:
                // Disabling only greys and locks the boost bar, and loudnessGain on the activity
                // is left unchanged.
                activity.findViewById(R.id.seekbar_boost).setEnabled(isChecked);
                activity.findViewById(R.id.seekbar_boost).setAlpha(isChecked ? 1f:.2f);

                if (activity.isServiceRunning)
                {
                    activity.serviceIntent = new Intent(activity, AudioService.class);
                    activity.serviceIntent.setAction("ACTION_SET_LOUDNESS_ENHANCER_STATUS");
                    activity.serviceIntent.putExtra("isChecked",isChecked);
                    activity.startService(activity.serviceIntent);
                }
                break;

            case 1:
                activity.findViewById(R.id.seekbar_noise_reduction).setEnabled(isChecked);
                activity.findViewById(R.id.seekbar_noise_reduction).setAlpha(isChecked ? 1f:.2f);

                if (activity.isServiceRunning)
                {
                    activity.serviceIntent = new Intent(activity, AudioService.class);
                    activity.serviceIntent.setAction("ACTION_SET_NOISE_REDUCTION_STATUS");
                    activity.serviceIntent.putExtra("isChecked",isChecked);
                    activity.startService(activity.serviceIntent);
                }
                break;

            default:
                activity.findViewById(R.id.spinner_preset).setEnabled(isChecked);
                activity.findViewById(R.id.spinner_preset).setAlpha(isChecked ? 1.0f:0.2f);

                // Errors from setEnabled are ignored, so the switch and the equalizer may
                // disagree.
                if (activity.equalizer != null)
                {
                    try
                    {
                        activity.equalizer.setEnabled(isChecked);
                    }
                    catch (Exception error)
                    {
                    }
                }

                // Band bars are found by view ids equal to their band index, as in
                // ItemSelectedListener. The loop covers ids from 0 up to activity.defaultBalance
                // and is skipped on first launch.
                if (!activity.isFirstLaunch)
                {
                    short bandIndex;

                    for (bandIndex = 0;bandIndex < activity.defaultBalance;bandIndex++)
                    {
                        activity.findViewById(bandIndex).setEnabled(isChecked);
                        activity.findViewById(bandIndex).setAlpha(isChecked ? 1.0f:0.2f);
                    }
                }
                break;
        }
    }
}
