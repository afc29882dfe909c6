/*
 * Reacts to spinner selections. Kind 0 handles equalizer presets, and every other kind handles the
 * microphone choice. A preset choice is stored, applied to the equalizer, and the band seek bars
 * are resynced. A microphone choice is stored and, while the service runs, sent to AudioService.
 * Position 2 instead restarts listening through a timer.
 */
package app.recordings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;

import hearingaid.app.AudioService;
import hearingaid.app.MainActivity;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener
{
    public final MainActivity activity;
    public final int kind;

    public ItemSelectedListener(MainActivity activity,int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void onItemSelected(AdapterView<?> adapterView,View view,int position,long id)
    {
        switch (kind)
        {
            case 0:
                short bandIndex;
                short[] levelRange;
                // presetIndex is stored even when there is no equalizer.
                activity.presetIndex = position;

                if (activity.equalizer != null)
                {
                    try
                    {
                        // If usePreset fails, the error is ignored, and the bars below show
                        // whatever levels the equalizer reports.
                        activity.equalizer.usePreset((short)position);
                    }
                    catch (Exception error)
                    {
                    }

                    if (!activity.isFirstLaunch)
                    {
                        // Each bar is found by using its band index as the view id. Progress is
                        // the level minus the range minimum, the reverse of
                        // BandLevelSeekListener's offset. With a range starting at -1500, level
                        // 300 gives progress 1800.
                        levelRange = activity.equalizer.getBandLevelRange();

                        for (bandIndex = 0;bandIndex < activity.equalizer.getNumberOfBands();bandIndex++)
                            ((SeekBar)activity.findViewById(bandIndex)).setProgress(activity.equalizer.getBandLevel(bandIndex) - levelRange[0]);
                    }
                }
                break;

            default:
                activity.microphonePosition = position;

                if (activity.isServiceRunning)
                {
                    // Position 2 stops listening and starts a DelayedActionTimer holding this
                    // listener. Other positions send ACTION_CHANGE_MICROPHONE with the new
                    // position. When the service is not running, the choice is only stored.
                    if (position == 2)
                    {
                        activity.stopListening();
                        new DelayedActionTimer(this).start();
                    }
                    else
                    {
                        activity.serviceIntent = new Intent(activity, AudioService.class);
                        activity.serviceIntent.setAction("ACTION_CHANGE_MICROPHONE");
                        activity.serviceIntent.putExtra("microphonePosition",activity.microphonePosition);
                        activity.startService(activity.serviceIntent);
                    }
                }
                break;
        }
    }

    @Override public final void onNothingSelected(AdapterView<?> parent) {}
}
