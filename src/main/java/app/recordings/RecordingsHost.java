package app.recordings;

/**
 * The screen that shows the recordings.
 */
public interface RecordingsHost {
}
