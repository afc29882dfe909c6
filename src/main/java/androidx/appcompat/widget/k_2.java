/*
 * Objects built by the two activity constructors are used through a(), which empties that
 * activity's list, refills it from storage and installs a fresh adapter on its RecyclerView.
 * Objects built with a billing client are used through run(), which hands a fixed empty result to
 * callbacks. a() only tells kind 0 from every other kind, so any nonzero kind reaches the
 * recordings branch. run() acts only for kinds 4 and 5, so for kinds 0 and 1 it does nothing.
 */
package androidx.appcompat.widget;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Arrays;

import app.recordings.AudioPreset;
import app.recordings.BillingCallbacks;
import app.recordings.RecordingAdapter;
import app.recordings.RecordingItem;
import app.recordings.SettingsAdapter;
import app.recordings.SettingsDatabaseHelper;
import hearingaid.app.MainActivity;
import hearingaid.app.RecordingsActivity;

/**
 * a() reloads a list: MainActivity's saved settings from audio_settings, or RecordingsActivity's
 * recordings from the files directory. Built with a billing client it is the time-out of a billing
 * call: kind 4 a purchases query, 5 a product details query, 7 an acknowledgement.
 */
public final class k_2 implements Runnable {
    /**
     * MainActivity for kind 0, RecordingsActivity for kind 1; a() casts it by kind, so the two
     * must match.
     */
    public final Object target;
    /**
     * Null from the two activity constructors; only kinds 4 and 5 dereference it in run().
     */
    public final BillingCallbacks callbacks;
    public final int kind;

    public k_2(final MainActivity activity) {
        this(activity, null, 0);
    }

    public k_2(final RecordingsActivity activity) {
        this(activity, null, 1);
    }

    public k_2(final Object target, final BillingCallbacks callbacks, final int kind) {
        this.target = target;
        this.callbacks = callbacks;
        this.kind = kind;
    }

    public void a() {
        if (kind == 0) {
            final MainActivity activity = (MainActivity) target;
            // Cleared first, so a reload replaces the rows instead of appending duplicates.
            activity.recentItems.clear();
            final SQLiteDatabase database = new SettingsDatabaseHelper(activity).getReadableDatabase();
            // All columns, sorted by the id column, so rows keep the same order on every reload.
            final Cursor cursor = database.query("audio_settings", null, null, null, null, null, "id");
            while (cursor.moveToNext()) {
                final int[] bandLevels = new int[5];
                // The column name is built per band: band 2 reads third_band_level.
                for (int band = 0; band < 5; band++) {
                    // getColumnIndexOrThrow throws IllegalArgumentException for an absent column,
                    // so the table must have every column named in this loop.
                    bandLevels[band] = cursor.getInt(cursor.getColumnIndexOrThrow(
                            new String[]{"first", "second", "third", "fourth", "fifth"}[band] + "_band_level"));
                }
                activity.recentItems.add(new AudioPreset(
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("microphone_position")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("loudness_gain")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("balance")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("noise_reduction_strength")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("preset_position")),
                        bandLevels));
            }
            // The presets already hold the values read from the cursor, so both can be closed
            // before the adapter is built.
            cursor.close();
            database.close();
            // A new adapter over the same list object on every reload.
            activity.settingsAdapter = new SettingsAdapter(activity, activity.recentItems, activity);
            activity.recyclerView.setAdapter(activity.settingsAdapter);
        } else {
            final RecordingsActivity activity = (RecordingsActivity) target;
            activity.recordingItems.clear();
            // Only names ending in .wav are listed; other files in the directory are ignored.
            final String[] names = activity.getFilesDir().list((dir, name) -> name.endsWith(".wav"));
            // AudioService names recordings Recording_ plus a fixed-width date and time, so string
            // order is time order, oldest first.
            Arrays.sort(names);
            for (final String name : names) {
                activity.recordingItems.add(new RecordingItem(name));
            }
            // The old adapter's player is let go before that adapter is replaced; otherwise the
            // player and its progress ticks would outlive the adapter that owns them.
            activity.releasePlayer();
            activity.adapter = new RecordingAdapter(activity, activity.recordingItems, activity);
            activity.recyclerView.setAdapter(activity.adapter);
        }
    }

    @Override
    public void run() {
        // Only the billing kinds act here; kinds 0 and 1 fall into default.
        switch (kind) {
            case 4:
                callbacks.d(f1.v_2.k, com.google.android.gms.internal.play_billing.j_2.e);
                break;
            case 5:
                // A new empty list on each call, so no list is shared between time-outs.
                callbacks.c(f1.v_2.k, new java.util.ArrayList());
                break;
            default:
                // An acknowledgement that timed out has nothing to report; the next query retries it.
                break;
        }
    }
}
