/*
 * Opens audio_settings.db at schema version 1 and creates the audio_settings table the first time
 * the database is opened.
 */
package app.recordings;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import hearingaid.app.MainActivity;

public final class SettingsDatabaseHelper extends SQLiteOpenHelper {
    public SettingsDatabaseHelper(final MainActivity activity) {
        super(activity, "audio_settings.db", null, 1);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // These column names are the keys SaveSettingsClickListener puts in its ContentValues;
        // renaming one side alone makes its inserts fail.
        db.execSQL(
            "CREATE TABLE audio_settings ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "title TEXT, "
                + "microphone_position INTEGER, "
                + "loudness_gain INTEGER, "
                + "balance INTEGER, "
                + "noise_reduction_strength INTEGER, "
                + "preset_position INTEGER, "
                + "first_band_level INTEGER, "
                + "second_band_level INTEGER, "
                + "third_band_level INTEGER, "
                + "fourth_band_level INTEGER, "
                + "fifth_band_level INTEGER);"
        );
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }
}
