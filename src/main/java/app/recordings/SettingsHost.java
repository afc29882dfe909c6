package app.recordings;

/**
 * The screen that shows the saved settings.
 */
public interface SettingsHost {
}
