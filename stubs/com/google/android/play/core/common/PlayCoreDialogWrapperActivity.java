package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Stand-in for Play Core's review screen: there is no review to show, so it answers its result
 * receiver and closes.
 */
public class PlayCoreDialogWrapperActivity extends Activity
{
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        // This stub shows no screen and answers code 0 at once, unlike Play Core, which first
        // launches the review screen.
        if (receiver != null)
            receiver.send(0,new Bundle());
        finish();
    }
}
