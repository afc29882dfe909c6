package androidx.appcompat.widget;

/**
 * Stand-in for a library helper; k takes an old-style sku details entry, of which the billing stand-in
 * makes none, so there is nothing to check.
 */
public final class a0_2
{
    public static void k(Object skuDetails)
    {
    }
}
