/*
 * Toggles playback of one recording row. A press while the adapter's shared player is playing
 * stops and releases it, hides the row's player panel and cancels the progress callbacks. Any
 * other press opens the row's file from app storage, prepares it synchronously, wires completion
 * and seek listeners, and starts a progress ticker on a new Handler. The player, handler and
 * ticker live on the adapter, so PlaybackCompletionListener and the other rows see and clear the
 * same instance.
 */
package app.recordings;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import formatting.TimeFormatter;
import hearingaid.app.R;
import playback.SeekBarChangeListener;

import java.io.IOException;

public final class PlayButtonClickListener implements View.OnClickListener {
    public final RecordingAdapter adapter;
    public final RecordingViewHolder holder;
    public final int position;
    public PlayButtonClickListener(final RecordingAdapter adapter, final RecordingViewHolder holder, final int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        if ((adapter.player != null) && adapter.player.isPlaying()) {
            adapter.player.stop();
            holder.playButton.setImageResource(R.mipmap.ic_play);
            holder.playerLayout.setVisibility(View.GONE);
            if ((adapter.handler != null) && (adapter.progressUpdater != null)) {
                adapter.handler.removeCallbacks(adapter.progressUpdater);
            }
            // Release comes after stop and callback removal, and the field is then nulled so later
            // checks treat playback as ended.
            adapter.player.release();
            adapter.player = null;
        } else {
            final Context context = adapter.context;
            // The file name is resolved inside getFilesDir(), so a row for "a.m4a" plays <files
            // dir>/a.m4a.
            final String recordingPath = context.getFilesDir().getAbsolutePath() + "/" + ((RecordingItem) adapter.items.get(position)).fileName;

            holder.playerLayout.setVisibility(View.VISIBLE);
            adapter.player = new MediaPlayer();
            // On IOException the player is released, its layout hidden, and the block below skipped.
            try {
                adapter.player.setDataSource(recordingPath);
                adapter.player.prepare();
            } catch (final IOException e) {
                adapter.player.release();
                adapter.player = null;
                holder.playerLayout.setVisibility(View.GONE);
            }
            if (adapter.player != null) {
                adapter.player.setOnCompletionListener(new PlaybackCompletionListener(this));

                holder.currentDurationView.setText("00:00");

                holder.totalDurationView.setText(TimeFormatter.formatDuration(context, ((RecordingItem) adapter.items.get(position)).fileName));

                final SeekBar seekbar = holder.seekBar;
                // getDuration() is in milliseconds, so seek bar progress and player position share
                // one scale.
                seekbar.setMax(adapter.player.getDuration());
                seekbar.setProgress(0);
                seekbar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));

                adapter.progressUpdater = new ProgressTicker(16, this);
                // Handler() binds to the calling thread's looper, here the UI thread's, so the
                // ticker runs there; it is posted with no delay right after start().
                adapter.handler = new Handler();
                adapter.player.start();
                adapter.handler.postDelayed(adapter.progressUpdater, 0);

                holder.playButton.setImageResource(R.mipmap.ic_pause);
            }
        }
    }
}
