package h2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Core's task: a is its lock, b calls its listeners, c tells it is complete, d holds
 * its result and failure its exception.
 */
public final class g_2
{
    public final Object a = new Object();
    public final g_2 b = this;
    public boolean c = false;
    public Object d;
    private Exception failure;
    private final List<b_2> listeners = new ArrayList<>();

    /** Fails if the task is complete already. */
    public void e()
    {
        if (c)
            throw new IllegalStateException("Task is already complete");
    }

    public boolean d()
    {
        synchronized (a)
        {
            return c && failure == null;
        }
    }

    public Object c()
    {
        synchronized (a)
        {
            if (failure != null)
                throw new RuntimeException(failure);
            return d;
        }
    }

    /** Adds a listener; it is called at once when the task is complete. */
    public void a(b_2 listener)
    {
        synchronized (a)
        {
            listeners.add(listener);
        }
        if (c)
            a(this);
    }

    /** Calls and drops the listeners of a complete task. */
    public void a(g_2 task)
    {
        List<b_2> waiting;
        synchronized (a)
        {
            if (!c)
                return;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (b_2 listener:waiting)
            listener.a(task);
    }

    public void complete(Object result,Exception error)
    {
        synchronized (a)
        {
            e();
            c = true;
            d = result;
            failure = error;
        }
        b.a(this);
    }
}
