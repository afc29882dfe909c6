/*
 * Resolves a colour resource to its int value through the given context.
 */
package theme;

import android.content.Context;

public final class ThemeUtils {
    public static int getColor(final Context context, final int colorRes) {
        return context.getColor(colorRes);
    }
}
