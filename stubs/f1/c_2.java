package f1;

import androidx.appcompat.widget.c0_2;

/**
 * Stand-in for Play Billing's product details parameters of a purchase: a the details, b the offer
 * token.
 */
public final class c_2
{
    public final k_2 a;
    public final String b;

    public c_2(c0_2 builder)
    {
        this.a = (k_2)builder.h;
        this.b = (String)builder.i;
    }
}
