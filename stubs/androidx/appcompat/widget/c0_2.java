package androidx.appcompat.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a library holder with two slots, h and i: a purchase's product details and offer token,
 * or the review manager's client and main handler. Built with a service connection, it is the listener
 * that drops a finished request from the connection.
 */
public final class c0_2 implements h2.b_2
{
    public Object h;
    public Object i;
    private final h2.c_2 request;

    public c0_2(b0_2 unused)
    {
        this.request = null;
    }

    public c0_2(h3.e_2 reviewClient)
    {
        this.h = reviewClient;
        this.i = new Handler(Looper.getMainLooper());
        this.request = null;
    }

    public c0_2(i3.k_2 connection,int kind,h2.c_2 request)
    {
        this.h = connection;
        this.request = request;
    }

    @Override public void a(h2.g_2 task)
    {
        i3.k_2 connection = (i3.k_2)h;
        synchronized (connection.f)
        {
            connection.e.remove(request);
        }
    }
}
