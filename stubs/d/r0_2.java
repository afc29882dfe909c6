package d;

/**
 * Stand-in for Play Billing's product details query builder: h holds the product list.
 */
public final class r0_2
{
    public Object h;

    public r0_2(androidx.appcompat.widget.a0_2 unused)
    {
    }
}
