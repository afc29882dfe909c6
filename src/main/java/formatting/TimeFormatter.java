/*
 * Uses only the header's byte rate and the file's length; the data size field in the header is not
 * read.
 */
package formatting;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

/**
 * Durations of the recordings, which are WAV files in the files directory.
 */
public final class TimeFormatter {
    /**
     * "mm:ss" of a recording: its data bytes after the 44-byte header over the header's byte rate.
     * An unreadable file gives "00:00".
     */
    public static String formatDuration(final Context context, final String fileName) {
        long seconds = 0;
        try (RandomAccessFile file = new RandomAccessFile(new File(context.getFilesDir(), fileName), "r")) {
            // Offset 28 holds the byte rate that AudioService.wavHeader writes, which is 176400
            // for its format.
            file.seek(28);
            // readInt reads big-endian and WAV stores little-endian, hence the reversal.
            final int byteRate = Integer.reverseBytes(file.readInt());
            if (byteRate > 0) {
                // Whole seconds, truncated: a file of 44 + 1,764,000 bytes at 176400 bytes a
                // second gives 10, shown as 00:10.
                seconds = (file.length() - 44) / byteRate;
            }
        } catch (final IOException e) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
