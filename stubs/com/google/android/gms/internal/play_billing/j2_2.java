package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for Play Billing's log entry: why an operation ended with its result.
 */
public final class j2_2
{
    private final int reason;
    private final int operation;
    public final f1.f_2 result;

    public j2_2(int reason,int operation,f1.f_2 result)
    {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    @Override public String toString()
    {
        return "operation " + operation + " reason " + reason + ": " + result.b + " " + result.a;
    }
}
