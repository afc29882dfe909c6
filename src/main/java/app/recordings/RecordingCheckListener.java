/*
 * Records a checkbox change on the item at its position in the activity's recordingItems. It then
 * rescans that list so hasSelection is true only if some item is selected, for example false for
 * an empty list or after the last box is cleared. invalidateOptionsMenu() then has the menu
 * rebuilt against the new flag.
 */
package app.recordings;

import android.widget.CompoundButton;

import hearingaid.app.RecordingsActivity;

import java.util.List;

public final class RecordingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RecordingAdapter adapter;
    public final int position;
    public RecordingCheckListener(final RecordingAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        final RecordingsActivity ra = (RecordingsActivity) adapter.activity;

        ((RecordingItem) ra.recordingItems.get(position)).selected = isChecked;
        ra.hasSelection = false;
        for (final RecordingItem item : (List<RecordingItem>) ra.recordingItems) {
            if (item.selected) {
                ra.hasSelection = true;
                break;
            }
        }
        ra.invalidateOptionsMenu();
    }
}
