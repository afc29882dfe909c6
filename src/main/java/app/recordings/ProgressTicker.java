/*
 * Each run posts itself again one second later through a Handler, so one posted instance keeps
 * ticking until it is removed from that handler or, in the playback branch, its player stops. Any
 * kind other than 14 takes the playback branch and casts target to PlayButtonClickListener.
 */
package app.recordings;

import android.media.MediaPlayer;

import java.util.Locale;

import hearingaid.app.MainActivity;

/**
 * Kind 14 is MainActivity's recording timer: once a second it adds a second to the elapsed time, kept
 * in recordedSeconds, recordedMinutes and recordedHours, and shows it on the
 * record button. Kind 16 makes a recording row's seek bar and current time follow its player.
 */
public final class ProgressTicker implements Runnable {
    public final int kind;
    public final Object target;

    public ProgressTicker(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
                final MainActivity activity = (MainActivity) target;
                activity.recordedSeconds++;
                // Overflow carries upward: from 00:59:59, seconds reach 60 and roll to 0, minutes
                // reach 60 and roll to 0, and hours become 1, so the button shows 01:00:00.
                if (activity.recordedSeconds == 60) {
                    activity.recordedSeconds = 0;
                    activity.recordedMinutes++;
                    if (activity.recordedMinutes == 60) {
                        activity.recordedMinutes = 0;
                        activity.recordedHours++;
                    }
                }
                activity.recordButton.setText(String.format(Locale.US, "%02d:%02d:%02d",
                        activity.recordedHours, activity.recordedMinutes, activity.recordedSeconds));
                activity.handler.postDelayed(this, 1000);
                break;

            default:
                final PlayButtonClickListener playClick = (PlayButtonClickListener) target;
                final MediaPlayer player = playClick.adapter.player;
                // A null or paused player ends the loop, because nothing is posted again.
                if (player != null && player.isPlaying()) {
                    final int position = player.getCurrentPosition();
                    playClick.holder.seekBar.setProgress(position);
                    // The position is in milliseconds: 125000 shows 02:05. Minutes are not
                    // wrapped, so an hour shows 60:00.
                    playClick.holder.currentDurationView.setText(String.format(Locale.US, "%02d:%02d",
                            position / 60000, position / 1000 % 60));
                    playClick.adapter.handler.postDelayed(this, 1000);
                }
                break;
        }
    }
}
