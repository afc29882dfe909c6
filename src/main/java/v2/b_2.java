package v2;

import app.recordings.BillingCallbacks;

/**
 * Listener for the end of the in-app review flow; the app has nothing to do then.
 */
public final class b_2 implements h2.b_2 {
    public b_2(final BillingCallbacks callbacks) {
    }

    @Override
    public void a(final h2.g_2 task) {
    }
}
