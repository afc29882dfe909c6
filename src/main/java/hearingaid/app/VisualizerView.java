/*
 * Turns the latest waveform capture into connected line segments scaled to the view's size. With
 * no bytes, or only one sample, nothing is drawn.
 */
package hearingaid.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the latest waveform capture (bytes) as a line across the view.
 */
public class VisualizerView extends View {
    /**
     * Unsigned 8-bit samples, 128 being silence.
     */
    public byte[] bytes;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VisualizerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getColor(R.color.themeColor));
        paint.setStrokeWidth(3f);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (bytes == null || bytes.length < 2) {
            return;
        }
        // n samples make n - 1 segments, and each segment takes four floats: start x, start y, end
        // x, end y.
        final float[] points = new float[(bytes.length - 1) * 4];
        final float middle = getHeight() / 2f;
        for (int i = 0; i < bytes.length - 1; i++) {
            points[i * 4] = getWidth() * i / (float) (bytes.length - 1);
            // Adding 128 and casting back to byte makes the sample signed. Unsigned 128 becomes 0
            // and sits on the middle line; unsigned 0 becomes -128 and reaches the top edge.
            points[i * 4 + 1] = middle + (byte) (bytes[i] + 128) * middle / 128f;
            points[i * 4 + 2] = getWidth() * (i + 1) / (float) (bytes.length - 1);
            points[i * 4 + 3] = middle + (byte) (bytes[i + 1] + 128) * middle / 128f;
        }
        canvas.drawLines(points, paint);
    }
}
