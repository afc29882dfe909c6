package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for Play Billing's immutable list; e is the empty one.
 */
public final class j_2 extends f_2
{
    public static final j_2 e = new j_2(new Object[0]);

    public j_2(Object[] items)
    {
        super(items);
    }
}
