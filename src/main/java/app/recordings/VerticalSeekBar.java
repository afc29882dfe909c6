/*
 * A seek bar that is drawn and touched vertically. It swaps width and height during measuring and
 * sizing, rotates the canvas when drawing, and maps the touch Y position to progress, with the
 * maximum at the top.
 */
package app.recordings;

import android.graphics.Canvas;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import hearingaid.app.MainActivity;

public final class VerticalSeekBar extends AppCompatSeekBar
{
    public VerticalSeekBar(MainActivity activity)
    {
        super(activity,null);
    }

    @Override public final void onDraw(Canvas canvas)
    {
        // Rotating by -90 and then shifting by the height lays the horizontal track along the
        // view's height, with the minimum at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(),0f);

        super.onDraw(canvas);
    }

    @Override public final synchronized void onMeasure(int width,int height)
    {
        // Measures with the specs swapped, then swaps the result back so the parent sees a tall
        // view.
        super.onMeasure(height,width);
        setMeasuredDimension(getMeasuredHeight(),getMeasuredWidth());
    }

    @Override public final void onSizeChanged(int width,int height,int oldWidth,int oldHeight)
    {
        super.onSizeChanged(height,width,oldHeight,oldWidth);
    }

    @Override public synchronized void setProgress(int progress)
    {
        super.setProgress(progress);
        // After each progress change, sizing is re-run with swapped dimensions so the thumb is
        // placed for the rotated layout.
        super.onSizeChanged(getHeight(),getWidth(),0,0);
    }

    @Override public final boolean onTouchEvent(MotionEvent e)
    {
        // A disabled bar returns false and ignores touches, while an enabled one consumes every
        // event.
        if (!isEnabled()) return false;

        switch (e.getAction())
        {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
                // Y maps in reverse to progress. With max 100 and height 400, y 100 gives 75, and
                // the top edge gives 100.
                setProgress(getMax() - (int) (getMax() * e.getY() / getHeight()));
                super.onSizeChanged(getHeight(), getWidth(), 0, 0);
                break;
        }

        return true;
    }
}
