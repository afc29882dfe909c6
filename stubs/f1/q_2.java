package f1;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing buy-intent call with extra parameters: the answer is always
 * BILLING_UNAVAILABLE, naming the product and the offer tokens it was asked for.
 */
public final class q_2 implements Callable
{
    private final String productId;
    private final Bundle extras;

    public q_2(a_2 client,int apiVersion,String productId,String productType,e_2 params,Bundle extras)
    {
        this.productId = productId;
        this.extras = extras;
    }

    @Override public Object call()
    {
        // The client, API version, product type and flow params are ignored in this stub.
        return p_2.unavailable(productId + " " + extras.getStringArrayList("SKU_OFFER_ID_TOKEN_LIST"));
    }
}
