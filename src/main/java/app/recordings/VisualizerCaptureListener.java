/*
 * Passes each waveform capture from the Visualizer to the activity's visualizerView and requests a
 * redraw. FFT captures are ignored.
 */
package app.recordings;

import android.media.audiofx.Visualizer;

import hearingaid.app.MainActivity;

public final class VisualizerCaptureListener implements Visualizer.OnDataCaptureListener
{
    public final MainActivity activity;

    public VisualizerCaptureListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override public final void onWaveFormDataCapture(Visualizer visualizer,byte[] waveform,int samplingRate)
    {
        // Stores the latest waveform array on the view and invalidates it, so the next draw uses
        // the new samples.
        activity.visualizerView.bytes = waveform;
        activity.visualizerView.invalidate();
    }

    @Override public final void onFftDataCapture(Visualizer visualizer,byte[] fft,int samplingRate) {}
}
