/*
 * Holds one settings row's icon and name views, looked up by id once per holder, and applies the
 * bahnschrift.ttf asset font to the name using the adapter's context.
 */
package app.recordings;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hearingaid.app.R;

import recycler.ItemViewHolder;

public final class SettingsViewHolder extends ItemViewHolder {
    public final ImageView iconView;
    public final TextView nameView;

    public SettingsViewHolder(final SettingsAdapter adapter, final View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iconView);
        nameView = itemView.findViewById(R.id.nameView);

        nameView.setTypeface(Typeface.createFromAsset(adapter.context.getAssets(), "bahnschrift.ttf"));
    }
}
