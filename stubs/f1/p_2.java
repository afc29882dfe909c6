package f1;

import android.os.Bundle;

import app.recordings.BillingCallbacks;

import com.android.billingclient.api.Purchase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Stand-in for a Play Billing service call. Kind 0 queries product details (a o_2), 1 the owned purchases
 * of a type, 2 asks for a buy intent (product id, type), 3 acknowledges a purchase (a u_2 with its
 * token).
 */
public final class p_2 implements Callable
{
    private final a_2 client;
    private final Object arg;
    private final Object extra;
    private final int kind;

    public p_2(a_2 client,Object arg,Object extra,int kind)
    {
        this.client = client;
        this.arg = arg;
        this.extra = extra;
        this.kind = kind;
    }

    @Override public Object call() throws Exception
    {
        switch (kind)
        {
            case 0:
                ArrayList details = new ArrayList();
                for (Object item:((o_2)arg).a)
                {
                    n product = (n)item;
                    JSONObject json = new JSONObject().put("productId",product.a).put("type",product.b)
                            .put("packageName",client.e.getPackageName()).put("title",product.a)
                            .put("skuDetailsToken","details-" + product.a);
                    JSONObject offer = new JSONObject().put("offerIdToken","offer-" + product.a);
                    if ("subs".equals(product.b))
                        json.put("subscriptionOfferDetails",new JSONArray().put(offer));
                    else
                        json.put("oneTimePurchaseOfferDetails",offer);
                    details.add(new k_2(json.toString()));
                }
                client.c.post(() -> ((BillingCallbacks)extra).c(v_2.a,details));
                return null;

            case 1:
                ArrayList purchases = new ArrayList();
                for (String[] item:a_2.owned)
                    if (item[0].equals(arg))
                        purchases.add(new Purchase(item[1],""));
                client.c.post(() -> ((BillingCallbacks)extra).d(v_2.a,purchases));
                return null;

            case 2:
                return unavailable((String)arg);

            default:
                String token = ((androidx.emoji2.text.u_2)arg).b;
                // This stub records any token and marks matching owned purchases as acknowledged
                // with no check, so an unknown token still succeeds, unlike the Play service,
                // which rejects it.
                a_2.acknowledged.add(token);
                for (String[] item:a_2.owned)
                {
                    JSONObject json = new JSONObject(item[1]);
                    if (token.equals(json.optString("purchaseToken")))
                        item[1] = json.put("acknowledged",true).toString();
                }
                return null;
        }
    }

    /** The answer to every buy request, naming what was asked for: nothing can be paid here. */
    static Bundle unavailable(String request)
    {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE",3);
        response.putString("DEBUG_MESSAGE","Billing is not available on this device: " + request);
        return response;
    }
}
