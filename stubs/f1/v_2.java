package f1;

/**
 * Stand-in for Play Billing's fixed results, each named after the caller's own log message.
 */
public final class v_2
{
    public static final f_2 a = new f_2(0,"");
    public static final f_2 b = new f_2(-2,"Client does not support acknowledging purchases.");
    public static final f_2 e = new f_2(5,"Invalid product type.");
    public static final f_2 f = new f_2(-2,"Client does not support extra params for buy intent.");
    public static final f_2 g = new f_2(5,"Invalid purchase token.");
    public static final f_2 j = new f_2(-1,"Service connection is disconnected.");
    public static final f_2 k = new f_2(-3,"Timeout communicating with service.");
    public static final f_2 l = new f_2(-2,"Client does not support subscriptions.");
    public static final f_2 m = new f_2(-2,"Client does not support multi-item purchases.");
    public static final f_2 n = new f_2(-2,"Client does not support offer id tokens.");
    public static final f_2 o = new f_2(-2,"Client does not support ProductDetails.");
    public static final f_2 q = new f_2(3,"No purchases listener to report to.");

    public static f_2 a(String debugMessage,int code)
    {
        return new f_2(code,debugMessage);
    }
}
