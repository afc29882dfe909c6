/*
 * Binds the recordings list to item_recording rows. Each row shows the file name, a formatted
 * duration and the file's last-modified date, and gets fresh play, share, delete and check
 * listeners that capture its position. The selectionMode flag swaps the action buttons for a
 * checkbox. The adapter also owns the single MediaPlayer, Handler and progress Runnable that the
 * play and completion listeners start, read and clear.
 */
package app.recordings;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import formatting.TimeFormatter;
import hearingaid.app.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

public final class RecordingAdapter extends ItemAdapter {
    public final Context context;
    /**
     * Null whenever no recording is loaded; the listeners test it before stopping or releasing.
     */
    public MediaPlayer player = null;
    public boolean selectionMode = false;
    public final List items;
    public final RecordingsHost activity;

    public Runnable progressUpdater = null;
    public Handler handler = null;
    public RecordingAdapter(final Context context, final List items, final RecordingsHost host) {
        this.context = context;
        this.items = items;
        activity = host;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final RecyclerView parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording, parent, false);
        return new RecordingViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final RecordingViewHolder vh = (RecordingViewHolder) holder;

        vh.titleView.setText(((RecordingItem) items.get(position)).fileName);

        vh.durationView.setText(TimeFormatter.formatDuration(context, ((RecordingItem) items.get(position)).fileName));
        // The date comes from the file's lastModified() in getFilesDir(); a missing file gives 0,
        // the epoch.
        final Date lastModDate = new Date(new File(context.getFilesDir(), ((RecordingItem) items.get(position)).fileName).lastModified());
        final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
        vh.dateView.setText(dateFormat.format(lastModDate));

        // The new listener is attached before setChecked, so a recycled row's old listener cannot
        // write this item's state to its former position.
        vh.checkBox.setOnCheckedChangeListener(new RecordingCheckListener(this, position));
        vh.checkBox.setChecked(((RecordingItem) items.get(position)).selected);

        // In selection mode the player panel is hidden as well; outside it the panel keeps
        // whatever visibility playback gave it.
        if (selectionMode) {
            vh.shareButton.setVisibility(View.GONE);
            vh.deleteButton.setVisibility(View.GONE);
            vh.playButton.setVisibility(View.GONE);

            vh.checkBox.setVisibility(View.VISIBLE);
            vh.playerLayout.setVisibility(View.GONE);
        } else {
            vh.shareButton.setVisibility(View.VISIBLE);
            vh.deleteButton.setVisibility(View.VISIBLE);
            vh.playButton.setVisibility(View.VISIBLE);

            vh.checkBox.setVisibility(View.GONE);
        }

        vh.playButton.setOnClickListener(new PlayButtonClickListener(this, vh, position));
        vh.shareButton.setOnClickListener(new RecordingActionListener(this, position, 0));
        vh.deleteButton.setOnClickListener(new RecordingActionListener(this, position, 1));
    }
}
