/*
 * Main screen of a hearing-aid app that collects amplification, noise-reduction, balance,
 * microphone and preset settings, and passes them to AudioService as intent extras to start and
 * stop listening and recording. onCreate builds the window, seekbars, switches, spinners and
 * buttons, creates the billing client and starts its connection, stops any AudioService still
 * running, then either asks for a battery-optimization exemption or requests an in-app review.
 * onResume registers the audio-session receiver and, until premium is granted, queries
 * subscription and one-time purchases. Purchase lists reach y, which hands each purchase to
 * acknowledgePurchase; that sets isPremium and closes the upgrade sheet. The public fields are the
 * state shared with the listener and adapter objects, each built with a reference to this
 * activity. stopListening always runs stopRecording before it sends the stop-listening intent, and
 * onDestroy calls stopListening.
 */
package hearingaid.app;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.a0_2;
import androidx.appcompat.widget.b0_2;
import androidx.appcompat.widget.c0_2;
import androidx.emoji2.text.u_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.f_2;
import com.google.android.gms.internal.play_billing.j2_2;
import com.google.android.gms.internal.play_billing.s_2;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.skyfishjy.library.RippleBackground;

import d.n;

import f1.a_2;
import f1.c_2;
import f1.g_2;
import f1.k_2;
import f1.l_2;
import f1.p_2;
import f1.q_2;
import f1.t_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import k3.i_2;
import k3.m_2;

import n2.h_2;

import org.json.JSONObject;

import p3.b_2;

import app.recordings.AudioSessionReceiver;
import app.recordings.BackPressedCallback;
import app.recordings.BillingCallbacks;
import app.recordings.ButtonClickListener;
import app.recordings.FeatureListAdapter;
import app.recordings.ItemSelectedListener;
import app.recordings.ListEntry;
import app.recordings.MixerSeekBarListener;
import app.recordings.PresetSpinnerAdapter;
import app.recordings.ProgressTicker;
import app.recordings.SettingsAdapter;
import app.recordings.SettingsHost;
import app.recordings.ToggleCheckedListener;

import theme.ThemeUtils;

import v.d_2;

/**
 * The activity is passed as both the context and the listener when the billing client is built in
 * onCreate, and it supplies y, which takes a billing result and a purchase list.
 */
public class MainActivity extends n implements l_2, SettingsHost {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Elapsed recording time as separate hour, minute and second counters; stopRecording sets all
     * three back to zero, so the next recording counts from 0:00:00.
     */
    public int recordedSeconds = 0;
    public int recordedMinutes = 0;
    public int recordedHours = 0;
    /**
     * Sent as the microphonePosition extra when listening starts; 0 matches the first microphone
     * spinner entry, the phone microphone, which onCreate selects.
     */
    public int microphonePosition = 0;


    /**
     * Starting value of the balance seekbar, whose range is 0 to 10, so 5 is the midpoint.
     */
    public int defaultBalance = 5;
    /**
     * Sent unchanged as the loudnessGain extra each time startListening builds the service intent.
     */
    public int loudnessGain = 7;
    /**
     * Sent as a double extra; the noise-reduction seekbar that belongs with it runs from 0 to 20
     * and starts at 0.
     */
    public double noiseReductionStrength = 0.0;
    /**
     * Per-channel volumes sent as the leftVolume and rightVolume extras; 1f on both channels means
     * neither side is reduced before the balance is changed.
     */
    public float leftVolume = 1f;
    public float rightVolume = 1f;
    public SettingsAdapter settingsAdapter = null;
    /**
     * Used as the preset spinner's starting selection; the preset adapter begins with only the
     * "off" entry, so 0 is the only valid index at first.
     */
    public int presetIndex = 0;
    public boolean isFirstLaunch = true;
    /**
     * Registered in onResume and unregistered in onPause, so it receives broadcasts only while the
     * activity is in the foreground.
     */
    public AudioSessionReceiver broadcastReceiver;

    public int counter = 0;
    /**
     * Set true by startListening and false by stopListening; the service scan in onCreate writes
     * to a local variable of the same name and leaves this field alone.
     */
    public boolean isServiceRunning = false;
    public boolean isRecording = false;
    /**
     * Set true when a purchase is requested before product details are loaded, and cleared at the
     * start of every launchBillingFlow call.
     */
    public boolean isBillingPending = false;
    /**
     * Set only by acknowledgePurchase; while it is false, onCreate builds the upgrade sheet and
     * onResume queries purchases.
     */
    public boolean isPremium = false;
    /**
     * Both audio effects are disabled, released and set back to null in stopListening, so each
     * listening session has to create them again.
     */
    public Visualizer visualizer = null;
    public Equalizer equalizer = null;
    public AudioManager audioManager;
    public PresetSpinnerAdapter presetAdapter = null;
    public IntentFilter receiverFilter = null;
    public VisualizerView visualizerView;
    public RecyclerView recyclerView = null;
    public a_2 billingClient = null;
    /**
     * launchBillingFlow needs this value and its h list; when either is missing, it reconnects the
     * billing client instead of buying.
     */
    public k_2 productDetails = null;
    /**
     * Created on the first requestReview call and reused by every later one.
     */
    public c0_2 reviewManager = null;
    public Intent serviceIntent = null;
    public ImageButton listenButton = null;
    public h_2 upgradeSheet = null;
    /**
     * The music stream's maximum volume scaled by 100; for example, a maximum of 15 gives 1500,
     * which sets the boost seekbar's scale.
     */
    public int maxBoostVolume = 0;
    /**
     * Removed from handler in stopRecording, so recording ticks end when recording stops.
     */
    public ProgressTicker recordRunnable;
    public Button recordButton;
    public Handler handler;
    public List recentItems;
    /**
     * True when the equalizer label's text, ignoring case, is "Equalizer"; it is computed once in
     * onCreate.
     */
    public boolean isEqualizerLabelDefault;

