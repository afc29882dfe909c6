/*
 * Fakes the device around the app for tests. Arrays a test queues are returned by recorder reads,
 * bytes written by any AudioTrack are collected, started-service intents are fed to a single
 * AudioService, and a premium purchase can be owned. Each test builds one AppHost and must call
 * close afterwards, because the recorder source and the track listener are registered statically.
 * The queue and the byte stream are each locked on themselves, because audio threads fill or drain
 * them while the test thread waits.
 */
package hearingaid.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The host's part of the tests: the microphone (samples a test queues), the headphones (bytes written to
 * an AudioTrack), Android's start of AudioService for the intents the app sends, and the purchase a test
 * adds to the billing stand-in.
 */
final class AppHost implements ShadowAudioTrack.OnAudioDataWrittenListener {
    /**
     * Each recorder read takes one queued array, in the order they were queued.
     */
    final ArrayDeque<short[]> microphone = new ArrayDeque<>();
    final ByteArrayOutputStream headphones = new ByteArrayOutputStream();
    ServiceController<AudioService> service;
    /**
     * Start ids begin at 1 and keep growing across every delivery made by this host.
     */
    int startId = 0;

    AppHost() {
        // Cleared here and again in close, so nothing owned or acknowledged in one test reaches
        // the next.
        f1.a_2.owned.clear();
        f1.a_2.acknowledged.clear();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                short[] samples;
                synchronized (microphone) {
                    samples = microphone.poll();
                }
                // With nothing queued, the read sleeps 2 ms and returns 0 samples, so the reading
                // loop keeps polling without spinning. An interrupt is flagged again for the
                // caller.
                if (samples == null) {
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    return 0;
                }
                // The whole queued array is copied, so it must fit in the reader's buffer from
                // offset onward. Its length is the count returned.
                System.arraycopy(samples, 0, buffer, offset, samples.length);
                return samples.length;
            }
        });
        ShadowAudioTrack.addAudioDataListener(this);
    }

    /** Owns the premium subscription, as bought on another device, and grants the microphone. */
    AppHost premium() {
        f1.a_2.own("subs", "{\"productId\":\"premium_monthly\",\"purchaseToken\":\"token-1\",\"acknowledged\":true}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return this;
    }

    MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts AudioService with each intent the app sent, as Android would, and runs what it posted. */
    AudioService deliver() {
        Intent intent;
        // Drains every queued start. The first intent also creates the service, and each intent
        // then gets its own startCommand.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(AudioService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the app never started the service.
        return service == null ? null : service.get();
    }

    void speak(short... samples) {
        synchronized (microphone) {
            microphone.add(samples);
        }
    }

    /** Waits until the headphones got at least the given number of bytes and gives what they got. */
    byte[] hear(int bytes) throws InterruptedException {
        // Polls every 5 ms for at most 500 rounds, about 2.5 s, and then returns whatever arrived,
        // even if short. The reset means the next call sees only newer bytes.
        for (int i = 0; i < 500 && size() < bytes; i++) {
            Thread.sleep(5);
        }
        synchronized (headphones) {
            byte[] heard = headphones.toByteArray();
            headphones.reset();
            return heard;
        }
    }

    private int size() {
        synchronized (headphones) {
            return headphones.size();
        }
    }

    @Override
    public void onAudioDataWritten(android.media.AudioTrack track, byte[] data, android.media.AudioFormat format) {
        synchronized (headphones) {
            headphones.write(data, 0, data.length);
        }
    }

    /** Stops a running service and lets go of the host's audio. */
    void close() {
        if (service != null) {
            service.destroy();
        }
        ShadowAudioTrack.removeAudioDataListener(this);
        ShadowAudioRecord.clearSource();
        f1.a_2.owned.clear();
        f1.a_2.acknowledged.clear();
    }
}
