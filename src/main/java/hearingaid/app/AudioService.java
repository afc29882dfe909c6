/*
 * ACTION_START_LISTENING builds everything in order: the foreground notification, AudioRecord
 * capture, an AudioTrack with a LoudnessEnhancer on its session, a broadcast of that session id,
 * and then the worker thread. ACTION_STOP_LISTENING and onDestroy tear it all down through
 * stopListening. The worker turns one mono buffer at a time into stereo frames for the track and,
 * through synchronized methods, for the open WAV file. Volatile fields carry settings from intents
 * on the main thread to the worker. Changing the microphone stops and restarts the worker around
 * the capture.
 */
package hearingaid.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;
import android.os.IBinder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// The hearing aid itself: microphone -> noise gate -> left/right volume -> speaker, and while
// recording the same stereo stream goes to a WAV file. MainActivity and its listeners drive it
// with intents.
public class AudioService extends Service {

    /**
     * A single rate serves capture, playback and the WAV header, so a recording plays back at the
     * speed it was heard.
     */
    public static final int SAMPLE_RATE = 44100;

    public AudioManager audioManager;
    public AudioRecord audioRecord;
    public AudioTrack audioTrack;
    public LoudnessEnhancer loudnessEnhancer;
    public Thread worker;
    public int bufferSize;
    /**
     * Set only when startCapture opened an SCO link, so stopCapture closes only a link it started.
     */
    public boolean isBluetoothScoStarted = false;

    // Written on the main thread, read by the worker for every buffer
    public volatile boolean isListening = false;
    public volatile float leftVolume = 1f;
    public volatile float rightVolume = 1f;
    public volatile double noiseReductionStrength = 0.0;
    public volatile boolean isNoiseReductionOn = false;

