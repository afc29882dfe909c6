package d;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for AndroidX's alert dialog builder: h its parameters (g_2), g its theme, a() the dialog.
 * The second constructor only stores g and h.
 */
public final class j_2
{
    public Object h;
    public int g;

    public j_2(Context context,int theme)
    {
        this.h = new g_2(context);
        this.g = theme;
    }

    public j_2(int g,Object h)
    {
        this.g = g;
        this.h = h;
    }

    public AlertDialog a()
    {
        g_2 params = (g_2)h;
        // This builds the platform AlertDialog, not the AppCompat dialog that AndroidX's builder
        // returns.
        return new AlertDialog.Builder(params.a,g).setTitle(params.e).setView(params.m)
                .setPositiveButton(params.f,params.g).setNegativeButton(params.h,params.i).create();
    }
}