    // Builds the purchase parameters for the loaded product and launches the billing flow;
    // without product details it reconnects the billing client first.
    public static void launchBillingFlow(MainActivity activity) {
        // Cleared first so a request made earlier is consumed whether this call buys or
        // reconnects; the final else branch sets it back to true.
        activity.isBillingPending = false;
        k_2 productDetails = activity.productDetails;
        // Buying needs both the product details and their h offer list; without them the method
        // falls through to the reconnect branch at the end.
        if (productDetails != null && productDetails.h != null) {
            // The offer object keeps the product details in h and the offer token in i; c_2 is
            // then built from it, and later code reads that c_2's a as the product details and b
            // as the offer token.
            c0_2 offer = new c0_2((b0_2) null);
            offer.h = productDetails;
            // A token taken from productDetails.a() is stored first, but the token from the first
            // entry of h replaces it straight after, so the h entry always wins; an empty h list
            // makes get(0) throw IndexOutOfBoundsException.
            if (productDetails.a() != null) {
                String offerToken = productDetails.a().a;
                if (offerToken != null)
                    offer.i = offerToken;
            }

            String offerToken = ((f1.j_2) activity.productDetails.h.get(0)).a;
            // Null or empty tokens are rejected before any parameters are built, so every later
            // check on offerToken passes.
            if (TextUtils.isEmpty(offerToken))
                throw new IllegalArgumentException("offerToken can not be empty");
            offer.i = offerToken;

            Object details = offer.h;
            if ((k_2) details == null)
                throw new NullPointerException(
                        "ProductDetails is required for constructing ProductDetailsParams.");
            if (((k_2) details).h != null && offerToken == null)
                throw new NullPointerException(
                        "offerToken is required for constructing ProductDetailsParams for subscriptions.");

            c_2 product = new c_2(offer);
            int ignored = i_2.b;
            // The single product's parameters are copied into a plain list; the checks below are
            // written for any number of entries, although this method only ever adds one.
            m_2 params = new m_2(product);
            ArrayList paramsList = new ArrayList(params);
            boolean hasProducts = !paramsList.isEmpty();
            if (!hasProducts)
                throw new IllegalArgumentException(
                        "Details of the products must be provided.");

            c_2 firstParams = (c_2) paramsList.get(0);
            // Every entry must be non-null, and each entry after the first must share the first
            // entry's product type unless it is "play_pass_subs"; with one entry, only the null
            // check applies.
            for (int i = 0; i < paramsList.size(); i++) {
                c_2 productDetailsParams = (c_2) paramsList.get(i);
                if (productDetailsParams == null)
                    throw new IllegalArgumentException(
                            "ProductDetailsParams cannot be null.");

                if (i != 0) {
                    k_2 paramsDetails = productDetailsParams.a;
                    if (!paramsDetails.d.equals(firstParams.a.d) && !paramsDetails.d.equals("play_pass_subs"))
                        throw new IllegalArgumentException(
                                "All products should have same ProductType.");
                }
            }

            // Package names come from each product's JSON and must match the first product's,
            // except when either product is "play_pass_subs"; a missing name reads as "".
            String packageName = firstParams.a.b.optString("packageName");
            for (c_2 productDetailsParams : (ArrayList<c_2>) paramsList) {
                if (!firstParams.a.d.equals("play_pass_subs") &&
                        !productDetailsParams.a.d.equals("play_pass_subs") &&
                        !packageName.equals(productDetailsParams.a.b.optString("packageName")))
                    throw new IllegalArgumentException(
                            "All products must have the same package name.");
            }

            f1.e_2 flowParams = new f1.e_2();
            // True only when the first product's JSON has a non-empty packageName; the
            // extra-params test below counts this flag as an extra parameter.
            flowParams.a = hasProducts && !((c_2) paramsList.get(0)).a.b.optString("packageName").isEmpty();
            flowParams.b = null;
            flowParams.c = null;
            // Both arguments are null, and TextUtils.isEmpty(null) is true, so hasOldSku is 0 and
            // hasExternalTransactionId is false; the either-or check below cannot throw here.
            int hasOldSku = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
            if (hasOldSku != 0 && hasExternalTransactionId)
                throw new IllegalArgumentException(
                        "Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            // The update parameters are read back later as b for the old purchase token, a for the
            // proration mode and c for the original external transaction id; all are empty or zero
            // here, so none reach the bundle.
            x.c_2 updateParams = new x.c_2(0);
            updateParams.b = null;
            updateParams.a = 0;
            updateParams.c = null;
            flowParams.d = updateParams;
            // f starts as an empty list, so skuDetailsList stays empty and the product-details
            // branch of the bundle builder is always the one taken.
            flowParams.f = new ArrayList();
            flowParams.g = false;
            flowParams.e = f_2.l(paramsList);

            a_2 client = activity.billingClient;
            // Launching needs client.d and its b to be set; otherwise the method only logs reason
            // 12 with v_2.q and returns without calling client.d.
            if (client.d != null && client.d.b != null) {
                f1.f_2 result;
                j2_2 logEntry;
                // Each failure path stores a result and a log entry and breaks out of this
                // labelled block, so they all reach the same exit, which logs the entry and passes
                // the result to client.d.
                failed: {
                    // When client.a() is false, nothing is sent; the result v_2.j is logged with
                    // reason 2.
                    if (!client.a()) {
                        result = f1.v_2.j;
                        logEntry = t_2.a(2, 2, result);
                    } else {
                        ArrayList skuDetailsList = new ArrayList();
                        skuDetailsList.addAll(flowParams.f);
                        f_2 productParamsList = flowParams.e;
                        Iterator skuIterator = skuDetailsList.iterator();
                        a0_2.k(skuIterator.hasNext() ? skuIterator.next() : null);
                        Iterator productIterator = productParamsList.iterator();
                        // productParamsList holds at least one entry, because an empty list was
                        // rejected earlier, so firstProduct and its details are never null here.
                        c_2 firstProduct = (c_2) (productIterator.hasNext() ? productIterator.next() : null);
                        k_2 firstDetails = firstProduct.a;
                        String productId = firstDetails.c;
                        String productType = firstDetails.d;
                        boolean isSubscription = productType.equals("subs");
                        // 9 is the reason logged when subscriptions are unsupported; the other
                        // unsupported cases overwrite it with 18, 19, 20 or 21.
                        int reason = 9;
                        unsupported: {
                            // A "subs" product needs client.i; otherwise the result is v_2.l and
                            // the method logs reason 9 and calls client.d.
                            if (isSubscription && !client.i) {
                                s_2.e("BillingClient", "Current client doesn't support subscriptions.");
                                result = f1.v_2.l;
                            } else {
                                x.c_2 currentUpdate = flowParams.d;
                                int hasExtraParams;
                                // The request counts as plain only when no account id, profile id,
                                // external transaction id, proration mode, package-name flag or
                                // personalization flag is set; for example, a product whose JSON
                                // names a package sets flowParams.a, so client.k becomes required.
                                if (flowParams.b == null && flowParams.c == null && (String) currentUpdate.c == null
                                        && currentUpdate.a == 0 && !flowParams.a && !flowParams.g) {
                                    hasExtraParams = 0;
                                } else {
                                    hasExtraParams = 1;
                                }
                                if (hasExtraParams != 0 && !client.k) {
                                    s_2.e("BillingClient",
                                            "Current client doesn't support extra params for buy intent.");
                                    result = f1.v_2.f;
                                    reason = 18;
                                } else if (skuDetailsList.size() > 1 && !client.o) {
                                    s_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                    result = f1.v_2.m;
                                    reason = 19;
                                } else {
                                    // Purchases built from product details need client.p; because
                                    // the list is never empty here, a client without p ends at the
                                    // "doesn't support purchases with ProductDetails" path with
                                    // reason 20.
                                    if (productParamsList.isEmpty() || client.p) {
                                        Future future;
                                        int failureReason;
                                        // client.k chooses between the full bundle request,
                                        // submitted as q_2 and tagged with failure reason 78, and
                                        // a bare request, submitted as p_2 with only the product
                                        // id and type and tagged with 80.
                                        if (client.k) {
                                            boolean pendingPurchasesEnabled = client.l;
                                            boolean pendingSubscriptionsEnabled = client.q;
                                            g_2 pendingParams = client.t;
                                            boolean oneTimePending = pendingParams.a;
                                            boolean subscriptionsPending = pendingParams.b;
                                            boolean alternativeBilling = client.u;
                                            String libraryVersion = client.b;
                                            // Keys are added only when their values are non-empty
                                            // or true, so a key that is absent means the default,
                                            // and the service receives no empty strings.
                                            Bundle bundle = new Bundle();
                                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                                            int prorationMode = flowParams.d.a;
                                            if (prorationMode != 0) {
                                                bundle.putInt("prorationMode", prorationMode);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.b)) {
                                                bundle.putString("accountId", flowParams.b);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.c)) {
                                                bundle.putString("obfuscatedProfileId", flowParams.c);
                                            }
                                            if (flowParams.g) {
                                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putStringArrayList("skusToReplace",
                                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                                            }
                                            if (!TextUtils.isEmpty((String) flowParams.d.b)) {
                                                bundle.putString("oldSkuPurchaseToken", (String) flowParams.d.b);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("oldSkuPurchaseId", null);
                                            }
                                            if (!TextUtils.isEmpty((String) flowParams.d.c)) {
                                                bundle.putString("originalExternalTransactionId",
                                                        (String) flowParams.d.c);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("paymentsPurchaseParams", null);
                                            }
                                            // Pending purchases are enabled only when the client
                                            // flag and the matching field of client.t are both
                                            // true, for one-time products and for subscriptions
                                            // separately.
                                            if (pendingPurchasesEnabled && oneTimePending) {
                                                bundle.putBoolean("enablePendingPurchases", true);
                                            }
                                            if (pendingSubscriptionsEnabled && subscriptionsPending) {
                                                bundle.putBoolean("enablePendingPurchaseForSubscriptions", true);
                                            }
                                            if (alternativeBilling) {
                                                bundle.putBoolean("enableAlternativeBilling", true);
                                            }
                                            // skuDetailsList is empty on this path, as noted
                                            // above, so the else branch is the one that fills the
                                            // bundle.
                                            if (!skuDetailsList.isEmpty()) {
                                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                new ArrayList<>();
                                                new ArrayList<>();
                                                new ArrayList<>();
                                                new ArrayList<>();
                                                Iterator skuDetailsIterator = skuDetailsList.iterator();
                                                if (skuDetailsIterator.hasNext()) {
                                                    a0_2.k(skuDetailsIterator.next());
                                                    throw null;
                                                }
                                                if (!skuDetailsTokens.isEmpty()) {
                                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                }
                                                if (skuDetailsList.size() > 1) {
                                                    ArrayList<String> additionalSkus =
                                                            new ArrayList<>(skuDetailsList.size() - 1);
                                                    ArrayList<String> additionalSkuTypes =
                                                            new ArrayList<>(skuDetailsList.size() - 1);
                                                    if (1 < skuDetailsList.size()) {
                                                        a0_2.k(skuDetailsList.get(1));
                                                        throw null;
                                                    }
                                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                }
                                            } else {
                                                // The first product is the main item, so the
                                                // additional lists hold one entry fewer than the
                                                // product list; for example, two products put the
                                                // second one's id and type into additionalSkus and
                                                // additionalSkuTypes.
                                                ArrayList<String> additionalSkus =
                                                        new ArrayList<>(productParamsList.size() - 1);
                                                ArrayList<String> additionalSkuTypes =
                                                        new ArrayList<>(productParamsList.size() - 1);
                                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                ArrayList<String> offerTokens = new ArrayList<>();
                                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                                // One pass fills four parallel lists: the details
                                                // token from f when it is non-empty, the offer token
                                                // for every product, the doc id from g when it is
                                                // non-empty, and the id and type of each product
                                                // after the first.
                                                for (int index = 0; index < productParamsList.size(); index++) {
                                                    c_2 productDetailsParams = (c_2) productParamsList.get(index);
                                                    k_2 paramsDetails = productDetailsParams.a;
                                                    if (!paramsDetails.f.isEmpty()) {
                                                        skuDetailsTokens.add(paramsDetails.f);
                                                    }
                                                    offerTokens.add(productDetailsParams.b);
                                                    if (!TextUtils.isEmpty(paramsDetails.g)) {
                                                        serializedDocIds.add(paramsDetails.g);
                                                    }
                                                    if (index > 0) {
                                                        additionalSkus.add(((c_2) productParamsList.get(index)).a.c);
                                                        additionalSkuTypes.add(((c_2) productParamsList.get(index)).a.d);
                                                    }
                                                }
                                                // This key is always set on this branch, so the
                                                // support check below applies to every purchase
                                                // built from product details.
                                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                                if (!skuDetailsTokens.isEmpty()) {
                                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                }
                                                if (!serializedDocIds.isEmpty()) {
                                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                                }
                                                if (!additionalSkus.isEmpty()) {
                                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                }
                                            }
                                            // A client without m cannot take offer-token lists;
                                            // the result becomes v_2.n with reason 21, and the
                                            // method exits through the shared failure block.
                                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                                result = f1.v_2.n;
                                                reason = 21;
                                                break unsupported;
                                            }
                                            int hasPackageName;
                                            // A non-empty package name on the first product goes
                                            // into the bundle and raises hasPackageName, which the
                                            // version choice below uses.
                                            if (!TextUtils.isEmpty(firstProduct.a.b.optString("packageName"))) {
                                                bundle.putString("skuPackageName",
                                                        firstProduct.a.b.optString("packageName"));
                                                hasPackageName = 1;
                                            } else {
                                                hasPackageName = 0;
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("accountName", null);
                                            }
                                            // When the activity was started with a PROXY_PACKAGE
                                            // extra, that package and its version name are added
                                            // to the bundle; an uninstalled package is recorded as
                                            // "package not found" instead of failing the launch.
                                            Intent activityIntent = activity.getIntent();
                                            if (activityIntent == null) {
                                                s_2.e("BillingClient", "Activity's intent is null.");
                                            } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                                String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                                bundle.putString("proxyPackage", proxyPackage);
                                                try {
                                                    bundle.putString("proxyPackageVersion",
                                                            client.e.getPackageManager()
                                                                    .getPackageInfo(proxyPackage, 0).versionName);
                                                } catch (PackageManager.NameNotFoundException e) {
                                                    bundle.putString("proxyPackageVersion", "package not found");
                                                }
                                            }
                                            // Picks the highest request version the client
                                            // supports: 17 with p and products, else 15 with n and
                                            // a package name, else 9 with l, else 6; for example,
                                            // p true with one product gives 17.
                                            int apiVersion = client.p && !productParamsList.isEmpty() ? 17
                                                    : client.n && hasPackageName != 0 ? 15 : client.l ? 9 : 6;
                                            // client.g submits the request with a 5000 ms limit on
                                            // client.c and returns a Future, or null when nothing
                                            // was submitted.
                                            future = client.g(new q_2(client, apiVersion, productId, productType,
                                                    flowParams, bundle), 5000L, null, client.c);
                                            failureReason = 78;
                                        } else {
                                            future = client.g(new p_2(client, productId, productType, 2), 5000L,
                                                    null, client.c);
                                            failureReason = 80;
                                        }
                                        launched: {
                                            int exceptionReason;
                                            try {
                                                f1.f_2 launchResult;
                                                // A null future is logged as reason 25 with v_2.j,
                                                // and that result is passed to client.d before the
                                                // method returns.
                                                if (future == null) {
                                                    launchResult = f1.v_2.j;
                                                    client.h(t_2.a(25, 2, launchResult));
                                                } else {
                                                    // The calling thread blocks for up to 5000 ms.
                                                    // Response code 0 starts ProxyBillingActivity with
                                                    // the returned BUY_INTENT and leaves without calling
                                                    // client.d; any other code becomes the result and
                                                    // goes to client.d.
                                                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                    int responseCode = s_2.a("BillingClient", response);
                                                    String debugMessage = s_2.c("BillingClient", response);
                                                    if (responseCode == 0) {
                                                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                                        intent.putExtra("BUY_INTENT",
                                                                (PendingIntent) response.getParcelable("BUY_INTENT"));
                                                        activity.startActivity(intent);
                                                        break launched;
                                                    }
                                                    s_2.e("BillingClient",
                                                            "Unable to buy item, Error response code: " + responseCode);
                                                    launchResult = f1.v_2.a(debugMessage, responseCode);
                                                    // Logged as reason 23 when a response bundle came
                                                    // back, otherwise as the branch's failure reason, 78
                                                    // or 80.
                                                    client.h(t_2.a(response != null ? 23 : failureReason, 2,
                                                            launchResult));
                                                }
                                                client.d(launchResult);
                                                return;
                                            } catch (TimeoutException | CancellationException e) {
                                                s_2.f("BillingClient",
                                                        "Time out while launching billing flow. Try to reconnect", e);
                                                result = f1.v_2.k;
                                                exceptionReason = 4;
                                            } catch (Exception e) {
                                                s_2.f("BillingClient",
                                                        "Exception while launching billing flow. Try to reconnect", e);
                                                result = f1.v_2.j;
                                                exceptionReason = 5;
                                            }
                                            logEntry = t_2.a(exceptionReason, 2, result);
                                            break failed;
                                        }
                                        f1.f_2 ignoredResult = f1.v_2.a;
                                        return;
                                    }
                                    s_2.e("BillingClient",
                                            "Current client doesn't support purchases with ProductDetails.");
                                    result = f1.v_2.o;
                                    reason = 20;
                                }
                            }
                        }
                        logEntry = t_2.a(reason, 2, result);
                    }
                }
                // Shared exit for every failure collected above: the entry is logged first, then
                // the result is passed to client.d.
                client.h(logEntry);
                client.d(result);
            } else {
                client.h(t_2.a(12, 2, f1.v_2.q));
            }
        } else {
            // Records that a purchase was asked for before the details were ready, then starts a
            // fresh billing connection with new callbacks.
            activity.isBillingPending = true;
            activity.billingClient.b(new BillingCallbacks(activity));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The SDK level is read once and drives every version check in onCreate, including the
        // choice of permission names.
        int i = Build.VERSION.SDK_INT;
        // Window features must be requested before setContentView adds the content, which is why
        // this runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setStatusBarColor(ThemeUtils.getColor(this, R.color.deepAshColor));
        getWindow().setNavigationBarColor(ThemeUtils.getColor(this, R.color.deepAshColor));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // From O onward this clears all system UI visibility flags on the decor view, leaving the
        // default bar appearance over the dark bar colours set above.
        if (i >= Build.VERSION_CODES.O)
            getWindow().getDecorView().setSystemUiVisibility(0);

        super.onCreate(savedInstanceState);
        // Hardware volume keys then adjust the music stream, the same stream the boost seekbar
        // reads its maximum and current volume from.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_main);

        // Permissions that do not exist at the running SDK level are replaced by INTERNET, so each
        // slot holds a valid name; for example, below S the fifth entry is INTERNET instead of
        // BLUETOOTH_CONNECT. The request code is 6.
        d_2.b1(this, new String[]{

                "android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.BROADCAST_STICKY",
                "android.permission.BLUETOOTH",
                (i >= Build.VERSION_CODES.S ? "android.permission.BLUETOOTH_CONNECT" : "android.permission.INTERNET"),
                "android.permission.MODIFY_AUDIO_SETTINGS",
                "android.permission.WRITE_SETTINGS",
                "android.permission.WAKE_LOCK",
                (i >= Build.VERSION_CODES.P ? "android.permission.FOREGROUND_SERVICE" : "android.permission.INTERNET"),
                (i >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? "android.permission.FOREGROUND_SERVICE_MICROPHONE" : "android.permission.INTERNET"),
                (i >= Build.VERSION_CODES.M ? "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" : "android.permission.INTERNET")

        }, 6);

        p().a(this, new BackPressedCallback(this, true, 1));

        isEqualizerLabelDefault = ((TextView) findViewById(R.id.textview_equalizer)).getText().toString().equalsIgnoreCase("Equalizer");

        // g_2 is built with a set to true, so the check below always passes; the client receives
        // these parameters and this activity as both context and listener.
        g_2 enableParams = new g_2(true);
        if (!enableParams.a)
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        billingClient = new a_2(enableParams, this, this);

        // The connection is started as soon as the client exists, so purchase queries in onResume
        // can run once it is up.
        billingClient.b(new BillingCallbacks(this));
        audioManager =  (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);





        // The filter is only built here; the receiver is registered and unregistered in onResume
        // and onPause.
        receiverFilter = new IntentFilter();
        receiverFilter.addAction("RECEIVER_NOT_EXPORTED");
        receiverFilter.addAction("ACTION_AUDIO_SESSION");
        broadcastReceiver = new AudioSessionReceiver(1, this);

        visualizerView = findViewById(R.id.visualizerView);

        // Font files are loaded from assets; Typeface.createFromAsset throws a RuntimeException if
        // a file is missing, which would stop onCreate.
        Typeface bahnschriftTypeface = Typeface.createFromAsset(getAssets(), "bahnschrift.ttf");
        TextView microphoneTitle = findViewById(R.id.textview_microphone);
        microphoneTitle.setTypeface(bahnschriftTypeface);
        TextView mixerTitle = findViewById(R.id.textview_boost);
        mixerTitle.setTypeface(bahnschriftTypeface);
        TextView equalizerTitle = findViewById(R.id.textview_equalizer);
        equalizerTitle.setTypeface(bahnschriftTypeface);
        TextView noiseSupressionLevelTextView=findViewById(R.id.textview_noise_reduction);
        noiseSupressionLevelTextView.setTypeface(bahnschriftTypeface);
        TextView balanceLevelTextView=findViewById(R.id.textview_balance);
        balanceLevelTextView.setTypeface(bahnschriftTypeface);
        TextView settingsTitle = findViewById(R.id.textview_settings);
        settingsTitle.setTypeface(bahnschriftTypeface);
        Button recordingButton = findViewById(R.id.button_record);
        recordingButton.setTypeface(bahnschriftTypeface);
        Button folderButton = findViewById(R.id.button_folder);
        folderButton.setTypeface(bahnschriftTypeface);
        Typeface brownTypeface = Typeface.createFromAsset(getAssets(), "brown.ttf");
        Button saveCurrentSettings = findViewById(R.id.button_save_current_setting);
        saveCurrentSettings.setTypeface(brownTypeface);

        maxBoostVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*100;


        SeekBar mixerSeekBar = findViewById(R.id.seekbar_boost);
        mixerSeekBar.setProgressDrawable(getDrawable(R.drawable.progress));
        mixerSeekBar.setThumb(  getDrawable(R.drawable.thumb_vertical));
        // The range runs 5000 above the scaled maximum, and progress starts at the current volume
        // times 100; for example, a maximum of 15 and a current volume of 10 give max 6500 and
        // progress 1000.
        mixerSeekBar.setMax(maxBoostVolume+5000);
        mixerSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100);
        mixerSeekBar.setOnSeekBarChangeListener(new MixerSeekBarListener(this, 1));

        SeekBar noiseReductionSeekBar = findViewById(R.id.seekbar_noise_reduction);
        noiseReductionSeekBar.setProgressDrawable(getDrawable(R.drawable.progress));
        noiseReductionSeekBar.setThumb(getDrawable(R.drawable.thumb_vertical));
        // Noise reduction runs in 21 whole steps, from 0 to 20, and starts at 0.
        noiseReductionSeekBar.setMax(20);
        noiseReductionSeekBar.setProgress(0);
        noiseReductionSeekBar.setOnSeekBarChangeListener(new MixerSeekBarListener(this, 2));

        SeekBar balanceSeekBar = findViewById(R.id.seekbar_balance);
        balanceSeekBar.setThumb(getDrawable(R.drawable.thumb_vertical));
        // Balance runs from 0 to 10 and starts at defaultBalance, which is 5 and so centred.
        balanceSeekBar.setMax(10);
        balanceSeekBar.setProgress(defaultBalance);
        balanceSeekBar.setProgressDrawable(getDrawable(R.drawable.progress_balance));
        balanceSeekBar.setOnSeekBarChangeListener(new MixerSeekBarListener(this, 0));
        // Turning off the split track draws each seekbar track as one piece behind its thumb.
        mixerSeekBar.setSplitTrack(false);
        noiseReductionSeekBar.setSplitTrack(false);
        balanceSeekBar.setSplitTrack(false);


        // All three switches start on; the numbers 0, 1 and 2 tell ToggleCheckedListener whether
        // the change came from boost, noise reduction or equalizer.
        SwitchMaterial switchBoost = findViewById(R.id.switch_boost);
        switchBoost.setChecked(true);
        switchBoost.setOnCheckedChangeListener(new ToggleCheckedListener(this, 0));
        SwitchMaterial switchNoiseReduction = findViewById(R.id.switch_noise_reduction);
        switchNoiseReduction.setChecked(true);
        switchNoiseReduction.setOnCheckedChangeListener(new ToggleCheckedListener(this, 1));
        SwitchMaterial switchEqualizer = findViewById(R.id.switch_equalizer);
        switchEqualizer.setChecked(true);
        switchEqualizer.setOnCheckedChangeListener(new ToggleCheckedListener(this, 2));

        // Entry order is phone, headset and Bluetooth microphone, so a spinner position can be
        // used as the microphone index.
        ArrayList items = new ArrayList();
        items.add(getString(R.string.phone_mic));
        items.add(getString(R.string.headset_mic));
        items.add(getString(R.string.bluetooth_mic));
        PresetSpinnerAdapter spinnerAdapter = new PresetSpinnerAdapter(this,this,items, 1);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner microphoneSpinner = findViewById(R.id.spinner_microphone);
        microphoneSpinner.setAdapter(spinnerAdapter);
        microphoneSpinner.setOnItemSelectedListener(new ItemSelectedListener(this, 1));
        microphoneSpinner.setSelection(0);


        // The preset list starts with only the "off" entry; presetIndex, which is 0 at this point,
        // selects it.
        items = new ArrayList();
        items.add(getString(R.string.off));
        presetAdapter = new PresetSpinnerAdapter(this,this,items, 0);
        presetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner presetsSpinner = findViewById(R.id.spinner_preset);
        presetsSpinner.setAdapter(presetAdapter);
        presetsSpinner.setOnItemSelectedListener(new ItemSelectedListener(this, 0));
        presetsSpinner.setSelection(presetIndex);

        // ButtonClickListener tells its buttons apart by number: 0 upgrade, 1 save settings, 2
        // listen, 3 record, 4 folder.
        listenButton = findViewById(R.id.button_listen);
        listenButton.setOnClickListener(new ButtonClickListener(this, 2));

        recordButton = findViewById(R.id.button_record);
        recordButton.setOnClickListener(new ButtonClickListener(this, 3));

        findViewById(R.id.button_folder).setOnClickListener(new ButtonClickListener(this, 4));

        initRecyclerView();

        // isPremium starts false and onCreate never sets it, so the upgrade sheet is built on
        // every creation unless a purchase was acknowledged earlier in this instance.
        if (!isPremium) {
            upgradeSheet = new h_2( this);
            upgradeSheet.setCancelable(true);
            View dialogUpgradeView = getLayoutInflater().inflate(
                    R.layout.bottom_sheet_upgrade, null);
            upgradeSheet.setContentView(dialogUpgradeView);

            items = new ArrayList();

            items.add( new ListEntry(R.drawable.headset_icon,
                    getString(R.string.microphone_selection_title),
                    getString(R.string.microphone_selection_subtitle)));

            items.add(new ListEntry(R.drawable.hearing,
                    getString(R.string.boost_title),
                    getString(R.string.boost_subtitle)));

           items.add(new ListEntry(R.mipmap.ic_audiotrack,
                   getString(R.string.sound_recorder_title),
                   getString(R.string.sound_recorder_subtitle)));

           items.add( new ListEntry(R.mipmap.ic_amplifier,
                   getString(R.string.noise_cancellation_title),
                   getString(R.string.noise_cancellation_subtitle)));

           items.add( new ListEntry(R.drawable.equalizer_settings_icon,
                   getString(R.string.sound_equalizer_title),
                   getString(R.string.sound_equalizer_subtitle)));

            // The same list gets this adapter and a one-pixel divider; the upgrade button uses
            // click mode 0.
            FeatureListAdapter adapter = new FeatureListAdapter(this, items);
            ((FeaturesListView)dialogUpgradeView.findViewById(R.id.listview_features)).setAdapter(adapter);
            ((FeaturesListView)dialogUpgradeView.findViewById(R.id.listview_features)).setDividerHeight(1);
            dialogUpgradeView.findViewById(R.id.button_upgrade).setOnClickListener(new ButtonClickListener(this, 0));
        }

        boolean isServiceRunning = false;
        ActivityManager manager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        // Any running service whose class name matches AudioService counts; from O onward,
        // getRunningServices reports only the caller's own services, which is enough for this
        // check.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
            if (AudioService.class.getName().equals(service.service.getClassName()))
                isServiceRunning = true;

        // A service left over from an earlier session is stopped
        if (isServiceRunning) {
            (serviceIntent = new Intent(this, AudioService.class))
                    .setAction("ACTION_STOP_LISTENING");
            startService(serviceIntent);
        }

        // Starts true so that devices below M, which have no battery-optimization setting, skip
        // the exemption request.
        boolean isAllowedIgnoringPowerOptimizations = true;
        if (i >= Build.VERSION_CODES.M)
            isAllowedIgnoringPowerOptimizations = ((PowerManager)
                    getSystemService(POWER_SERVICE)).isIgnoringBatteryOptimizations
                    (getPackageName());

        // Without the exemption, the system settings request opens with request code 2 and the
        // review is not requested; if no activity handles that intent, or the app is already
        // exempt, the review request runs instead.
        if (!isAllowedIgnoringPowerOptimizations && i >= Build.VERSION_CODES.M)
            try {
                Intent intent = new Intent(
                        "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 2);
            } catch (ActivityNotFoundException e) {
                requestReview();
            }
        else
            requestReview();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // From TIRAMISU onward, registration passes RECEIVER_NOT_EXPORTED, so only broadcasts sent
        // from this app reach the receiver; each path is balanced by the unregister in onPause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            w.d_2.a(this, broadcastReceiver, receiverFilter, null, null, Context.RECEIVER_NOT_EXPORTED);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            w.c_2.a(this, broadcastReceiver, receiverFilter, null, null, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, receiverFilter,    u3.b_2.a0(this) , null);
        }


        // Subscriptions and one-time products are queried on every resume until a purchase grants
        // premium.
        if (!isPremium) {
            final String subscription = "subs";
            queryPurchases(subscription);
            final String oneTime = "inapp";
            queryPurchases(oneTime);
        }

    }

    @Override
    public final void onPause() {
        // This runs before super.onPause to balance the registration in onResume; unregistering a
        // receiver that was never registered would throw IllegalArgumentException.
        unregisterReceiver(broadcastReceiver);
        super.onPause();

    }

    /**
     * The service receives a snapshot of the fields at the moment of the call, so values changed
     * afterwards reach it only through other intents.
     */
    public final void startListening() {
        // Set the service running flag to true
        isServiceRunning = true;

        // Initialize the service intent
        serviceIntent = new Intent(this, AudioService.class);
        serviceIntent.setAction("ACTION_START_LISTENING");

        // Configure the service intent with various settings
        serviceIntent.putExtra("microphonePosition", microphonePosition);
        serviceIntent.putExtra("isRecording", isRecording);
        serviceIntent.putExtra("loudnessGain", loudnessGain);
        serviceIntent.putExtra("leftVolume", leftVolume);
        serviceIntent.putExtra("rightVolume", rightVolume);
        serviceIntent.putExtra("noiseReductionStrength", noiseReductionStrength);
        SwitchMaterial noiseReductionSwitch = findViewById(R.id.switch_noise_reduction);
        // The isChecked extra carries the noise-reduction switch state, not the boost or equalizer
        // switch.
        serviceIntent.putExtra("isChecked", noiseReductionSwitch.isChecked());

        // Start the service based on the Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            w.c_2.b(this, serviceIntent);
        } else {
            startService(serviceIntent);
        }

        // Update the UI for the "listen" button
        listenButton.setImageResource(R.mipmap.round_stop_white);

        // Start the ripple background animation
        RippleBackground rippleBackground = findViewById(R.id.content);
        // The p flag stops the animation from starting twice; the ripple views are made visible
        // before animator q starts.
        if (!rippleBackground.p) {
            for (b_2 view : (ArrayList<b_2>) rippleBackground.t) {
                view.setVisibility(View.VISIBLE);
            }
            rippleBackground.q.start();
            rippleBackground.p = true;
        }

        // Initialize the SeekBar visual elements
        SeekBar seekBarBoost = findViewById(R.id.seekbar_boost);
        // The boost seekbar is moved to a third of the scaled maximum, for example 1500 / 3 = 500,
        // and noise reduction is reset to 0.
        seekBarBoost.setProgress(maxBoostVolume / 3);

        SeekBar seekBarNoiseReduction = findViewById(R.id.seekbar_noise_reduction);
        seekBarNoiseReduction.setProgress(0);
    }

    public final void stopListening() {
        isServiceRunning = false;

        // Recording is stopped first, so the service receives ACTION_STOP_RECORDING before
        // ACTION_STOP_LISTENING.
        stopRecording();

        (serviceIntent = new Intent(this, AudioService.class))
                .setAction("ACTION_STOP_LISTENING");
        startService(serviceIntent);

        visualizerView.setVisibility(View.GONE);
        listenButton.setImageResource(R.mipmap.ic_play);

        RippleBackground content = findViewById(R.id.content);
        // This mirrors the guard in startListening: the animator is ended only when it is running,
        // and the flag is then cleared.
        if (content.p) {
            content.q.end();
            content.p = false;
        }

        // Any exception from disabling or releasing an effect is ignored, and the finally block
        // still clears the field, so a later session never reuses a released effect.
        if (visualizer != null) {
            try {
                visualizer.setEnabled(false);
                visualizer.release();
            } catch (Exception e) {

            } finally {
                visualizer = null;
            }
        }
        if(equalizer!=null){
            try
            {
                equalizer.setEnabled(false);
                equalizer.release();
            }
            catch (Exception ex)
            {
            } finally
            {
                equalizer=null;
            }
        }


        // A review is requested on every stop, including the stop that onDestroy triggers.
        requestReview();
    }

    public final void stopRecording() {
        // Does nothing when no recording is running, so stopListening and onDestroy can call it
        // without first checking the state.
        if (isRecording) {
            isRecording = false;

            // Pending ticks are removed so the counters are not advanced after the reset below.
            if (handler != null && recordRunnable != null) {
                handler.removeCallbacks(recordRunnable);
            }

            recordButton.setCompoundDrawablesWithIntrinsicBounds(null, w.a_2.b(this, R.mipmap.ic_record), null, null);
            recordButton.setText(getString(R.string.record));

            recordedSeconds = 0;
            recordedMinutes = 0;
            recordedHours = 0;

            serviceIntent = new Intent(this, AudioService.class);
            serviceIntent.setAction("ACTION_STOP_RECORDING");
            startService(serviceIntent);
        }
    }

    @Override
    public final void onDestroy() {

        // Destroying the activity sends the stop intents to AudioService and releases the audio
        // effects through stopListening.
        stopListening();
        super.onDestroy();
    }

    // Starts the in-app review request through the Play review service
    public final void requestReview() {
        // The review objects are built once from the application context, or from the activity
        // when that context is null.
        if (reviewManager == null) {
            Context ctx = getApplicationContext();
            if (ctx == null)
                ctx = this;
            reviewManager = new   c0_2(new h3.e_2(ctx));
        }

        h3.e_2 reviewClient = (h3.e_2) reviewManager.h;
        u_2 logger = h3.e_2.c;
        logger.c("requestInAppReview (%s)", reviewClient.b);
        h2.g_2 reviewTask;
        // Without a service connection in reviewClient.a, an error is logged if the PlayCore tag
        // allows it, and the task is built from v1.h_2 instead of contacting a service.
        if (reviewClient.a == null) {
            Object[] args = new Object[0];
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", u_2.d(logger.b,
                        "Play Store app is either not installed or not the official version", args));
            }
            reviewTask = b2.b_2.w(new v1.h_2());
        } else {
            // The completion source is added to the connection's list under lock f, and a c0_2
            // callback is attached to its task.
            h2.c_2 completionSource = new h2.c_2();
            i3.k_2 serviceConnection = reviewClient.a;
            i3.h_2 requestTask = new i3.h_2(reviewClient, completionSource, completionSource, 2);
            synchronized (serviceConnection.f) {
                serviceConnection.e.add(completionSource);
                completionSource.a.a(new c0_2(serviceConnection, 24, completionSource));
            }
            synchronized (serviceConnection.f) {
                // k counts requests; a count that was already above zero before this increment
                // only produces an "Already connected" debug log.
                if (serviceConnection.k.getAndIncrement() > 0) {
                    u_2 connectionLogger = serviceConnection.b;
                    Object[] args = new Object[0];
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", u_2.d(connectionLogger.b, "Already connected to the service.", args));
                    }
                }
            }
            // The bind task carries the request task and is posted to the handler from
            // serviceConnection.a(), so the request runs on that handler's thread.
            i3.h_2 bindTask = new i3.h_2(serviceConnection, completionSource, requestTask, 0);
            serviceConnection.a().post(bindTask);
            reviewTask = completionSource.a;
        }
        // BillingCallbacks is attached to whichever task was produced.
        reviewTask.a(new BillingCallbacks(this));
    }

    public final void initRecyclerView() {
        recentItems = new ArrayList();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(0));
        new androidx.appcompat.widget.k_2(this).a();
        // Long-presses on list rows open this activity's context menu.
        registerForContextMenu(recyclerView);
        findViewById(R.id.button_save_current_setting).setOnClickListener(new ButtonClickListener(this, 1));
    }

    public final void queryPurchases(String type) {
        a_2 client = this.billingClient;
        // Without a billing client, the query is skipped and no callback runs.
        if (client != null) {
            BillingCallbacks callbacks = new BillingCallbacks(this);
            f1.f_2 result;
            int reason;
            // The three failure cases each pick a result and a reason code (2, 50 or 25); the
            // shared tail logs it with type 9 and passes it to the callbacks together with j_2.e.
            if (!client.a()) {
                result = f1.v_2.j;
                reason = 2;
            } else if (TextUtils.isEmpty(type)) {
                s_2.e("BillingClient", "Please provide a valid product type.");
                result = f1.v_2.e;
                reason = 50;
            } else {
                // When g returns a future, the query was submitted with a 30000 ms limit and its
                // result comes back through the callbacks, so the method returns at once.
                if (client.g(new p_2(client, type, callbacks, 1), 30000L,
                        new androidx.appcompat.widget.k_2(client, callbacks, 4), client.c()) != null) {
                    return;
                }
                result = client.e();
                reason = 25;
            }
            client.h(t_2.a(reason, 9, result));
            com.google.android.gms.internal.play_billing.d_2 ignored = f_2.b;
            callbacks.d(result, com.google.android.gms.internal.play_billing.j_2.e);
        }
    }

    /**
     * Only response code 0 with a non-null list is handled; an empty list does nothing, and any
     * other code is ignored.
     */
    public final void y(f1.f_2 billingResult,   List list) {
        if (billingResult.b == 0 &&
                list != null) {
            for (Object obj : list) {
                acknowledgePurchase((Purchase)obj);
            }
        }
    }

    public final void acknowledgePurchase(Purchase purchase) {
        int reason = 2;
        // purchaseState defaults to 1 when absent, and any state other than 4 grants premium; for
        // example, state 1 sets isPremium, while state 4 changes nothing.
        if ((purchase.c.optInt("purchaseState", 1) != 4 ?
                true : false)) {
            isPremium = true;
            Dialog dialog = upgradeSheet;
            if (dialog != null && dialog.isShowing()) {
                upgradeSheet.dismiss();
            }

            JSONObject purchaseJson = purchase.c;
            // acknowledged defaults to true when absent, so only purchases explicitly marked false
            // are acknowledged.
            if (!purchaseJson.optBoolean("acknowledged", true)) {
                a_2 client = this.billingClient;
                // The token comes from "token" with "purchaseToken" as the fallback; optString
                // returns "" rather than null, so a missing token is caught by the empty check
                // below with reason 26.
                String purchaseToken = purchaseJson.optString("token",
                        purchaseJson.optString("purchaseToken"));
                if (purchaseToken == null)
                    throw new IllegalArgumentException("Purchase token must be set");
                u_2 acknowledgePurchaseParams = new u_2(2);
                acknowledgePurchaseParams.b = purchaseToken;
                BillingCallbacks callbacks = new BillingCallbacks(this);
                f1.f_2 result;
                j2_2 logEntry;
                // Failures are logged with type 3: reason 2 when client.a() is false, 26 for an
                // empty token, and 27 when client.l is off.
                if (!client.a()) {
                    result = f1.v_2.j;
                    logEntry = t_2.a(reason, 3, result);
                } else if (TextUtils.isEmpty(acknowledgePurchaseParams.b)) {
                    s_2.e("BillingClient", "Please provide a valid purchase token.");
                    result = f1.v_2.g;
                    reason = 26;
                    logEntry = t_2.a(reason, 3, result);
                } else if (client.l) {
                    // A submitted request returns at once, with its outcome delivered to the
                    // callbacks; a null future logs client.e() with reason 25.
                    if (client.g(new p_2(client, acknowledgePurchaseParams, callbacks, 3), 30000L,
                            new androidx.appcompat.widget.k_2(client, callbacks, 7), client.c()) != null) {
                        return;
                    }
                    logEntry = t_2.a(25, 3, client.e());
                } else {
                    result = f1.v_2.b;
                    reason = 27;
                    logEntry = t_2.a(reason, 3, result);
                }
                // Failures are only logged here, and no result is delivered to the callbacks on
                // these paths.
                client.h(logEntry);
            }
        }
    }


}
