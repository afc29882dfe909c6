package f1;

/**
 * Stand-in for Play Billing's BillingResult: the response code of a call (b) and its debug message (a).
 */
public final class f_2
{
    public final String a;
    public final int b;

    public f_2(int code,String debugMessage)
    {
        this.b = code;
        this.a = debugMessage;
    }
}
