/*
 * Handles dialog button presses by action code. Every code except 1 just dismisses the dialog.
 * Code 1 deletes a saved settings row for the chosen recent item.
 */
package app.recordings;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import hearingaid.app.MainActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener
{
    public final int action;
    public final Object target;

    public DialogButtonListener(int action,Object target)
    {
        this.action = action;
        this.target = target;
    }

    @Override public final void onClick(DialogInterface dialogInterface,int position)
    {
        String selectedItemTitle;
        SQLiteDatabase database;

        switch (action)
        {
            case 0:
            case 2:
                dialogInterface.dismiss();
                break;

            case 1:
                // For action 1, target's h is cast to MainActivity and target's g indexes
                // recentItems. The delete matches on title, so every audio_settings row with that
                // title is removed, duplicates included. A new k_2 built from the activity then
                // has a() called.
                selectedItemTitle = ((AudioPreset)((MainActivity)((d.j_2)target).h).recentItems.get(((d.j_2)target).g)).title;
                database = new SettingsDatabaseHelper((MainActivity)((d.j_2)target).h).getWritableDatabase();

                database.delete("audio_settings","title = ?",new String[]{selectedItemTitle});
                database.close();

                new androidx.appcompat.widget.k_2((MainActivity)((d.j_2)target).h).a();
                break;

            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
