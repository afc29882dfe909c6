/*
 * Keeps no state: the callbacks given to the constructor are dropped, and a() ignores the finished
 * task.
 */
package app.recordings;

/**
 * Listener for the end of the in-app review flow; the app has nothing to do then.
 */
public final class ReviewFlowListener implements h2.b_2 {
    public ReviewFlowListener(final BillingCallbacks callbacks) {
    }

    @Override
    public void a(final h2.g_2 task) {
    }
}
