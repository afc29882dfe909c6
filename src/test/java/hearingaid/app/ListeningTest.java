/*
 * Robolectric tests of listening for a premium user. They check that microphone samples reach the
 * headphones shaped by the balance, noise reduction, boost and equalizer controls, and that
 * changing the microphone, stopping and restarting behave as the screen shows. Each control change
 * is followed by AppHost.deliver, so the intent it sent reaches AudioService before any sound is
 * checked.
 */
package hearingaid.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioEffect;

@RunWith(RobolectricTestRunner.class)
public class ListeningTest {
    final AppHost host = new AppHost();
    MainActivity activity;
    AudioService service;

    @After
    public void close() {
        host.close();
    }

    /**
     * Leaves activity and service set, with the service already listening.
     */
    void listen() {
        activity = host.premium().open();
        activity.findViewById(R.id.button_listen).performClick();
        service = host.deliver();
    }

    /** What the headphones got for the samples: left, right, left, ... */
    short[] hear(int... samples) throws InterruptedException {
        short[] spoken = new short[samples.length];
        for (int i = 0; i < samples.length; i++) spoken[i] = (short) samples[i];
        host.speak(spoken);
        short[] heard = new short[samples.length * 2];
        // Each mono sample comes back as a left and a right 16-bit little-endian value, 4 bytes in
        // all. So hear(1000, -2000) waits for 8 bytes and returns four shorts.
        ByteBuffer.wrap(host.hear(samples.length * 4)).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(heard);
        return heard;
    }

    /**
     * deliver hands the service any intent the change sent.
     */
    void set(int id, int progress) {
        ((SeekBar) activity.findViewById(id)).setProgress(progress);
        host.deliver();
    }

    void check(int id, boolean checked) {
        ((CompoundButton) activity.findViewById(id)).setChecked(checked);
        host.deliver();
    }

    void choose(int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        // Spinner selection callbacks run from the main looper, so the looper is idled before
        // delivering.
        shadowOf(Looper.getMainLooper()).idle();
        host.deliver();
    }

