package v;

import android.app.Activity;

/**
 * Stand-in for AndroidX's ActivityCompat: b1 asks for permissions.
 */
public final class d_2
{
    public static void b1(Activity activity,String[] permissions,int requestCode)
    {
        // This stub passes the request straight on, without ActivityCompat's rejection of null or
        // empty permission names.
        activity.requestPermissions(permissions,requestCode);
    }
}
