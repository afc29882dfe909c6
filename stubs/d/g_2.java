package d;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for AndroidX's alert dialog parameters: e title, m view, f/g positive label and listener,
 * h/i negative label and listener.
 */
public final class g_2
{
    public final Context a;
    public CharSequence e;
    public View m;
    public CharSequence f;
    public DialogInterface.OnClickListener g;
    public CharSequence h;
    public DialogInterface.OnClickListener i;

    public g_2(Context context)
    {
        this.a = context;
    }
}
