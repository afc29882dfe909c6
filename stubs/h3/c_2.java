package h3;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Stand-in for Play Core's review-flow receiver: it completes the flow's task when the screen answers.
 */
public final class c_2 extends ResultReceiver
{
    private final h2.c_2 source;

    public c_2(Handler handler,h2.c_2 source)
    {
        super(handler);
        this.source = source;
    }

    @Override protected void onReceiveResult(int resultCode,Bundle resultData)
    {
        source.a.complete(null,null);
    }
}
