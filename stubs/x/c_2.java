package x;

/**
 * Stand-in for Play Billing's subscription update parameters: a replacement mode, b old purchase
 * token, c original external transaction id.
 */
public final class c_2
{
    public int a;
    public Object b;
    public Object c;

    public c_2(int mode)
    {
        this.a = mode;
    }
}
