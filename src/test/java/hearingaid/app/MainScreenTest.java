/*
 * Checks the main screen's first state without a purchase: the spinners, the slider ranges, the
 * settings database and an empty recent list.
 */
package hearingaid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void mainScreenOpens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spinner microphones = activity.findViewById(R.id.spinner_microphone);
        assertEquals(3, microphones.getCount());
        assertEquals("Phone mic", microphones.getItemAtPosition(0));
        assertEquals("Headset mic", microphones.getItemAtPosition(1));
        assertEquals("Bluetooth mic", microphones.getItemAtPosition(2));
        Spinner presets = activity.findViewById(R.id.spinner_preset);
        // Before anything plays, the preset spinner holds only Off.
        assertEquals(1, presets.getCount());
        assertEquals("Off", presets.getSelectedItem());
        int maxVolume = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The boost range is the music stream's volume steps times 100, plus 5000 more. With 15
        // steps, the max is 6500.
        assertEquals(maxVolume * 100 + 5000, ((SeekBar) activity.findViewById(R.id.seekbar_boost)).getMax());
        // Noise reduction spans 0 to 20. Balance spans 0 to 10 and starts centred at 5.
        assertEquals(20, ((SeekBar) activity.findViewById(R.id.seekbar_noise_reduction)).getMax());
        SeekBar balance = activity.findViewById(R.id.seekbar_balance);
        assertEquals(10, balance.getMax());
        assertEquals(5, balance.getProgress());
        // Setup alone creates the settings database file.
        assertTrue(activity.getDatabasePath("audio_settings.db").exists());
        assertEquals(0, activity.recentItems.size());
        assertTrue(activity.billingClient.a());
    }
}
