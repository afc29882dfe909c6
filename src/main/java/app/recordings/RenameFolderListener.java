/*
 * Renames a saved settings entry when the dialog's button is pressed. It reads the trimmed name,
 * and inside one transaction updates the title of every audio_settings row that has the preset's
 * current title. It then rebuilds the activity's list and shows a toast. A blank name skips all of
 * this, and the dialog is dismissed in every case.
 */
package app.recordings;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import hearingaid.app.MainActivity;
import hearingaid.app.R;

public final class RenameFolderListener implements DialogInterface.OnClickListener
{
    public final d.j_2 dialog;
    public final View inputView;
    public final AudioPreset preset;

    public RenameFolderListener(d.j_2 dialog,View view,AudioPreset preset)
    {
        this.dialog = dialog;
        this.inputView = view;
        this.preset = preset;
    }

    @Override public final void onClick(DialogInterface dialogInterface,int position)
    {
        String newFolderName = ((EditText)inputView.findViewById(R.id.inputFolderName))
                .getText().toString().trim();

        if (!newFolderName.isEmpty())
        {
            // dialog.h is cast to MainActivity to open the database and, later, to refresh the
            // list and show the toast.
            SQLiteDatabase database = new SettingsDatabaseHelper((MainActivity)dialog.h)
                    .getWritableDatabase();

            database.beginTransaction();
            try
            {
                ContentValues values = new ContentValues();

                values.put("title",newFolderName);

                // When no row matches, the miss is logged but the transaction is still committed.
                int rowsUpdated = database.update("audio_settings",values,"title = ?",new String[]{preset.title});
                if (rowsUpdated == 0)
                {
                    Log.e("Database", "No matching rows found for title: " + preset.title);
                }
                // setTransactionSuccessful sits inside try, so an exception from update leaves the
                // transaction unmarked and endTransaction rolls it back. The database is closed in
                // both cases.
                database.setTransactionSuccessful();
            }
            finally
            {
                database.endTransaction();
                database.close();
            }

            ((MainActivity)dialog.h).initRecyclerView();

            // The toast appears even when no rows were updated.
            Toast.makeText((MainActivity)dialog.h, "Renamed successfully.", Toast.LENGTH_LONG).show();
        }
        dialogInterface.dismiss();
    }
}
