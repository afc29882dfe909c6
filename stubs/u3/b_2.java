package u3;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for AndroidX's ContextCompat helpers: a0 the permission that keeps a dynamic
 * receiver private, p a permission check.
 */
public final class b_2
{
    public static String a0(Context context)
    {
        return context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }

    public static int p(Context context,String permission)
    {
        // This stub lacks ContextCompat's null check and its own handling of the notifications
        // permission on older systems.
        return context.checkPermission(permission,Process.myPid(),Process.myUid());
    }
}
