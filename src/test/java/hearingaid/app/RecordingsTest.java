/*
 * Drives the recordings screen under Robolectric. Each test writes WAV files into the app's files
 * dir and opens the screen through the main screen's folder button. It then checks the rows, the
 * adapter's player, the share intent and deletion. The files are written before open(), and the
 * first test opens a second time to see the files it added. Rows are found by child index of the
 * activity's recyclerView, and playback time moves with the main looper's clock.
 */
package hearingaid.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {
    /** A mono 16-bit 8 kHz WAV of the given length in the files dir; Robolectric's player is told its duration. */
    static File wav(String name, int seconds) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The standard 44-byte PCM WAV header: a RIFF size of 36 plus the data size, a 16-byte
        // format chunk (PCM 1, one channel, 8000 samples/s, 16000 bytes/s, block align 2, 16
        // bits), then the data size. For 5 seconds that is 80000 data bytes, a RIFF size of 80036
        // and a file of 80044 bytes.
        header.put("RIFF".getBytes()).putInt(36 + seconds * 16000).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(seconds * 16000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(new byte[seconds * 16000]);
        }
        // Robolectric's MediaPlayer does not decode the file, so this registers the path's
        // duration, seconds * 1000 ms, with a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        return file;
    }

    static RecordingsActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_folder).performClick();
        // The intent that the folder button started is handed to buildActivity, so the recordings
        // screen gets the same extras it would get on a device.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(RecordingsActivity.class, intent).setup().get();
    }

    static View row(RecordingsActivity activity, int position, int id) {
        // The position works as a child index because this RecyclerView keeps one child view per
        // item, in item order.
        return activity.recyclerView.getChildAt(position).findViewById(id);
    }

    static String text(RecordingsActivity activity, int position, int id) {
        return ((TextView) row(activity, position, id)).getText().toString();
    }

    @Test
    public void listShowsNameDurationAndDate() throws Exception {
        assertEquals(0, open().recyclerView.getChildCount());
        wav("b.wav", 75).setLastModified(1699964000000L);
        wav("a.wav", 3);
        RecordingsActivity activity = open();
        assertEquals(2, activity.recyclerView.getChildCount());
        assertEquals("a.wav", text(activity, 0, R.id.titleView));
        // Durations print as mm:ss of the registered length, so 3 s gives 00:03 and 75 s gives
        // 01:15.
        assertEquals("00:03", text(activity, 0, R.id.durationView));
        assertEquals("b.wav", text(activity, 1, R.id.titleView));
        assertEquals("01:15", text(activity, 1, R.id.durationView));
        assertEquals("Nov 14, 2023", text(activity, 1, R.id.dateView));
    }

    @Test
    public void playFollowsSeeksStopsAndEnds() throws Exception {
        wav("a.wav", 5);
        RecordingsActivity activity = open();
        ImageButton play = (ImageButton) row(activity, 0, R.id.playButton);
        View player = row(activity, 0, R.id.layout_player);
        SeekBar seekBar = (SeekBar) row(activity, 0, R.id.seekBar);
        // The first click on a stopped row creates and starts the adapter's player, shows that
        // row's player layout and swaps in the pause icon. It also sizes the seek bar in
        // milliseconds, so 5 s gives a max of 5000.
        play.performClick();
        assertTrue(activity.adapter.player.isPlaying());
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(R.mipmap.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals(5000, seekBar.getMax());
        assertEquals("00:05", text(activity, 0, R.id.textview_total_duration));
        // Moving the clock 2 s advances both the playback and the posted progress updates. The
        // check accepts any value from 1000 to 2000, so it does not depend on how often progress
        // is posted.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        int shown = seekBar.getProgress();
        assertTrue(shown >= 1000 && shown <= 2000);
        assertEquals("00:0" + shown / 1000, text(activity, 0, R.id.textview_current_duration));
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 4000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4000, activity.adapter.player.getCurrentPosition());
        // From 4000 ms, another 2 s passes the 5000 ms end. Completion then leaves the player
        // null, hides the layout and brings back the play icon.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(activity.adapter.player);
        assertEquals(View.GONE, player.getVisibility());
        assertEquals(R.mipmap.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        // The first click starts a new player and the second stops it, which again leaves the
        // player null and the layout hidden.
        play.performClick();
        play.performClick();
        assertNull(activity.adapter.player);
        assertEquals(View.GONE, player.getVisibility());
    }

    @Test
    public void shareSendsAReadableContentUri() throws Exception {
        File file = wav("a.wav", 1);
        RecordingsActivity activity = open();
        row(activity, 0, R.id.shareButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://hearingaid.app.provider/recordings/a.wav", uri.toString());
        // Reading through the content resolver goes through the provider's openFile, so this
        // checks that the URI resolves to the written bytes.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void deleteRemovesTheFileAndReleasesThePlayer() throws Exception {
        wav("a.wav", 5);
        File b = wav("b.wav", 1);
        RecordingsActivity activity = open();
        row(activity, 0, R.id.playButton).performClick();
        MediaPlayer playing = activity.adapter.player;
        row(activity, 1, R.id.deleteButton).performClick();
        assertFalse(b.exists());
        assertEquals(1, activity.recyclerView.getChildCount());
        assertEquals("a.wav", text(activity, 0, R.id.titleView));
        // The player is released (END state) even though the deleted row is not the one playing.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
    }

    @Test
    public void selectionModeDeletesTheCheckedRows() throws Exception {
        File a = wav("a.wav", 1);
        File b = wav("b.wav", 1);
        File c = wav("c.wav", 1);
        RecordingsActivity activity = open();
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals(1, menu.size());
        activity.onOptionsItemSelected(menu.getItem(0));
        assertEquals(View.VISIBLE, row(activity, 0, R.id.checkBox).getVisibility());
        assertEquals(View.GONE, row(activity, 0, R.id.playButton).getVisibility());
        assertEquals(View.GONE, row(activity, 0, R.id.shareButton).getVisibility());
        assertEquals(View.GONE, row(activity, 0, R.id.deleteButton).getVisibility());
        // Row 0 is checked, and row 2 is checked and then unchecked, so only a.wav stays selected.
        row(activity, 0, R.id.checkBox).performClick();
        row(activity, 2, R.id.checkBox).performClick();
        row(activity, 2, R.id.checkBox).performClick();
        // Idle so the menu rebuild requested by the check change has run. With a row checked, the
        // menu grows to two items by adding delete.
        shadowOf(Looper.getMainLooper()).idle();
        menu = shadowOf(activity).getOptionsMenu();
        assertEquals(2, menu.size());
        activity.onOptionsItemSelected(menu.findItem(RecordingsActivity.MENU_DELETE));
        assertFalse(a.exists());
        assertTrue(b.exists() && c.exists());
        assertEquals(2, activity.recyclerView.getChildCount());
        assertEquals(View.VISIBLE, row(activity, 0, R.id.checkBox).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(activity).getOptionsMenu().size());
        row(activity, 0, R.id.checkBox).performClick();
        // A RoboMenuItem that carries only the id is enough, so the activity dispatches on the
        // item id. Choosing select again leaves selection mode.
        activity.onOptionsItemSelected(new RoboMenuItem(RecordingsActivity.MENU_SELECT));
        assertEquals(View.VISIBLE, row(activity, 0, R.id.playButton).getVisibility());
        assertEquals(View.GONE, row(activity, 0, R.id.checkBox).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(activity).getOptionsMenu().size());
        // Leaving selection mode with b.wav checked does not delete it.
        assertTrue(b.exists());
    }

}
