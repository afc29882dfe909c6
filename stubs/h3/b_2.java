package h3;

import android.app.PendingIntent;

/**
 * Stand-in for Play Core's review info: a the review screen's intent, b true when no screen is shown.
 */
public final class b_2 extends a_2
{
    public PendingIntent a;
    public boolean b;
}
