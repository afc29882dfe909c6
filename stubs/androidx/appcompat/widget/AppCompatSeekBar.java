package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for AndroidX's AppCompatSeekBar: the platform SeekBar.
 */
public class AppCompatSeekBar extends SeekBar
{
    /**
     * Only this constructor exists, unlike AndroidX's, which has three.
     */
    public AppCompatSeekBar(Context context,AttributeSet attrs)
    {
        super(context,attrs);
    }
}
