package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

/**
 * Stand-in for Play Billing's immutable list.
 */
public class f_2 extends AbstractList
{
    public static final d_2 b = new d_2();

    public final Object[] items;

    public f_2(Object[] items)
    {
        this.items = items;
    }

    public static f_2 l(Collection items)
    {
        return new f_2(items.toArray());
    }

    @Override public Object get(int index)
    {
        return items[index];
    }

    @Override public int size()
    {
        return items.length;
    }
}
