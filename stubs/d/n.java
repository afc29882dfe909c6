package d;

import android.app.Activity;

import androidx.fragment.app.g0_2;

/**
 * Stand-in for AndroidX's component activity: a plain Activity whose back dispatcher (p()) calls the
 * registered callback on Back while it is enabled.
 */
public class n extends Activity
{
    private g0_2 backCallback;

    public n p()
    {
        return this;
    }

    public void a(n owner,g0_2 callback)
    {
        backCallback = callback;
    }

    @Override public void onBackPressed()
    {
        if (backCallback != null && backCallback.a)
            backCallback.b();
        else
            super.onBackPressed();
    }
}
