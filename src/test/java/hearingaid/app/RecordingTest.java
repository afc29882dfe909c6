/*
 * Robolectric tests of recording for a premium user: while listening, with nothing playing, and
 * refused without a purchase. Recorded audio must equal the heard bytes inside a 44-byte WAV
 * header. The record button's timer text is driven by advancing the main looper's clock.
 */
package hearingaid.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    /** What the headphones got for the samples, once it is in the recording too. */
    byte[] heardAndRecorded(AudioService service, short... samples) throws InterruptedException {
        host.speak(samples);
        byte[] heard = host.hear(samples.length * 4);
        // Also waits, up to 200 rounds of 5 ms, until the service's recordedBytes reaches what was
        // heard, so the file holds those bytes before recording stops.
        for (int i = 0; i < 200 && service.recordedBytes < heard.length; i++) Thread.sleep(5);
        return heard;
    }

    static File[] recordings(MainActivity activity) {
        // Only .wav files in the app's files directory count as recordings.
        return activity.getFilesDir().listFiles((dir, name) -> name.endsWith(".wav"));
    }

    static void assertWav(File file, byte[] data) throws Exception {
        byte[] wav = Files.readAllBytes(file.toPath());
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFFWAVEfmt data", new String(wav, 0, 4) + new String(wav, 8, 8) + new String(wav, 36, 4));
        // The RIFF size is the file length minus 8, the fmt chunk is 16 bytes, and the rate is
        // 44100 Hz, or 44100 * 4 bytes per second for 16-bit stereo, followed by the data size.
        assertArrayEquals(new int[]{wav.length - 8, 16, 44100, 44100 * 4, data.length},
                new int[]{header.getInt(4), header.getInt(16), header.getInt(24), header.getInt(28), header.getInt(40)});
        // Format 1 (PCM), 2 channels, 4-byte frames and 16 bits per sample; everything after byte
        // 44 must equal the heard bytes.
        assertArrayEquals(new short[]{1, 2, 4, 16},
                new short[]{header.getShort(20), header.getShort(22), header.getShort(32), header.getShort(34)});
        assertArrayEquals(data, Arrays.copyOfRange(wav, 44, wav.length));
    }

    static int icon(Button button) {
        // The record icon is the button's top compound drawable.
        return shadowOf(button.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void recordWhileListening() throws Exception {
        MainActivity activity = host.premium().open();
        activity.findViewById(R.id.button_listen).performClick();
        AudioService service = host.deliver();
        Button record = activity.recordButton;
        record.performClick();
        host.deliver();
        assertEquals(R.mipmap.round_stop_white, icon(record));
        // Three mono samples come back as 12 stereo bytes, which the recording must also hold.
        byte[] heard = heardAndRecorded(service, (short) 1000, (short) -2000, (short) 3);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:00:01", record.getText().toString());
        // 3661 s in all reads 01:01:01, with seconds carried into minutes and minutes into hours.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3660));
        assertEquals("01:01:01", record.getText().toString());
        assertArrayEquals(new int[]{1, 1, 1}, new int[]{activity.recordedSeconds, activity.recordedMinutes, activity.recordedHours});

        record.performClick();
        host.deliver();
        assertEquals(R.mipmap.ic_record, icon(record));
        assertEquals(activity.getString(R.string.record), record.getText().toString());
        assertEquals(0, activity.recordedSeconds + activity.recordedMinutes + activity.recordedHours);
        // Two more seconds leave the text unchanged, so the timer has stopped ticking while
        // listening goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(activity.getString(R.string.record), record.getText().toString());
        assertTrue(activity.isServiceRunning && !activity.isRecording);
        assertEquals(1, recordings(activity).length);
        assertWav(recordings(activity)[0], heard);
    }

    @Test
    public void recordWithNothingPlayingListensUntilStopped() throws Exception {
        MainActivity activity = host.premium().open();
        // Record alone starts the service and the recording together.
        activity.recordButton.performClick();
        AudioService service = host.deliver();
        assertTrue(activity.isServiceRunning && activity.isRecording);
        byte[] heard = heardAndRecorded(service, (short) 500, (short) -500);
        // Stopping listening also ends the recording and clears recordingFile, leaving the
        // complete file.
        activity.findViewById(R.id.button_listen).performClick();
        host.deliver();
        assertFalse(activity.isRecording);
        assertNull(service.recordingFile);
        assertWav(recordings(activity)[0], heard);
    }

    @Test
    public void recordingIsRefusedWithoutPurchase() {
        MainActivity activity = host.open();
        // Without a purchase, the upgrade sheet shows instead, no service start is sent and no
        // file appears.
        activity.recordButton.performClick();
        assertTrue(activity.upgradeSheet.isShowing());
        assertNull(host.deliver());
        assertFalse(activity.isRecording);
        assertEquals(0, recordings(activity).length);
    }
}
