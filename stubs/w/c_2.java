package w;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

/**
 * Stand-in for AndroidX's API 26 helpers: a registers a receiver with flags, b starts a foreground
 * service.
 */
public final class c_2
{
    public static void a(Context context,BroadcastReceiver receiver,IntentFilter filter,String permission,Handler handler,int flags)
    {
        context.registerReceiver(receiver,filter,permission,handler,flags);
    }

    public static void b(Context context,Intent intent)
    {
        context.startForegroundService(intent);
    }
}
