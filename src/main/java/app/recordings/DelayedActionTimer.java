/*
 * Counts down one second, ignoring ticks, then calls startListening on the host's activity;
 * nothing happens until start() is called.
 */
package app.recordings;

import android.os.CountDownTimer;

public final class DelayedActionTimer extends CountDownTimer {
    public final ItemSelectedListener host;
    public DelayedActionTimer(final ItemSelectedListener host) {
        super(1000L, 1000L);
        this.host = host;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        host.activity.startListening();
    }
}
