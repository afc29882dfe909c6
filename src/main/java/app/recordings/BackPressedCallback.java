/*
 * Keeps the activity and an enabled flag while ignoring the constructor's kind; a Back press
 * always sends the whole task back.
 */
package app.recordings;

import hearingaid.app.MainActivity;

/**
 * MainActivity's Back callback: the task moves to the back so a running hearing aid goes on
 * (leaving through onDestroy would stop it).
 */
public final class BackPressedCallback {
    public final MainActivity activity;
    public final boolean enabled;

    public BackPressedCallback(final MainActivity activity, final boolean enabled, final int kind) {
        this.activity = activity;
        this.enabled = enabled;
    }

    public void handleOnBackPressed() {
        // true moves the task even when this activity is not its root.
        activity.moveTaskToBack(true);
    }
}
