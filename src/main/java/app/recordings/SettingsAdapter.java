/*
 * Binds the list of AudioPreset entries to item_settings rows. Each row shows its title with an
 * icon tinted in the theme color: ic_done for the selected preset and the settings drawable
 * otherwise. Tapping a title hands the row's position and the code 1 to a
 * SettingsItemClickListener.
 */
package app.recordings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hearingaid.app.MainActivity;
import hearingaid.app.R;

import java.util.List;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import theme.ThemeUtils;

public final class SettingsAdapter extends ItemAdapter {
    public final Context context;
    public final SettingsHost listener;
    public final List items;

    /**
     * The same MainActivity serves both as the context, for layout and color lookups, and as the
     * SettingsHost listener.
     */
    public SettingsAdapter(final MainActivity context, final List items, final MainActivity host) {
        this.context = context;
        this.items = items;
        listener = host;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final RecyclerView parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings, parent, false);
        return new SettingsViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final SettingsViewHolder vh = (SettingsViewHolder) holder;

        vh.nameView.setText(((AudioPreset) items.get(position)).title);

        // The tint is set on every bind, so recycled rows keep the same color whichever image
        // follows.
        vh.iconView.setColorFilter(ThemeUtils.getColor(context, R.color.themeColor));
        vh.iconView.setImageResource(((AudioPreset) items.get(position)).selected ? R.mipmap.ic_done : R.drawable.settings);

        vh.nameView.setOnClickListener(new SettingsItemClickListener(this, position, 1));
    }
}
