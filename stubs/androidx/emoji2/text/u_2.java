package androidx.emoji2.text;

import android.util.Log;

/**
 * Stand-in for a library holder: b is a purchase token in acknowledge parameters, or the tag of a
 * Play Core logger.
 */
public final class u_2
{
    public String b;

    public u_2(int unused)
    {
    }

    public void c(String format,Object... args)
    {
        if (Log.isLoggable("PlayCore",4))
            Log.i("PlayCore",d(b,format,args));
    }

    public static String d(String tag,String format,Object[] args)
    {
        return tag + " : " + String.format(format,args);
    }
}
