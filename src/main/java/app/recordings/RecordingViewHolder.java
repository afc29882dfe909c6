/*
 * Caches the views of one recording row, each looked up once by id, so the adapter and playback
 * listeners can reach them directly; it also sets the title's font from the
 * circular_std_medium.ttf asset.
 */
package app.recordings;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import hearingaid.app.R;

import recycler.ItemViewHolder;

public final class RecordingViewHolder extends ItemViewHolder {
    public final ImageButton playButton;
    public final TextView titleView;
    public final TextView durationView;

    /**
     * PlayButtonClickListener fills these when playback starts, resetting the current one to
     * 00:00.
     */
    public final TextView currentDurationView;
    public final TextView totalDurationView;

    public final TextView dateView;
    public final ImageButton shareButton;
    public final ImageButton deleteButton;
    public final AppCompatCheckBox checkBox;
    public final SeekBar seekBar;
    /**
     * Shown while this row plays, and hidden on stop, on completion, on load failure and in
     * selection mode.
     */
    public final RelativeLayout playerLayout;
    public RecordingViewHolder(final RecordingAdapter adapter, final View itemView) {
        super(itemView);
        playButton = itemView.findViewById(R.id.playButton);
        titleView = itemView.findViewById(R.id.titleView);
        durationView = itemView.findViewById(R.id.durationView);

        currentDurationView = itemView.findViewById(R.id.textview_current_duration);
        totalDurationView = itemView.findViewById(R.id.textview_total_duration);

        dateView = itemView.findViewById(R.id.dateView);
        shareButton = itemView.findViewById(R.id.shareButton);
        deleteButton = itemView.findViewById(R.id.deleteButton);
        checkBox = itemView.findViewById(R.id.checkBox);
        seekBar = itemView.findViewById(R.id.seekBar);
        playerLayout = itemView.findViewById(R.id.layout_player);

        // The adapter is used here only for its context, and the typeface is created anew for
        // every holder.
        titleView.setTypeface(Typeface.createFromAsset(adapter.context.getAssets(), "circular_std_medium.ttf"));
    }
}
