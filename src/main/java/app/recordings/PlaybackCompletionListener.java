/*
 * Resets a row when its recording plays to the end: the play icon returns, the adapter's shared
 * player is released and cleared, the player panel is hidden and pending progress callbacks are
 * removed. The null checks cover a player or ticker that was never set or was already cleared.
 */
package app.recordings;

import android.media.MediaPlayer;
import android.view.View;

import hearingaid.app.R;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlayButtonClickListener playClick;
    public PlaybackCompletionListener(final PlayButtonClickListener playClick) {
        this.playClick = playClick;
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        playClick.holder.playButton.setImageResource(R.mipmap.ic_play);
        if (playClick.adapter.player != null) {
            playClick.adapter.player.release();
            playClick.adapter.player = null;
        }
        playClick.holder.playerLayout.setVisibility(View.GONE);
        if ((playClick.adapter.handler != null) && (playClick.adapter.progressUpdater != null)) {
            playClick.adapter.handler.removeCallbacks(playClick.adapter.progressUpdater);
        }
    }
}
