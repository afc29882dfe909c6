/*
 * Connects a row's seek bar to the player held by the play button listener's adapter, so that
 * dragging the bar moves playback.
 */
package playback;

import android.widget.SeekBar;

import app.recordings.PlayButtonClickListener;

/**
 * Seeks the row's player when the user drags its seek bar; progress is in milliseconds.
 */
public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayButtonClickListener playClick;

    public SeekBarChangeListener(final PlayButtonClickListener playClick) {
        this.playClick = playClick;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Progress set from code rather than by the user is ignored. Nothing seeks while the
        // adapter has no player.
        if (fromUser && playClick.adapter.player != null) {
            playClick.adapter.player.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
