/*
 * Checks the saved-settings list of the main screen. The current controls are saved under a name
 * into the audio_settings table, and saved rows are applied, renamed and deleted through a per-row
 * item dialog. Helpers click buttons and dialog buttons as a user would and idle the main looper
 * after each step, so posted work has run before anything is asserted. shown() reads the screen
 * and rows() reads the database in one shared column order, so the two compare directly.
 */
package hearingaid.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.recordings.SettingsDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SavedSettingsTest {
    final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * host.deliver() is called right after the listen click. The tests listen before saving
     * because a save before the first listen only shows a toast.
     */
    MainActivity listen(MainActivity a) {
        a.findViewById(R.id.button_listen).performClick();
        host.deliver();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types the name (null keeps the offered one) into the name dialog and taps Save; gives the offered one. */
    static String type(String name) {
        EditText input = dialog().findViewById(R.id.inputFolderName);
        String offered = input.getText().toString();
        if (name != null) {
            input.setText(name);
        }
        ok();
        return offered;
    }

    static void ok() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String save(MainActivity a, String name) {
        a.findViewById(R.id.button_save_current_setting).performClick();
        return type(name);
    }

    /** Taps the name of row i and picks Apply (0), Rename (1) or Delete (2). */
    static void tap(MainActivity a, int i, int item) {
        row(a, i).findViewById(R.id.nameView).performClick();
        shadowOf(dialog()).clickOnItem(item);
        idle();
    }

    static ViewGroup row(MainActivity a, int i) {
        return (ViewGroup) a.recyclerView.getChildAt(i);
    }

    static int[] controls = {R.id.seekbar_boost, R.id.seekbar_balance, R.id.seekbar_noise_reduction};

    /**
     * Microphone and preset are set first, and the idle lets their selection callbacks run before
     * any bar is set. The values then go in order: boost, balance and noise reduction, then bands
     * 0 to 4, whose seek bars have ids 0 to 4 (i - 3). values needs at least 8 entries. For
     * example, values[3] = 100 goes to the bar with id 0.
     */
    static void set(MainActivity a, int mic, int preset, int... values) {
        ((Spinner) a.findViewById(R.id.spinner_microphone)).setSelection(mic);
        ((Spinner) a.findViewById(R.id.spinner_preset)).setSelection(preset);
        idle();
        for (int i = 0; i < 8; i++) {
            ((SeekBar) a.findViewById(i < 3 ? controls[i] : i - 3)).setProgress(values[i]);
        }
    }

    /** What the screen shows, in the order of an audio_settings row. */
    static String shown(MainActivity a) {
        // For set(a, 1, 2, 800, 3, 7, 100, 200, 1800, 2400, 3000) this gives
        // 1,800,3,7,2,100,200,1800,2400,3000: microphone, the three controls, preset, then the
        // bands.
        StringBuilder s = new StringBuilder().append(((Spinner) a.findViewById(R.id.spinner_microphone)).getSelectedItemPosition());
        for (int id : controls) {
            s.append(',').append(((SeekBar) a.findViewById(id)).getProgress());
        }
        s.append(',').append(((Spinner) a.findViewById(R.id.spinner_preset)).getSelectedItemPosition());
        for (int band = 0; band < 5; band++) {
            s.append(',').append(((SeekBar) a.findViewById(band)).getProgress());
        }
        return s.toString();
    }

    static List<String> rows(MainActivity a) {
        List<String> rows = new ArrayList<>();
        // Rows come in id order, which is save order. Column 1 is the title and every later column
        // is read as an int, the first after a colon and the rest after commas, so a row reads
        // PRESETS 1:1,800,... in shown()'s order.
        try (SQLiteDatabase db = new SettingsDatabaseHelper(a).getReadableDatabase();
             Cursor c = db.query("audio_settings", null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                StringBuilder s = new StringBuilder(c.getString(1));
                for (int i = 2; i < c.getColumnCount(); i++) {
                    s.append(i == 2 ? ":" : ",").append(c.getInt(i));
                }
                rows.add(s.toString());
            }
        }
        return rows;
    }

    static List<String> titles(MainActivity a) {
        return rows(a).stream().map(r -> r.split(":")[0]).toList();
    }

    static String name(MainActivity a, int i) {
        return ((TextView) row(a, i).findViewById(R.id.nameView)).getText().toString();
    }

    static int icon(MainActivity a, int i) {
        ImageView icon = row(a, i).findViewById(R.id.iconView);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void saveStoresTheCurrentSettings() {
        MainActivity a = listen(host.premium().open());
        set(a, 1, 2, 800, 3, 7, 100, 200, 1800, 2400, 3000);
        // With no saved rows the dialog offers PRESETS 1, and passing null keeps it.
        assertEquals("PRESETS 1", save(a, null));
        assertEquals(List.of("PRESETS 1:" + shown(a)), rows(a));
        assertEquals("PRESETS 1", name(a, 0));
    }

    @Test
    public void applySetsTheControlsAndTheCheckIcon() {
        MainActivity a = listen(host.premium().open());
        set(a, 1, 2, 800, 3, 7, 100, 200, 1800, 2400, 3000);
        String first = shown(a);
        save(a, "Quiet");
        set(a, 0, 1, 400, 8, 2, 1500, 1500, 1500, 1500, 1500);
        save(a, "Loud");
        row(a, 0).findViewById(R.id.nameView).performClick();
        assertArrayEquals(new String[]{"Apply", "Rename", "Delete"}, shadowOf(dialog()).getItems());
        tap(a, 0, 0);
        assertEquals(first, shown(a));
        assertEquals(1, a.microphonePosition);
        // A band bar's progress reaches the equalizer as progress - 1500, so the saved 100 gives
        // -1400 on band 0.
        assertEquals(100 - 1500, a.equalizer.getBandLevel((short) 0));
        assertEquals(R.mipmap.ic_done, icon(a, 0));
        assertEquals(R.drawable.settings, icon(a, 1));
    }

    @Test
    public void renameRenamesEveryRowOfThatTitle() {
        MainActivity a = listen(host.premium().open());
        save(a, "Cafe");
        save(a, "Home");
        // Saving a title that already exists adds a second row rather than replacing the first.
        save(a, "Cafe");
        tap(a, 2, 1);
        // The dialog offers the current title, and every row with that title is renamed, not just
        // the tapped one; rows keep their id order.
        assertEquals("Cafe", type("Street"));
        assertEquals(List.of("Street", "Home", "Street"), titles(a));
        assertEquals("Street", name(a, 0));
    }

    @Test
    public void deleteAsksThenRemovesEveryRowOfThatTitle() {
        MainActivity a = listen(host.premium().open());
        save(a, "Cafe");
        save(a, "Home");
        save(a, "Cafe");
        tap(a, 0, 2);
        // Choosing Delete only asks, and nothing is removed until the confirmation's positive
        // button is clicked.
        assertEquals(3, rows(a).size());
        ok();
        assertEquals(List.of("Home"), titles(a));
        assertEquals(1, a.recyclerView.getChildCount());
        assertEquals("Home", name(a, 0));
    }

    @Test
    public void namesAndFirstListen() {
        host.premium();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = first.get();
        a.findViewById(R.id.button_save_current_setting).performClick();
        // Before the first listen, save shows this toast and opens no dialog.
        assertEquals("TAP PLAY FIRST", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        listen(a);
        // A blank name closes the dialog without storing anything.
        assertEquals("PRESETS 1", save(a, " "));
        assertFalse(dialog().isShowing());
        assertEquals(List.of(), rows(a));
        save(a, "Presets 1");
        // With one row titled Presets 1 already stored, the next offered name is PRESETS 2.
        assertEquals("PRESETS 2", save(a, null));
        tap(a, 0, 1);
        // A blank rename leaves the title as it was.
        type("  ");
        assertEquals(List.of("Presets 1", "PRESETS 2"), titles(a));
        first.pause().stop().destroy();
        // A fresh activity reads the saved rows back, and Apply works on it before any listen.
        MainActivity again = host.open();
        assertEquals(2, again.recyclerView.getChildCount());
        assertEquals("PRESETS 2", name(again, 1));
        tap(again, 1, 0);
        assertEquals(R.mipmap.ic_done, icon(again, 1));
    }

    @Test
    public void applyBeforeFirstListenKeepsThePresetForTheEqualizer() {
        host.premium();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = listen(first.get());
        ((Spinner) a.findViewById(R.id.spinner_preset)).setSelection(2);
        idle();
        save(a, "Evening");
        listen(a);
        first.pause().stop().destroy();
        MainActivity again = host.open();
        tap(again, 0, 0);
        // When Apply runs before the first listen, the preset index is kept. The next listen then
        // selects that preset, and the equalizer's band 0 reads 400.
        assertEquals(2, again.presetIndex);
        listen(again);
        idle();
        assertEquals("Jazz", ((Spinner) again.findViewById(R.id.spinner_preset)).getSelectedItem());
        assertEquals(400, again.equalizer.getBandLevel((short) 0));
    }
}
