/*
 * Holds one recording's file name and whether selection mode has it checked.
 */
package app.recordings;

public final class RecordingItem {
    public final String fileName;
    public boolean selected = false;
    public RecordingItem(final String fileName) {
        this.fileName = fileName;
    }
}
