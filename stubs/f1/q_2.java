package f1;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing buy-intent call with extra parameters: the answer is always
 * BILLING_UNAVAILABLE.
 */
public final class q_2 implements Callable
{
    public final String productId;

    public q_2(a_2 client,int apiVersion,String productId,String productType,e_2 params,Bundle extras)
    {
        this.productId = productId;
    }

    @Override public Object call()
    {
        return p_2.unavailable();
    }
}
