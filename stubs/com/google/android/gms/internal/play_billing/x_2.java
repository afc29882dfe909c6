package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

/**
 * Stand-in for Play Billing's unmodifiable iterator.
 */
public abstract class x_2 implements Iterator
{
}
