package androidx.fragment.app;

import hearingaid.app.MainActivity;

/**
 * MainActivity's Back callback: the task moves to the back so a running hearing aid goes on
 * (leaving through onDestroy would stop it). a tells it is enabled.
 */
public final class g0_2 {
    public final MainActivity activity;
    public final boolean a;

    public g0_2(final MainActivity activity, final boolean enabled, final int kind) {
        this.activity = activity;
        this.a = enabled;
    }

    public void b() {
        activity.moveTaskToBack(true);
    }
}
