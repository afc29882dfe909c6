package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's purchase: c is its JSON.
 */
public final class Purchase
{
    public final JSONObject c;
    public final String signature;

    public Purchase(String json,String signature) throws JSONException
    {
        this.c = new JSONObject(json);
        this.signature = signature;
    }
}
