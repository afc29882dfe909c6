package com.google.android.gms.internal.play_billing;

import java.util.NoSuchElementException;

/**
 * Stand-in for Play Billing's empty iterator.
 */
public final class d_2 extends x_2
{
    @Override public boolean hasNext()
    {
        return false;
    }

    @Override public Object next()
    {
        throw new NoSuchElementException();
    }
}
