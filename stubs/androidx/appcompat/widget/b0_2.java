package androidx.appcompat.widget;

/**
 * Stand-in for a library type only named as a constructor's parameter.
 */
public final class b0_2
{
}