    @Test
    public void listenPlaysTheMicrophoneUntilStopped() throws Exception {
        activity = host.premium().open();
        ImageButton button = activity.findViewById(R.id.button_listen);
        ((SeekBar) activity.findViewById(R.id.seekbar_balance)).setProgress(7);
        button.performClick();
        service = host.deliver();
        assertTrue(activity.isServiceRunning && shadowOf(service).getLastForegroundNotification() != null);
        assertEquals(R.mipmap.round_stop_white, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertTrue(((com.skyfishjy.library.RippleBackground) activity.findViewById(R.id.content)).p);
        // Balance 7, set before starting, applies from the first samples: the left gets 0.6 of
        // each sample, so 1000 becomes 600 and -2000 becomes -1200.
        assertArrayEquals(new short[]{600, 1000, -1200, -2000}, hear(1000, -2000));

        assertEquals(View.VISIBLE, activity.visualizerView.getVisibility());
        // Fakes a capture so that visualizerView receives bytes.
        shadowOf(activity.visualizer).triggerDataCapture();
        assertTrue(activity.visualizerView.bytes != null);
        // The equalizer is bound to the session of the service's track.
        assertEquals(service.audioTrack.getAudioSessionId(), ((ShadowAudioEffect) Shadow.extract(activity.equalizer)).getAudioSession());
        Spinner presets = activity.findViewById(R.id.spinner_preset);
        assertEquals(3, presets.getCount());
        assertEquals("Rock", presets.getItemAtPosition(1));
        ViewGroup bands = activity.findViewById(R.id.layout_equalizer);
        assertEquals(5, bands.getChildCount());
        // Band bars use their band index as view id, which later tests rely on.
        assertEquals(4, bands.getChildAt(4).getId());
        // Bars show level + 1500, mapping -1500..1500 mB onto 0..3000. Normal's 300 mB therefore
        // reads 1800.
        assertEquals(300 + 1500, ((SeekBar) bands.getChildAt(0)).getProgress());
        assertFalse(activity.isFirstLaunch);

        button.performClick();
        host.deliver();
        // Stopping ends the service and drops its audioTrack, hides the visualizer and restores
        // the play icon.
        assertTrue(shadowOf(service).isStoppedBySelf() && service.audioTrack == null);
        assertEquals(View.GONE, activity.visualizerView.getVisibility());
        assertEquals(R.mipmap.ic_play, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void slidersAndSwitchesShapeWhatIsHeard() throws Exception {
        listen();
        set(R.id.seekbar_balance, 7);
        // At 7 the left is scaled to 0.6, at 3 the right is, at 5 both stay whole, and at 10 the
        // left is silent.
        assertArrayEquals(new short[]{600, 1000}, hear(1000));
        set(R.id.seekbar_balance, 5);
        assertArrayEquals(new short[]{1000, 1000}, hear(1000));
        set(R.id.seekbar_balance, 3);
        assertArrayEquals(new short[]{1000, 600}, hear(1000));
        set(R.id.seekbar_balance, 7);
        assertArrayEquals(new short[]{600, 1000}, hear(1000));
        set(R.id.seekbar_balance, 10);
        assertArrayEquals(new short[]{0, 1000}, hear(1000));
        set(R.id.seekbar_balance, 5);

        set(R.id.seekbar_noise_reduction, 10);
        // At noise reduction 10, samples of size 3000 come out silent while 4000 passes unchanged.
        assertArrayEquals(new short[]{0, 0, 0, 0, 4000, 4000}, hear(3000, -3000, 4000));
        check(R.id.switch_noise_reduction, false);
        // With the switch off the same 3000 passes, and the slider is disabled.
        assertArrayEquals(new short[]{3000, 3000}, hear(3000));
        assertFalse(activity.findViewById(R.id.seekbar_noise_reduction).isEnabled());

        // Progress above maxBoostVolume goes to the enhancer: max + 300 gives a gain of 300 and a
        // stream volume of max / 100.
        int max = activity.maxBoostVolume;
        set(R.id.seekbar_boost, max + 300);
        assertEquals(300, (int) service.loudnessEnhancer.getTargetGain());
        assertEquals(max / 100, service.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        set(R.id.seekbar_boost, 250);
        // At 250, below the maximum, the gain is 0 and the volume is 250 / 100 = 2.
        assertEquals(0, (int) service.loudnessEnhancer.getTargetGain());
        assertEquals(2, service.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        check(R.id.switch_boost, false);
        assertFalse(service.loudnessEnhancer.getEnabled() || activity.findViewById(R.id.seekbar_boost).isEnabled());
        check(R.id.switch_boost, true);
        assertTrue(service.loudnessEnhancer.getEnabled());
    }

    @Test
    public void equalizerFollowsItsControls() {
        listen();
        set(2, 1500 + 700);
        // Progress 2200 minus the 1500 offset sets band 2 to 700 mB. Picking Rock then moves that
        // bar to -100 + 1500.
        assertEquals(700, activity.equalizer.getBandLevel((short) 2));
        choose(R.id.spinner_preset, 1);
        assertEquals(1500 - 100, ((SeekBar) activity.findViewById(2)).getProgress());
        // Off disables the equalizer, disables the five bars, and dims the bars and the preset
        // spinner to alpha 0.2.
        check(R.id.switch_equalizer, false);
        assertFalse(activity.equalizer.getEnabled());
        assertEquals(0.2f, activity.findViewById(R.id.spinner_preset).getAlpha(), 0);
        for (int band = 0; band < 5; band++) {
            assertFalse(activity.findViewById(band).isEnabled());
            assertEquals(0.2f, activity.findViewById(band).getAlpha(), 0);
        }
        check(R.id.switch_equalizer, true);
        assertTrue(activity.equalizer.getEnabled() && activity.findViewById(3).isEnabled());
    }

    @Test
    public void microphoneChangeRestartsCapture() throws Exception {
        listen();
        android.media.AudioRecord phone = service.audioRecord;
        // Headset mic replaces the running AudioRecord in place, and the new one is heard.
        choose(R.id.spinner_microphone, 1);
        assertNotSame(phone, service.audioRecord);
        assertArrayEquals(new short[]{500, 500}, hear(500));

        // Bluetooth mic stops the service. A second later it starts again with SCO on, recording
        // from VOICE_COMMUNICATION.
        choose(R.id.spinner_microphone, 2);
        assertTrue(shadowOf(service).isStoppedBySelf() && service.audioRecord == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.deliver();
        assertTrue(activity.isServiceRunning && service.audioManager.isBluetoothScoOn());
        assertEquals(MediaRecorder.AudioSource.VOICE_COMMUNICATION, service.audioRecord.getAudioSource());
        assertArrayEquals(new short[]{700, 700}, hear(700));
    }

    @Test
    public void listeningIsRefusedWithoutPurchaseOrMicrophone() {
        activity = host.open();
        activity.findViewById(R.id.button_listen).performClick();
        // Without a purchase, only the upgrade sheet shows and no service start is sent.
        assertTrue(activity.upgradeSheet.isShowing());
        assertNull(host.deliver());

        host.premium();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        activity = host.open();
        activity.findViewById(R.id.button_listen).performClick();
        // With a purchase but no microphone permission, the app asks for it with request code 1
        // and still sends nothing.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(host.deliver());
    }

    @Test
    public void restartKeepsTheChosenPreset() {
        listen();
        choose(R.id.spinner_preset, 1);
        activity.findViewById(R.id.button_listen).performClick();
        host.deliver();
        activity.findViewById(R.id.button_listen).performClick();
        host.deliver();
        // After stop and start, Rock is still selected and its first band, 500 mB, is applied to
        // both the equalizer and the bar.
        assertEquals(1, ((Spinner) activity.findViewById(R.id.spinner_preset)).getSelectedItemPosition());
        assertEquals(500, activity.equalizer.getBandLevel((short) 0));
        assertEquals(500 + 1500, ((SeekBar) activity.findViewById(0)).getProgress());
    }
}
