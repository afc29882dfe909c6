package k3;

import com.google.android.gms.internal.play_billing.x_2;

/**
 * Stand-in for Play Billing's one-item iterator: b turns true once its item is taken.
 */
public final class j_2 extends x_2
{
    private final Object a;
    public boolean b = false;

    public j_2(Object item)
    {
        this.a = item;
    }

    @Override public boolean hasNext()
    {
        return !b;
    }

    @Override public Object next()
    {
        b = true;
        return a;
    }
}
