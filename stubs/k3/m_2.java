package k3;

import com.google.android.gms.internal.play_billing.f_2;
import com.google.android.gms.internal.play_billing.x_2;

/**
 * Stand-in for Play Billing's one-item immutable list.
 */
public final class m_2 extends f_2
{
    public m_2(Object item)
    {
        super(new Object[]{item});
    }

    public x_2 f_3()
    {
        return new j_2(items[0]);
    }
}
