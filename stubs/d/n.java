package d;

import android.app.Activity;

import app.recordings.BackPressedCallback;

/**
 * Stand-in for AndroidX's component activity: a plain Activity whose back dispatcher (p()) calls the
 * registered callback on Back while it is enabled.
 */
public class n extends Activity
{
    private BackPressedCallback backCallback;

    public n p()
    {
        return this;
    }

    public void a(n owner,BackPressedCallback callback)
    {
        // This stub keeps only the last callback and ignores the owner, unlike AndroidX, which
        // stacks callbacks and ties each to its owner's lifecycle.
        backCallback = callback;
    }

    @Override public void onBackPressed()
    {
        if (backCallback != null && backCallback.enabled)
            backCallback.handleOnBackPressed();
        else
            super.onBackPressed();
    }
}
