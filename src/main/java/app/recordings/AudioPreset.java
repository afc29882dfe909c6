/*
 * A value holder that k_2 fills from one audio_settings row and SettingsItemClickListener.apply
 * reads; only selected changes after construction.
 */
package app.recordings;

/**
 * One saved row of audio_settings. selected marks the row last applied, which shows the check icon.
 */
public final class AudioPreset {
    public final String title;
    public boolean selected = false;
    /**
     * Spinner position: 0 the phone's microphone, 1 a wired headset, 2 a Bluetooth headset, as
     * AudioService.startCapture reads it.
     */
    public final int microphonePosition;
    /** Progress of the boost slider. */
    public final int loudness;
    public final int balance;
    public final int noiseReduction;
    public final int presetPosition;
    /** Progress of the five band sliders. */
    public final int[] bandLevels;

    public AudioPreset(final String title, final int microphonePosition, final int loudness, final int balance,
                       final int noiseReduction, final int presetPosition, final int[] bandLevels) {
        this.title = title;
        this.microphonePosition = microphonePosition;
        this.loudness = loudness;
        this.balance = balance;
        this.noiseReduction = noiseReduction;
        this.presetPosition = presetPosition;
        // The array is kept as passed, not copied.
        this.bandLevels = bandLevels;
    }
}