    // The open recording; both threads use it, so only under synchronized (this)
    public RandomAccessFile recordingFile;
    /**
     * Bytes of audio written after the header; stopRecording puts this count into the header's
     * size fields.
     */
    public int recordedBytes = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Actions other than ACTION_START_LISTENING expect an earlier start: the loudness actions
        // call loudnessEnhancer, which exists only between startListening and stopListening.
        switch (intent.getAction()) {
            case "ACTION_START_LISTENING":
                startListening(intent);
                break;
            case "ACTION_SET_BALANCE":
                // The worker reads these once per buffer, so a change is heard from the next
                // buffer on.
                leftVolume = intent.getFloatExtra("leftVolume", 1f);
                rightVolume = intent.getFloatExtra("rightVolume", 1f);
                break;
            case "ACTION_SET_LOUDNESS_GAIN":
                loudnessEnhancer.setTargetGain(intent.getIntExtra("loudnessGain", 0));
                break;
            case "ACTION_SET_NOISE_REDUCTION_STRENGTH":
                // The strength is a fraction of full scale: 0.1 gates samples quieter than 3276.8.
                noiseReductionStrength = intent.getDoubleExtra("noiseReductionStrength", 0.0);
                break;
            case "ACTION_SET_NOISE_REDUCTION_STATUS":
                isNoiseReductionOn = intent.getBooleanExtra("isChecked", false);
                break;
            case "ACTION_SET_LOUDNESS_ENHANCER_STATUS":
                loudnessEnhancer.setEnabled(intent.getBooleanExtra("isChecked", false));
                break;
            case "ACTION_CHANGE_MICROPHONE":
                // The worker reads from the record, so it stops before the record is replaced
                stopWorker();
                stopCapture();
                startCapture(intent.getIntExtra("microphonePosition", 0));
                startWorker();
                break;
            case "ACTION_START_RECORDING":
                startRecording();
                break;
            case "ACTION_STOP_RECORDING":
                stopRecording();
                break;
            case "ACTION_STOP_LISTENING":
                // stopListening runs again from onDestroy after stopSelf; every step checks its
                // own state first, so the second pass does nothing.
                stopListening();
                stopForeground(true);
                stopSelf();
                break;
        }
        // The system does not restart the service after killing it; a new ACTION_START_LISTENING
        // is needed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopListening();
        super.onDestroy();
    }

    public void startListening(Intent intent) {
        // Must come first: a service started with startForegroundService has only seconds for it
        showNotification();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        leftVolume = intent.getFloatExtra("leftVolume", 1f);
        rightVolume = intent.getFloatExtra("rightVolume", 1f);
        noiseReductionStrength = intent.getDoubleExtra("noiseReductionStrength", 0.0);
        isNoiseReductionOn = intent.getBooleanExtra("isChecked", false);

        // Capture uses audioManager, so it must come after audioManager is fetched.
        startCapture(intent.getIntExtra("microphonePosition", 0));

        int trackBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT,
                trackBufferSize, AudioTrack.MODE_STREAM);
        // The enhancer sits on the track's session, so it shapes what is played but not the frames
        // written to the recording.
        loudnessEnhancer = new LoudnessEnhancer(audioTrack.getAudioSessionId());
        loudnessEnhancer.setTargetGain(intent.getIntExtra("loudnessGain", 0));
        // It always starts enabled; only ACTION_SET_LOUDNESS_ENHANCER_STATUS turns it off.
        loudnessEnhancer.setEnabled(true);
        audioTrack.play();

        // MainActivity attaches its visualizer and equalizer to this session
        sendBroadcast(new Intent("ACTION_AUDIO_SESSION").setPackage(getPackageName())
                .putExtra("audioSessionId", audioTrack.getAudioSessionId()));

        // A recording already in progress on the screen continues into the new session as a new
        // file.
        if (intent.getBooleanExtra("isRecording", false))
            startRecording();
        // Started last, once the record, the track and any recording file exist for the worker to
        // use.
        startWorker();
    }

    public void showNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    "hearing_aid", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "hearing_aid");
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setSmallIcon(R.mipmap.ic_audiotrack)
                .setContentTitle(getString(R.string.app_name)).setOngoing(true).build();
        // From Q, the foreground notification is tied to the microphone service type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        else
            startForeground(1, notification);
    }

    // Position 0 is the phone's microphone, 1 a wired headset's, 2 a Bluetooth headset's
    public void startCapture(int microphonePosition) {
        // Positions 0 and 1, and any unknown value, use the plain microphone source.
        int source = MediaRecorder.AudioSource.MIC;
        if (microphonePosition == 2) {
            // A Bluetooth headset's microphone is only heard over an SCO link
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
            isBluetoothScoStarted = true;
            source = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        }
        // A size in bytes; at 16-bit mono each sample takes two bytes, which processAudio relies
        // on.
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(source, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // Only from M. If several wired headsets are listed, the last one wins; with none, the
        // system picks the input.
        if (microphonePosition == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS))
                if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET)
                    audioRecord.setPreferredDevice(device);
        }
        audioRecord.startRecording();
    }

    public void stopCapture() {
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        if (isBluetoothScoStarted) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            isBluetoothScoStarted = false;
        }
    }

    public void startWorker() {
        // Set before the thread starts; otherwise the loop could see false and exit at once.
        isListening = true;
        worker = new Thread(this::processAudio);
        worker.start();
    }

    public void stopWorker() {
        // The worker notices the flag after its current read returns, and join waits for that, so
        // callers can then release the record and the track.
        isListening = false;
        if (worker != null) {
            try {
                worker.join();
            } catch (InterruptedException e) {
            }
            worker = null;
        }
    }

    // The worker: one buffer at a time from the microphone to the track and the recording
    public void processAudio() {
        // For example, a bufferSize of 3584 bytes gives 1792 mono samples and 7168 bytes of stereo
        // frames, four bytes per sample.
        short[] samples = new short[bufferSize / 2];
        byte[] frames = new byte[samples.length * 4];
        while (isListening) {
            // The read blocks until data arrives; zero or a negative error code skips the buffer.
            int count = audioRecord.read(samples, 0, samples.length);
            if (count <= 0)
                continue;
            // Read once, so both channels of a buffer use the same values even if the main thread
            // changes them during the loop.
            float left = leftVolume;
            float right = rightVolume;
            // With the gate off the threshold is 0, and no absolute value is below 0, so every
            // sample passes.
            double threshold = isNoiseReductionOn ? noiseReductionStrength * 32768 : 0;
            for (int i = 0; i < count; i++) {
                // With strength 0.05 the threshold is 1638.4: a sample of 1000 becomes 0, while
                // one of -2000 passes unchanged.
                int sample = Math.abs(samples[i]) < threshold ? 0 : samples[i];
                // The frames are interleaved: left at byte i*4, right at i*4+2.
                putSample(frames, i * 4, sample * left);
                putSample(frames, i * 4 + 2, sample * right);
            }
            audioTrack.write(frames, 0, count * 4);
            // The file gets the same frames as the track, after the gate and the balance.
            writeRecording(frames, count * 4);
        }
    }

    // 16-bit little-endian; loud samples clip rather than wrap around
    public static void putSample(byte[] frames, int offset, float value) {
        // The cast truncates toward zero after the clamp; for example, 20000 at volume 2.0 is
        // 40000 and is stored as 32767.
        int sample = (int) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, value));
        frames[offset] = (byte) sample;
        frames[offset + 1] = (byte) (sample >> 8);
    }

    public void stopListening() {
        // The worker stops first, so nothing reads the record or writes the track after they are
        // released; the recording closes last.
        stopWorker();
        stopCapture();
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
        stopRecording();
    }

    public synchronized void startRecording() {
        // Second precision; the fixed-width date makes string order match time order, which k_2
        // relies on.
        String name = "Recording_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                .format(new Date()) + ".wav";
        try {
            // The sizes are not known yet; stopRecording writes the header again with them
            recordingFile = new RandomAccessFile(new File(getFilesDir(), name), "rw");
            // A recording started in the same second replaces the earlier one whole, not just its start
            recordingFile.setLength(0);
            recordingFile.write(wavHeader(0));
            recordedBytes = 0;
        } catch (IOException e) {
            // With no file, writeRecording skips every buffer and stopRecording returns at once.
            recordingFile = null;
        }
    }

    public synchronized void writeRecording(byte[] frames, int length) {
        try {
            if (recordingFile != null) {
                recordingFile.write(frames, 0, length);
                recordedBytes += length;
            }
        } catch (IOException e) {
        }
    }

    public synchronized void stopRecording() {
        if (recordingFile == null)
            return;
        try {
            // Goes back to the start to replace the zero sizes: 10 s of audio gives a data size of
            // 1,764,000 and a RIFF size of 1,764,036.
            recordingFile.seek(0);
            recordingFile.write(wavHeader(recordedBytes));
            recordingFile.close();
        } catch (IOException e) {
        }
        // Set to null even if closing failed, so later calls see no recording.
        recordingFile = null;
    }

    // 44-byte RIFF/WAVE header for 16-bit stereo PCM at SAMPLE_RATE
    public static byte[] wavHeader(int dataSize) {
        // Little-endian, as WAV requires; the fields follow in order, which puts the byte rate at
        // offset 28, where TimeFormatter reads it.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The fields are format 1 (PCM), 2 channels, a byte rate of SAMPLE_RATE*4 = 176400, a
        // block align of 4 and 16 bits per sample.
        header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 2)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 4).putShort((short) 4).putShort((short) 16)
                .put("data".getBytes()).putInt(dataSize);
        return header.array();
    }
}
