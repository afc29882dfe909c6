package i3;

import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.u_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Play Core's service connection: e the waiting requests, f their lock, k the count of
 * binds, b its logger, a() its handler. The review stand-in never makes one.
 */
public final class k_2
{
    public final u_2 b = new u_2(0);
    public final List e = new ArrayList();
    public final Object f = new Object();
    public final AtomicInteger k = new AtomicInteger();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler a()
    {
        return handler;
    }
}
