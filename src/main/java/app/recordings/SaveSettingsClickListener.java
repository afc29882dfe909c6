/*
 * Saves the current audio controls as a named preset when the save dialog is confirmed. It reads
 * the trimmed title from the dialog's view. If the title is not empty, it collects the microphone
 * position, boost, balance, noise reduction, preset choice and five band levels from the activity,
 * inserts them as one audio_settings row inside a transaction, reloads the activity's list and
 * shows a toast. With a blank title nothing is written, and the dialog is dismissed in every case.
 */
package app.recordings;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import hearingaid.app.MainActivity;
import hearingaid.app.R;

public final class SaveSettingsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final View view;
    public SaveSettingsClickListener(final MainActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // trim() makes a title of only spaces count as empty, so "  " saves nothing.
        final String title = ((EditText) view.findViewById(R.id.inputFolderName)).getText().toString().trim();

        if (!title.isEmpty()) {

            int microphonePosition;
            int loudness;
            int balance;
            int noiseReductionStrength;

            int presetPosition;
            int firstBand;
            int secondBand;
            int thirdBand;
            int fourthBand;
            int fifthBand;

            // The microphone position comes from a field on the activity rather than from a view.
            microphonePosition = activity.microphonePosition;
            loudness = ((SeekBar) activity.findViewById(R.id.seekbar_boost)).getProgress();
            balance = ((SeekBar) activity.findViewById(R.id.seekbar_balance)).getProgress();
            noiseReductionStrength = ((SeekBar) activity.findViewById(R.id.seekbar_noise_reduction)).getProgress();

            presetPosition = ((Spinner) activity.findViewById(R.id.spinner_preset)).getSelectedItemPosition();
            // The equalizer band sliders carry the view ids 0 to 4
            firstBand = ((VerticalSeekBar) activity.findViewById(0)).getProgress();
            secondBand = ((VerticalSeekBar) activity.findViewById(1)).getProgress();
            thirdBand = ((VerticalSeekBar) activity.findViewById(2)).getProgress();
            fourthBand = ((VerticalSeekBar) activity.findViewById(3)).getProgress();
            fifthBand = ((VerticalSeekBar) activity.findViewById(4)).getProgress();

            final SQLiteDatabase db = new SettingsDatabaseHelper(activity).getWritableDatabase();
            db.beginTransaction();

            try {
                // These keys must match the column names created by SettingsDatabaseHelper; id is
                // autoincremented, so saving the same title twice adds two rows.
                final ContentValues values = new ContentValues();
                values.put("title", title);
                values.put("microphone_position", microphonePosition);
                values.put("loudness_gain", loudness);
                values.put("balance", balance);
                values.put("noise_reduction_strength", noiseReductionStrength);
                values.put("preset_position", presetPosition);
                values.put("first_band_level", firstBand);
                values.put("second_band_level", secondBand);
                values.put("third_band_level", thirdBand);
                values.put("fourth_band_level", fourthBand);
                values.put("fifth_band_level", fifthBand);

                final long result = db.insert("audio_settings", null, values);
                // insert returns -1 on failure, and that result is only logged here.
                if (result == -1) {
                    Log.e("Database", "Error saving data to the database");
                }

                db.setTransactionSuccessful();
            } finally {
                // The finally block ends the transaction and closes the database even if the
                // insert throws; without setTransactionSuccessful, ending the transaction rolls it
                // back.
                db.endTransaction();
                db.close();
            }

            activity.initRecyclerView();

            Toast.makeText(activity, "Saved successfully.", Toast.LENGTH_LONG).show();
        }

        dialog.dismiss();
    }
}
