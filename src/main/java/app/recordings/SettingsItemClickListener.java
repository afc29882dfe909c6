/*
 * Each listener is bound to one row position. onClick looks up that row's AudioPreset and opens a
 * three-item dialog whose choice picks apply, rename or delete. apply works only through the
 * screen's views and presetIndex, so MainActivity's listeners and AudioSessionReceiver do the
 * rest. rename and delete build their dialogs with d.j_2 and pass the row position on to the
 * button listeners. The constructor's kind is stored but never read.
 */
package app.recordings;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.util.List;

import hearingaid.app.MainActivity;
import hearingaid.app.R;

/**
 * A tap on a saved setting's name offers Apply, Rename and Delete.
 */
public final class SettingsItemClickListener implements View.OnClickListener {
    public final SettingsAdapter adapter;
    public final int position;
    public final int kind;

    public SettingsItemClickListener(final SettingsAdapter adapter, final int position, final int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        // The adapter's context must be a MainActivity; any other context throws
        // ClassCastException.
        final MainActivity activity = (MainActivity) adapter.context;
        final AudioPreset preset = (AudioPreset) adapter.items.get(position);
        new AlertDialog.Builder(activity, R.style.AlertDialogTheme).setTitle(preset.title)
                .setItems(new String[]{"Apply", "Rename", "Delete"}, (dialog, which) -> {
                    // which follows the array order: 0 is Apply, 1 is Rename, and anything else is
                    // Delete.
                    if (which == 0) {
                        apply(activity, preset);
                    } else if (which == 1) {
                        rename(activity, preset);
                    } else {
                        delete(activity, preset);
                    }
                }).show();
    }

    /**
     * Sets the screen's controls from the preset; their own listeners reach the service and the
     * equalizer. Band sliders exist only after a first listen.
     */
    public void apply(final MainActivity activity, final AudioPreset preset) {
        ((Spinner) activity.findViewById(R.id.spinner_microphone)).setSelection(preset.microphonePosition);
        ((SeekBar) activity.findViewById(R.id.seekbar_boost)).setProgress(preset.loudness);
        ((SeekBar) activity.findViewById(R.id.seekbar_balance)).setProgress(preset.balance);
        ((SeekBar) activity.findViewById(R.id.seekbar_noise_reduction)).setProgress(preset.noiseReduction);
        // The preset's listener moves the band sliders to the preset's levels; it is posted at once here,
        // so the saved band levels, posted after it, come last. Before a first listen the spinner holds
        // only "Off": the preset waits in presetIndex for the equalizer's presets.
        final Spinner presetSpinner = activity.findViewById(R.id.spinner_preset);
        // Stored whatever the spinner's count is, so AudioSessionReceiver can apply it once the
        // next session lists the equalizer's presets.
        activity.presetIndex = preset.presetPosition;
        // An index past the spinner's entries is not selected now, for example position 3 while
        // only Off is listed.
        if (preset.presetPosition < presetSpinner.getCount()) {
            presetSpinner.setSelection(preset.presetPosition, false);
        }
        presetSpinner.post(() -> {
            for (int band = 0; band < preset.bandLevels.length; band++) {
                // Band sliders have ids equal to their band index, set in AudioSessionReceiver;
                // before any session none exist, and the lookup returns null.
                final View bandSlider = activity.findViewById(band);
                if (bandSlider != null) {
                    ((SeekBar) bandSlider).setProgress(preset.bandLevels[band]);
                }
            }
        });
        // Exactly one preset ends up selected: applying the third of four leaves it true and the
        // other three false.
        for (final AudioPreset item : (List<AudioPreset>) adapter.items) {
            item.selected = item == preset;
        }
        // Redraws every row, so the check icon moves to the applied preset.
        adapter.notifyDataSetChanged();
    }

    public void rename(final MainActivity activity, final AudioPreset preset) {
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_dialog, null, false);
        ((EditText) dialogView.findViewById(R.id.inputFolderName)).setText(preset.title);
        final d.j_2 builder = new d.j_2(activity, R.style.AlertDialogTheme);
        final d.g_2 params = (d.g_2) builder.h;
        params.m = dialogView;
        params.f = activity.getString(R.string.save);
        // The listener receives the dialog's view, which holds the edited title, and the preset
        // being renamed, along with a d.j_2 built from this row's position and the activity.
        params.g = new RenameFolderListener(new d.j_2(position, activity), dialogView, preset);
        params.h = activity.getString(R.string.cancel);
        params.i = new DialogButtonListener(0, activity);
        builder.a().show();
    }

    public void delete(final MainActivity activity, final AudioPreset preset) {
        final d.j_2 builder = new d.j_2(activity, R.style.AlertDialogTheme);
        final d.g_2 params = (d.g_2) builder.h;
        // The prompt names the preset: the title Office gives "Delete Office?".
        params.e = "Delete " + preset.title + "?";
        params.f = "Delete";
        params.g = new DialogButtonListener(1, new d.j_2(position, activity));
        params.h = activity.getString(R.string.cancel);
        params.i = new DialogButtonListener(2, activity);
        builder.a().show();
    }
}
