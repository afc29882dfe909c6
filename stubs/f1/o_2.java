package f1;

/**
 * Stand-in for Play Billing's product details query: a lists the products (f1.n).
 */
public final class o_2
{
    public final com.google.android.gms.internal.play_billing.f_2 a;

    public o_2(d.r0_2 builder)
    {
        this.a = (com.google.android.gms.internal.play_billing.f_2)builder.h;
    }
}
