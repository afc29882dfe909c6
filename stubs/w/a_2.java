package w;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for AndroidX's drawable helper.
 */
public final class a_2
{
    public static Drawable b(Context context,int drawableRes)
    {
        // Calls Context.getDrawable on every API level, unlike AndroidX's helper, which uses
        // another path below API 21.
        return context.getDrawable(drawableRes);
    }
}
