/*
 * getView reuses a recycled row when it is given one and otherwise inflates item_feature. It then
 * fills the row's three views from the ListEntry at that position. The activity is kept only for
 * its layout inflater.
 */
package app.recordings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import hearingaid.app.MainActivity;
import hearingaid.app.R;

/**
 * Rows of the upgrade sheet: each feature's icon (ListEntry.icon), title and summary.
 */
public final class FeatureListAdapter extends ArrayAdapter<ListEntry> {
    public final MainActivity activity;

    public FeatureListAdapter(final MainActivity activity, final List<ListEntry> items) {
        super(activity, R.layout.item_feature, items);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup parent) {
        // Reuse spares an inflation for every item; all of a recycled row's old values are
        // overwritten below.
        final View row = view != null ? view : activity.getLayoutInflater().inflate(R.layout.item_feature, parent, false);
        final ListEntry entry = getItem(position);
        ((ImageView) row.findViewById(R.id.iconView)).setImageResource(entry.icon);
        ((TextView) row.findViewById(R.id.titleView)).setText(entry.title);
        ((TextView) row.findViewById(R.id.textview_summary)).setText(entry.summary);
        return row;
    }
}
