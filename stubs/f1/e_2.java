package f1;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's billing flow parameters.
 */
public final class e_2
{
    public boolean a;
    public String b;
    public String c;
    public x.c_2 d;
    public com.google.android.gms.internal.play_billing.f_2 e;
    public ArrayList f;
    public boolean g;
}
