package h3;

import android.content.Context;

import androidx.emoji2.text.u_2;

/**
 * Stand-in for Play Core's review client on a phone without the Play Store: it has no service
 * connection (a), so every review request fails.
 */
public final class e_2
{
    public static final u_2 c = new u_2(0);

    static
    {
        c.b = "ReviewService";
    }

    public final i3.k_2 a = null;
    public final String b;

    public e_2(Context context)
    {
        this.b = context.getPackageName();
    }
}
