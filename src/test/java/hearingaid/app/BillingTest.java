/*
 * Robolectric tests of the premium flow. They cover the upgrade sheet and its five feature rows,
 * owning and acknowledging a purchase, resuming after a purchase arrives, an upgrade tap that
 * comes before the product details, and what back and stopping do. Tests pass purchase JSON to
 * f1.a_2.own, then read the activity's fields, f1.a_2.acknowledged, and the captured log lines.
 */
package hearingaid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.k_2;

import app.recordings.BillingCallbacks;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * For example, purchase("t", 0, false) gives productId premium_monthly, purchaseToken t,
     * purchaseState 0 and acknowledged false.
     */
    static String purchase(String token, int state, boolean acknowledged) {
        return "{\"productId\":\"premium_monthly\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":" + state
                + ",\"acknowledged\":" + acknowledged + "}";
    }

    /**
     * All messages logged under the tag so far, oldest first.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The exact BillingClient log line expected once a purchase has been launched. Tests check for
     * its presence to tell whether the purchase flow started.
     */
    static final String BUY_ANSWER = "operation 2 reason 23: 3 Billing is not available on this device: "
            + "premium_monthly [offer-premium_monthly]";

    @Test
    public void upgradeTapIsAnsweredUnpaid() {
        // Without a purchase, tapping listen shows the upgrade sheet instead of starting anything.
        MainActivity activity = host.open();
        activity.findViewById(R.id.button_listen).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet == activity.upgradeSheet && sheet.isShowing());
        FeaturesListView features = sheet.findViewById(R.id.listview_features);
        ListAdapter rows = features.getAdapter();
        assertEquals(5, rows.getCount());
        int[] icons = {R.drawable.headset_icon, R.drawable.hearing, R.mipmap.ic_audiotrack, R.mipmap.ic_amplifier,
                R.drawable.equalizer_settings_icon};
        int[] titles = {R.string.microphone_selection_title, R.string.boost_title, R.string.sound_recorder_title,
                R.string.noise_cancellation_title, R.string.sound_equalizer_title};
        int[] summaries = {R.string.microphone_selection_subtitle, R.string.boost_subtitle,
                R.string.sound_recorder_subtitle, R.string.noise_cancellation_subtitle, R.string.sound_equalizer_subtitle};
        // Each row's icon, title and summary must match the arrays at the same index, so the order
        // of the features is fixed.
        for (int i = 0; i < 5; i++) {
            View row = rows.getView(i, null, features);
            ImageView icon = row.findViewById(R.id.iconView);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(activity.getString(titles[i]), ((TextView) row.findViewById(R.id.titleView)).getText());
            assertEquals(activity.getString(summaries[i]),
                    ((TextView) row.findViewById(R.id.textview_summary)).getText());
        }
        // productDetails is already loaded by setup, before any tap.
        assertEquals("premium_monthly", activity.productDetails.c);
        // Here, launching the purchase only logs BUY_ANSWER. The user stays non-premium and the
        // sheet stays open.
        sheet.findViewById(R.id.button_upgrade).performClick();
        idle();
        assertTrue(logs("BillingClient").contains(BUY_ANSWER));
        assertFalse(activity.isPremium);
        assertTrue(sheet.isShowing());
    }

    @Test
    public void ownedPurchaseMakesThePremiumAndIsAcknowledgedOnce() {
        // An owned, unacknowledged purchase in state 0 makes the user premium as soon as the
        // activity opens, and its token is acknowledged exactly once.
        f1.a_2.own("subs", purchase("token-1", 0, false));
        MainActivity activity = host.open();
        assertTrue(activity.isPremium);
        assertEquals(Arrays.asList("token-1"), f1.a_2.acknowledged);
    }

    @Test
    public void backMovesTheTaskToTheBackAndListeningGoesOn() {
        MainActivity activity = host.premium().open();
        activity.findViewById(R.id.button_listen).performClick();
        AudioService service = host.deliver();
        // Back must move the task behind instead of finishing. No new service intent is sent, and
        // the service does not stop itself.
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
        assertTrue(activity.isServiceRunning);
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void purchaseBranches() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The user is not premium yet, so this opens the upgrade sheet that the later purchase
        // must close.
        activity.findViewById(R.id.button_listen).performClick();
        // A state-4 purchase is seen on resume but grants nothing.
        f1.a_2.own("inapp", purchase("token-pending", 4, false));
        controller.pause().resume();
        idle();
        assertFalse(activity.isPremium);
        // A state-0 subscription grants premium on the next resume and closes the sheet.
        f1.a_2.own("subs", purchase("token-2", 0, false));
        controller.pause().resume();
        idle();
        assertTrue(activity.isPremium);
        assertFalse(activity.upgradeSheet.isShowing());
        // A further resume must not acknowledge token-2 a second time.
        controller.pause().resume();
        idle();
        assertEquals(Arrays.asList("token-2"), f1.a_2.acknowledged);
        // With the list emptied, a fresh activity still comes up premium but acknowledges nothing.
        f1.a_2.acknowledged.clear();
        assertTrue(host.open().isPremium);
        assertTrue(f1.a_2.acknowledged.isEmpty());
    }

    @Test
    public void upgradeBeforeTheDetailsWaitsForThem() {
        MainActivity activity = host.open();
        // With the details gone, the upgrade tap only sets isBillingPending and launches no
        // purchase yet.
        activity.productDetails = null;
        activity.upgradeSheet.findViewById(R.id.button_upgrade).performClick();
        assertTrue(activity.isBillingPending);
        // Running k_2 directly for kinds 4, 5 and 7 leaves the wait in place. Only idling the main
        // looper reloads the details and then launches the pending purchase.
        for (int kind : new int[]{4, 5, 7}) {
            new k_2(activity.billingClient, new BillingCallbacks(activity), kind).run();
        }
        assertTrue(activity.isBillingPending);
        assertFalse(logs("BillingClient").contains(BUY_ANSWER));
        idle();
        assertFalse(activity.isBillingPending);
        assertEquals("premium_monthly", activity.productDetails.c);
        assertTrue(logs("BillingClient").contains(BUY_ANSWER));
    }

    @Test
    public void stopListeningAsksForAReviewThatFails() {
        MainActivity activity = host.premium().open();
        activity.findViewById(R.id.button_listen).performClick();
        host.deliver();
        // Clearing the log leaves only what the stop tap produces.
        ShadowLog.clear();
        activity.findViewById(R.id.button_listen).performClick();
        host.deliver();
        // Stopping logs a review request and then its failure, and listening still ends without
        // the activity finishing.
        assertEquals(Arrays.asList("ReviewService : requestInAppReview (hearingaid.app)",
                "ReviewService : Play Store app is either not installed or not the official version"), logs("PlayCore"));
        assertFalse(activity.isServiceRunning);
        assertFalse(activity.isFinishing());
    }
}
