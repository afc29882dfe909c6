package f1;

import com.google.android.gms.internal.play_billing.j2_2;

/**
 * Stand-in for Play Billing's log-entry factory.
 */
public final class t_2
{
    public static j2_2 a(int reason,int operation,f_2 result)
    {
        return new j2_2(reason,operation,result);
    }
}
