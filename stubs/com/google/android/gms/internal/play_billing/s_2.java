package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Play Billing's logging and response helpers.
 */
public final class s_2
{
    public static void e(String tag,String message)
    {
        Log.w(tag,message);
    }

    public static void f(String tag,String message,Throwable error)
    {
        Log.w(tag,message,error);
    }

    /** The response code of a service answer. */
    public static int a(String tag,Bundle response)
    {
        return response == null ? 6 : response.getInt("RESPONSE_CODE",6);
    }

    /** The debug message of a service answer. */
    public static String c(String tag,Bundle response)
    {
        return response == null ? "" : response.getString("DEBUG_MESSAGE","");
    }
}
