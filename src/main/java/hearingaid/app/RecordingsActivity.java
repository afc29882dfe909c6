/*
 * onCreate puts a RecyclerView inside a ScrollView and calls k_2.a(), which fills recordingItems
 * and installs the adapter. The menu is then built from adapter.selectionMode and hasSelection.
 * Every handled menu action ends with invalidateOptionsMenu, so the labels are rebuilt. Deleting
 * reloads the whole list from disk instead of removing rows one by one.
 */
package hearingaid.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;

import androidx.appcompat.widget.k_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.recordings.RecordingAdapter;
import app.recordings.RecordingItem;
import app.recordings.RecordingsHost;

import d.n;

/**
 * Lists the recordings in the files directory. The options menu switches selection mode and, while a
 * row is checked, deletes the checked recordings.
 */
public class RecordingsActivity extends n implements RecordingsHost {
    public static final int MENU_SELECT = 1;
    public static final int MENU_DELETE = 2;

    /**
     * Shared with the adapter; k_2.a() clears and refills this same list and never replaces it.
     */
    public final List recordingItems = new ArrayList();
    public boolean hasSelection = false;
    public RecyclerView recyclerView;
    public RecordingAdapter adapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        final ScrollView scrollView = new ScrollView(this);
        scrollView.addView(recyclerView);
        setContentView(scrollView);
        // Must run here: onCreateOptionsMenu reads adapter, which stays null until this call.
        new k_2(this).a();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, MENU_SELECT, Menu.NONE, adapter.selectionMode ? "Done" : "Select");
        if (hasSelection) {
            menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, "Delete");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == MENU_SELECT) {
            // New rows start unchecked, so the selection starts over with the mode.
            adapter.selectionMode = !adapter.selectionMode;
            clearSelection();
            adapter.notifyDataSetChanged();
        } else if (item.getItemId() == MENU_DELETE) {
            // A file whose delete fails stays on disk and shows up again after the reload below.
            for (final RecordingItem recording : (List<RecordingItem>) recordingItems) {
                if (recording.selected) {
                    new File(getFilesDir(), recording.fileName).delete();
                }
            }
            // k_2.a() installs a new adapter, so the mode is read from the old adapter before the
            // reload and set on the new one after it.
            final boolean selectionMode = adapter.selectionMode;
            clearSelection();
            new k_2(this).a();
            adapter.selectionMode = selectionMode;
            adapter.notifyDataSetChanged();
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Rebuilds the menu, so Select/Done and the Delete item match the new state.
        invalidateOptionsMenu();
        return true;
    }

    /**
     * Unchecks every row and hides Delete at the next menu rebuild.
     */
    public void clearSelection() {
        for (final RecordingItem recording : (List<RecordingItem>) recordingItems) {
            recording.selected = false;
        }
        hasSelection = false;
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /** Stops and lets go of the adapter's player, before the screen closes or the adapter is replaced. */
    public void releasePlayer() {
        if (adapter != null && adapter.player != null) {
            // Pending progress ticks are removed first, so none of them runs against the released
            // player.
            adapter.handler.removeCallbacks(adapter.progressUpdater);
            adapter.player.release();
            // Null marks the player as gone: the check above skips it next time, and
            // ProgressTicker stops posting itself.
            adapter.player = null;
        }
    }
}
