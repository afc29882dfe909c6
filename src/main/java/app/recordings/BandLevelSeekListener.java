/*
 * Forwards a seek bar's position to one equalizer band on the activity, adding a fixed offset so
 * that a zero-based progress lands inside the band's level range.
 */
package app.recordings;

import android.widget.SeekBar;

import hearingaid.app.MainActivity;

public final class BandLevelSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final short band;
    public final MainActivity activity;
    public final short levelOffset;

    public BandLevelSeekListener(MainActivity activity,short band,short offset)
    {
        this.band = band;
        this.activity = activity;
        this.levelOffset = offset;
    }

    @Override public final void onProgressChanged(SeekBar seekBar,int progress,boolean fromUser)
    {
        try
        {
            // With an offset of -1500, progress 0 sets level -1500 and progress 1800 sets 300. Any
            // exception from the equalizer is swallowed, so the bar can move while the level stays
            // unchanged.
            activity.equalizer.setBandLevel(band,(short)(progress + levelOffset));
        }
        catch (Exception error)
        {
        }
    }

    @Override public final void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public final void onStopTrackingTouch(SeekBar seekBar) {}
}
