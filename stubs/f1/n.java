package f1;

/**
 * Stand-in for Play Billing's queried product: a product id, b product type.
 */
public final class n
{
    public final String a;
    public final String b;

    public n(m_2 builder)
    {
        this.a = builder.a;
        this.b = builder.b;
    }
}
