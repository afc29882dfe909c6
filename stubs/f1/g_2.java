package f1;

/**
 * Stand-in for Play Billing's pending-purchases parameters: a for one-time products, b for
 * subscriptions.
 */
public final class g_2
{
    public final boolean a;
    public final boolean b = false;

    public g_2(boolean oneTimeProducts)
    {
        this.a = oneTimeProducts;
    }
}
