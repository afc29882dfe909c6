package f1;

/**
 * Stand-in for Play Billing's product builder: a product id, b product type.
 */
public final class m_2
{
    public String a;
    public String b;

    public m_2(int unused)
    {
    }
}
