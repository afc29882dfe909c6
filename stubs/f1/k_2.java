package f1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's product details, read from their JSON (b): c product id, d type, f details
 * token, g serialized doc id, h the subscription offers (null for one-time products).
 */
public final class k_2
{
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    public final List h;
    private final j_2 oneTimeOffer;

    public k_2(String json) throws JSONException
    {
        b = new JSONObject(json);
        // This stub reads only ids, tokens and offer tokens. Title, name, description and prices
        // are not read, unlike Play Billing's ProductDetails, which exposes them.
        c = b.optString("productId");
        d = b.optString("type");
        f = b.optString("skuDetailsToken");
        g = b.optString("serializedDocid");
        JSONArray offers = b.optJSONArray("subscriptionOfferDetails");
        if (offers == null)
            h = null;
        else
        {
            h = new ArrayList();
            for (int i = 0;i < offers.length();i++)
                h.add(new j_2(offers.getJSONObject(i).getString("offerIdToken")));
        }
        JSONObject oneTime = b.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimeOffer = oneTime == null ? null : new j_2(oneTime.optString("offerIdToken",null));
    }

    /** The one-time purchase offer, or null for a subscription. */
    public j_2 a()
    {
        return oneTimeOffer;
    }
}
