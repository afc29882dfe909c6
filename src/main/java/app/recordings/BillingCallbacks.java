/*
 * Receives billing and review-flow results for MainActivity. Method a starts a review flow: it
 * either finishes at once or launches the Play Core dialog activity and waits on a completion
 * source, and both paths end in a ReviewFlowListener. Method b runs when its result code is 0. It
 * re-queries purchases for non-premium users, builds a one-product subscription query and hands
 * the outcome to a fresh BillingCallbacks. That object's method c stores the product details and
 * launches a pending purchase. Method d acknowledges purchases.
 */
package app.recordings;

import android.content.Intent;
import android.os.Handler;

import androidx.appcompat.widget.c0_2;

import com.android.billingclient.api.Purchase;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import d.r0_2;

import hearingaid.app.MainActivity;
import hearingaid.app.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class BillingCallbacks implements h2.b_2
{
    public final MainActivity activity;

    public BillingCallbacks(MainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Acts only when result.d() is true. The value from result.c() is cast, and its b flag picks
     * whether a dialog activity is started.
     */
    @Override public final void a(h2.g_2 result)
    {
        if (result.d())
        {
            c0_2 reviewManager = activity.reviewManager;
            h3.b_2 reviewInfo = (h3.b_2)(h3.a_2)result.c();
            h2.g_2 flowResult;

            if (reviewInfo.b)
            {
                // Completed task without showing any dialog
                flowResult = new h2.g_2();
                synchronized (flowResult.a)
                {
                    // The completion fields are set while holding the lock on flowResult.a, and
                    // flowResult.b.a is called only after the lock is released.
                    flowResult.e();
                    flowResult.c = true;
                    flowResult.d = null;
                }
                flowResult.b.a(flowResult);
            }
            else
            {
                // The wrapper activity gets the item's confirmation intent, the current system UI
                // visibility flags, and a receiver built on reviewManager.i's handler and the
                // completion source. The flow result is that source's result.
                Intent intent = new Intent(activity,PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent",reviewInfo.a);
                intent.putExtra("window_flags",activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                h2.c_2 completionSource = new h2.c_2();
                intent.putExtra("result_receiver",new h3.c_2((Handler)reviewManager.i,completionSource));
                activity.startActivity(intent);
                flowResult = completionSource.a;
            }
            // Both paths attach one ReviewFlowListener to whichever result object was chosen
            // above.
            flowResult.a(new ReviewFlowListener(this));
        }
    }

    public final void b(f1.f_2 billingResult)
    {
        if (billingResult.b == 0)
        {
            // Both "subs" and "inapp" purchases are re-queried only while the activity is not
            // premium. The product query below runs either way.
            if (!activity.isPremium)
            {
                activity.queryPurchases("subs");
                activity.queryPurchases("inapp");
            }

            f1.m_2 monthlySub = new f1.m_2(0);
            // The monthly product id is read from a string resource and typed "subs". A null id
            // throws IllegalArgumentException before any query is made.
            String productId = monthlySub.a = activity.getString(R.string.sku_monthly);
            monthlySub.b = "subs";

            if (productId == null)
                throw new IllegalArgumentException("Product id must be provided.");

            f1.n monthlyProduct = new f1.n(monthlySub);
            k3.m_2 productList = new k3.m_2(monthlyProduct);
            r0_2 paramsBuilder = new r0_2((androidx.appcompat.widget.a0_2)null);

            if (productList.isEmpty())
                throw new IllegalArgumentException("Product list cannot be empty.");

            // Collects the product types, all products must share one
            HashSet productTypes = new HashSet<>();
            com.google.android.gms.internal.play_billing.x_2 productIterator = productList.f_3();

            // The loop ends when the iterator's b flag is set. Products of type "play_pass_subs"
            // are kept out of the set, so a single "subs" product gives a set of size 1 and passes
            // the check.
            while (true)
            {
                k3.j_2 iterator = (k3.j_2)productIterator;
                if (iterator.b)
                    break;

                f1.n product = (f1.n)iterator.next();
                if (!"play_pass_subs".equals(product.b))
                    productTypes.add(product.b);
            }

            if (productTypes.size() > 1)
                throw new IllegalArgumentException("All products should be of the same product type.");

            paramsBuilder.h = com.google.android.gms.internal.play_billing.f_2.l(productList);
            f1.o_2 flowParams = new f1.o_2(paramsBuilder);
            f1.a_2 billingClient = activity.billingClient;
            BillingCallbacks callbacks = new BillingCallbacks(activity);
            f1.f_2 queryResult;
            ArrayList productDetailsList;

            // If billingClient.a() is false, or billingClient.p is false, a fixed result is passed
            // to h with code 2 or 20 and an empty list is prepared. Otherwise g is called with the
            // query, 30000L and a fallback, and a non-null return ends this method at once,
            // leaving the reply to callbacks.
            if (!billingClient.a())
            {
                queryResult = f1.v_2.j;
                billingClient.h(f1.t_2.a(2,7,queryResult));
                productDetailsList = new ArrayList<>();
            }
            else if (!billingClient.p)
            {
                com.google.android.gms.internal.play_billing.s_2.e("BillingClient","Querying product details is not supported.");
                queryResult = f1.v_2.o;
                billingClient.h(f1.t_2.a(20,7,queryResult));
                productDetailsList = new ArrayList<>();
            }
            else
            {
                if (billingClient.g(new f1.p_2(billingClient,flowParams,callbacks,0),30000L,
                        new androidx.appcompat.widget.k_2(billingClient,callbacks,5),billingClient.c()) != null)
                    return;

                queryResult = billingClient.e();
                billingClient.h(f1.t_2.a(25,7,queryResult));
                productDetailsList = new ArrayList<>();
            }
            // Each path that does not return reports through the new callbacks object's c, with
            // the fixed result and an empty list.
            callbacks.c(queryResult,productDetailsList);
        }
    }

    /**
     * On code 0, each details item overwrites activity.productDetails, so with several items the
     * last one is kept. A pending purchase is launched only after the details have been stored.
     */
    public final void c(f1.f_2 billingResult,ArrayList productDetailsList)
    {
        if (billingResult.b == 0)
        {
            for (f1.k_2 details:(ArrayList<f1.k_2>)productDetailsList)
                activity.productDetails = details;

            if (activity.isBillingPending)
                MainActivity.launchBillingFlow(activity);
        }
    }

    /**
     * Acknowledges each purchase only when the code is 0 and the list is non-empty. An empty list
     * does nothing.
     */
    public final void d(f1.f_2 billingResult,List purchases)
    {
        if (billingResult.b == 0 && purchases.size() > 0)
            for (Purchase item:(List<Purchase>)purchases)
                activity.acknowledgePurchase(item);
    }
}
