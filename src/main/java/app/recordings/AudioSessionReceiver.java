/*
 * Each broadcast builds a new visualizer, equalizer, preset list and set of band sliders,
 * replacing whatever an earlier session left. State is shared with MainActivity through its public
 * fields: presetIndex and the equalizer switch are read, while visualizer, equalizer and
 * isFirstLaunch are written. The band sliders created here are found later by id.
 */
package app.recordings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import hearingaid.app.MainActivity;
import hearingaid.app.R;

/**
 * Receives ACTION_AUDIO_SESSION from AudioService once its output plays: attaches the waveform
 * visualizer and the equalizer to that session, lists the equalizer's presets and adds one vertical
 * slider per band (view id = band index), at the chosen preset's levels. From then on saving
 * settings is allowed.
 */
public final class AudioSessionReceiver extends BroadcastReceiver {
    public final int kind;
    public final MainActivity activity;

    public AudioSessionReceiver(final int kind, final MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The session id that AudioService.startListening broadcasts; 0 if the extra is missing.
        final int sessionId = intent.getIntExtra("audioSessionId", 0);

        activity.visualizer = new Visualizer(sessionId);
        activity.visualizer.setDataCaptureListener(new VisualizerCaptureListener(activity),
                Visualizer.getMaxCaptureRate() / 2, true, false);
        activity.visualizer.setEnabled(true);
        activity.visualizerView.setVisibility(View.VISIBLE);

        activity.equalizer = new Equalizer(0, sessionId);
        // The equalizer is enabled only when the equalizer switch is on.
        activity.equalizer.setEnabled(((Switch) activity.findViewById(R.id.switch_equalizer)).isChecked());

        // Cleared first, so repeated broadcasts don't stack duplicate preset names.
        activity.presetAdapter.clear();
        for (short preset = 0; preset < activity.equalizer.getNumberOfPresets(); preset++) {
            activity.presetAdapter.add(activity.equalizer.getPresetName(preset));
        }
        // A new equalizer starts at its default levels; it takes the preset the screen has chosen.
        if (activity.presetIndex < activity.equalizer.getNumberOfPresets()) {
            // An index at or past the preset count skips both steps, which leaves the equalizer at
            // its default levels.
            activity.equalizer.usePreset((short) activity.presetIndex);
            ((Spinner) activity.findViewById(R.id.spinner_preset)).setSelection(activity.presetIndex, false);
        }

        // Slider progress is the band level above the lowest level.
        final short[] range = activity.equalizer.getBandLevelRange();
        final LinearLayout bands = activity.findViewById(R.id.layout_equalizer);
        // The old sliders are removed first; otherwise each new session would add another set of
        // sliders with the same ids.
        bands.removeAllViews();
        for (short band = 0; band < activity.equalizer.getNumberOfBands(); band++) {
            final VerticalSeekBar seekBar = new VerticalSeekBar(activity);
            // The id is the band index, which is how SettingsItemClickListener.apply finds a
            // band's slider.
            seekBar.setId(band);
            // Example: a range of -1500 to 1500 gives a max of 3000, and a band at level 0 shows
            // progress 1500.
            seekBar.setMax(range[1] - range[0]);
            seekBar.setProgress(activity.equalizer.getBandLevel(band) - range[0]);
            seekBar.setOnSeekBarChangeListener(new BandLevelSeekListener(activity, band, range[0]));
            // Width 0 with weight 1 shares the row equally among the bands.
            bands.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        activity.isFirstLaunch = false;
    }
}
