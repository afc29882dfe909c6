package v1;

/**
 * Stand-in for Play Core's review error: the Play Store is missing.
 */
public final class h_2 extends Exception
{
    public h_2()
    {
        super("Play Store app is either not installed or not the official version");
    }
}
