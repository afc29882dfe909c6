package k3;

/**
 * Stand-in for Play Billing's list constants; b is read before building purchase parameters.
 */
public final class i_2
{
    public static final int b = 0;
}
