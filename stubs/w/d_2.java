package w;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

/**
 * Stand-in for AndroidX's API 33 helper that registers a receiver with flags.
 */
public final class d_2
{
    public static void a(Context context,BroadcastReceiver receiver,IntentFilter filter,String permission,Handler handler,int flags)
    {
        context.registerReceiver(receiver,filter,permission,handler,flags);
    }
}
