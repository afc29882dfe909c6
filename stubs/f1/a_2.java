package f1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.recordings.BillingCallbacks;

import com.google.android.gms.internal.play_billing.j2_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for Play Billing's client. No store is rebuilt: the client connects on the main thread's next
 * turn, answers a product query with details made from the queried id and type, answers every buy request
 * BILLING_UNAVAILABLE, and its purchases query returns what is owned: nothing, unless a test's own call to
 * own() adds a purchase. Results reach the app through the main thread's handler, as from the real service.
 */
public final class a_2
{
    /** Owned purchases: {product type, purchase JSON}. Only a test's call to own() adds to it. */
    public static final List<String[]> owned = new ArrayList<>();
    /** Purchase tokens in the order they were acknowledged. */
    public static final List<String> acknowledged = new ArrayList<>();

    /** The purchases-updated listener the client reports to (b). */
    public static final class Updates
    {
        public final l_2 b;

        Updates(l_2 listener)
        {
            this.b = listener;
        }
    }

    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Updates d;
    public final Context e;
    public final g_2 t;
    public boolean i = true;
    public boolean k = true;
    public boolean l = true;
    public boolean m = true;
    public boolean n = true;
    public boolean o = true;
    public boolean p = true;
    public final boolean q;
    public final boolean u = false;
    private boolean connected = false;

    public a_2(g_2 pendingPurchases,Context context,l_2 listener)
    {
        this.t = pendingPurchases;
        this.q = pendingPurchases.b;
        this.e = context.getApplicationContext();
        this.d = new Updates(listener);
    }

    public static void own(String productType,String purchaseJson)
    {
        owned.add(new String[]{productType,purchaseJson});
    }

    public boolean a()
    {
        return connected;
    }

    /** Connects on the main thread, as the service binds, and reports the setup result to callbacks.b. */
    public void b(BillingCallbacks callbacks)
    {
        c.post(() ->
        {
            connected = true;
            callbacks.b(v_2.a);
        });
    }

    public Handler c()
    {
        return c;
    }

    /** Reports the result of a billing flow to the purchases-updated listener, with no purchases. */
    public void d(f_2 result)
    {
        c.post(() -> d.b.y(result,null));
    }

    /** The result of a call that could not be queued. */
    public f_2 e()
    {
        return connected ? v_2.k : v_2.j;
    }

    /** Runs the call to the service; the stand-in answers at once, so the time-out never fires. */
    public Future g(Callable call,long timeoutMillis,Runnable onTimeout,Handler handler)
    {
        FutureTask task = new FutureTask(call);
        // This stub runs the call on the calling thread and ignores onTimeout and handler, unlike
        // Play Billing, which submits the call to a background executor and posts onTimeout on the
        // handler once the time-out passes.
        task.run();
        return task;
    }

    public void h(j2_2 entry)
    {
        // Only non-OK results are written, and only to logcat.
        if (entry.result.b != 0)
            Log.w("BillingClient",entry.toString());
    }
}
