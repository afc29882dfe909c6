/*
 * Dispatches clicks on MainActivity's buttons using an action code fixed at construction. Code 0
 * starts the purchase flow, 1 opens a dialog to save the current settings under a fresh numbered
 * name, 2 toggles listening, 3 toggles recording, and any other code opens RecordingsActivity.
 * Actions 2 and 3 first show the upgrade sheet to non-premium users. They call v.d_2.b1 with
 * RECORD_AUDIO and code 1 when u3.b_2.p does not return PERMISSION_GRANTED. Most branches read and
 * change shared flags on the activity, such as isServiceRunning and isRecording.
 */
package app.recordings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import hearingaid.app.AudioService;
import hearingaid.app.MainActivity;
import hearingaid.app.R;
import hearingaid.app.RecordingsActivity;

import java.util.List;

public final class ButtonClickListener implements View.OnClickListener
{
    public final int action;
    public final MainActivity activity;

    public ButtonClickListener(MainActivity activity,int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override public final void onClick(View view)
    {
        View dialogView;

        switch (action)
        {
            case 0:
                MainActivity.launchBillingFlow(activity);
                break;

            case 1:
                // The save dialog is offered only once isFirstLaunch is false. Until then a toast
                // tells the user to tap play.
                if (!activity.isFirstLaunch)
                {
                    dialogView = activity.getLayoutInflater().inflate(R.layout.layout_dialog,null,false);

                    // The base name is the settings label with its possessive word removed in
                    // several languages, followed by a space, so "My Presets" becomes "Presets ".
                    // Numbering starts at 1.
                    String baseName = activity.getString(R.string.settings).replace("My ","")
                            .replace("Mis ","").replace("Minhas ","")
                            .replace("Meine ","").replace("Мои ","") + " ";
                    String newFolderName = baseName + 1;
                    int suffixNumber = 1;
                    boolean nameTaken = true;

                    // Titles are compared trimmed and ignoring case, in list order, and each match
                    // bumps the suffix; the list is read again until a pass finds no match. For
                    // example, "Presets 2" then "Presets 1" give "Presets 3".
                    while (nameTaken)
                    {
                        nameTaken = false;
                        for (AudioPreset preset:(List<AudioPreset>)activity.recentItems)
                            if (preset.title.trim().equalsIgnoreCase(newFolderName.trim()))
                            {
                                suffixNumber++;
                                newFolderName = baseName + suffixNumber;
                                nameTaken = true;
                            }
                    }

                    ((EditText)dialogView.findViewById(R.id.inputFolderName))
                            .setText(newFolderName.toUpperCase());

                    ((EditText)dialogView.findViewById(R.id.inputFolderName))
                            .setTypeface(Typeface.createFromAsset(activity.getAssets(),"bahnschrift.ttf"));

                    // The dialog shows the inflated view. Save passes that view to
                    // SaveSettingsClickListener so it can read the typed name. Cancel uses
                    // DialogButtonListener action 3, which reaches its default branch and
                    // dismisses.
                    d.j_2 builder = new d.j_2(activity,R.style.AlertDialogTheme);
                    d.g_2 params = (d.g_2)builder.h;
                    params.m = dialogView;

                    params.f = activity.getString(R.string.save);
                    params.g = new SaveSettingsClickListener(activity,dialogView);

                    params.h = activity.getString(R.string.cancel);
                    params.i = new DialogButtonListener(3,activity);

                    builder.a().show();

                    // Focus is requested after show() so the name field is active when the dialog
                    // appears.
                    dialogView.findViewById(R.id.inputFolderName).requestFocus();
                }
                else
                {
                    Toast.makeText(activity.getApplicationContext(),"TAP PLAY FIRST",Toast.LENGTH_LONG).show();
                }
                break;

            case 2:
                if (!activity.isPremium)
                {
                    activity.upgradeSheet.show();
                }
                else if (u3.b_2.p(activity,Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                {
                    v.d_2.b1(activity,new String[]{Manifest.permission.RECORD_AUDIO},1);
                }
                else
                {
                    // The same button stops listening while the service runs and starts it
                    // otherwise.
                    if (activity.isServiceRunning)
                    {
                        activity.stopListening();
                    }
                    else
                    {
                        activity.startListening();
                    }
                }
                break;

            case 3:
                if (!activity.isPremium)
                {
                    activity.upgradeSheet.show();
                }
                else if (u3.b_2.p(activity,Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                {
                    v.d_2.b1(activity,new String[]{Manifest.permission.RECORD_AUDIO},1);
                }
                else
                {
                    // If the service runs and is already recording, recording stops and the method
                    // returns. If the service is not running, isRecording is set before
                    // startListening, so listening starts with the flag already true.
                    if (activity.isServiceRunning)
                    {
                        if (activity.isRecording)
                        {
                            activity.stopRecording();
                            return;
                        }
                    }
                    else
                    {
                        activity.isRecording = true;
                    }

                    if (activity.isServiceRunning)
                    {
                        // While the service runs, ACTION_START_RECORDING is sent. A ProgressTicker
                        // of kind 14 is posted after 1000 ms and kept in recordRunnable, and the
                        // button icon changes to stop.
                        activity.serviceIntent = new Intent(activity, AudioService.class);
                        activity.serviceIntent.setAction("ACTION_START_RECORDING");
                        activity.startService(activity.serviceIntent);
                        activity.isRecording = true;

                        activity.handler = new Handler();
                        activity.handler.postDelayed(activity.recordRunnable = new ProgressTicker(14,activity),1000);
                        activity.recordButton.setCompoundDrawablesWithIntrinsicBounds(null,
                                w.a_2.b(activity,R.mipmap.round_stop_white),null,null);
                    }
                    else
                    {
                        activity.isRecording = true;
                        activity.startListening();
                    }
                }
                break;

            default:
                // Any action code other than 0 to 3 opens the recordings screen.
                activity.startActivity(new Intent(activity, RecordingsActivity.class));
                break;
        }
    }
}
