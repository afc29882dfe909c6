package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * Stand-in for AndroidX's AppCompatCheckBox: the platform CheckBox.
 */
public class AppCompatCheckBox extends CheckBox
{
    /**
     * Only this constructor exists, unlike AndroidX's, which has three.
     */
    public AppCompatCheckBox(Context context,AttributeSet attrs)
    {
        super(context,attrs);
    }
}
