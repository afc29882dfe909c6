package hearingaid.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListeningTest {
    final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void listenPlaysTheMicrophone() throws Exception {
        MainActivity activity = host.premium().open();
        assertTrue(activity.isPremium);
        activity.findViewById(R.id.button_listen).performClick();
        AudioService service = host.deliver();
        assertTrue(activity.isServiceRunning);
        assertEquals(View.VISIBLE, activity.visualizerView.getVisibility());
        host.speak((short) 1000, (short) -2000);
        byte[] heard = host.hear(8);
        assertArrayEquals(new byte[]{(byte) 0xE8, 0x03, (byte) 0xE8, 0x03, 0x30, (byte) 0xF8, 0x30, (byte) 0xF8}, heard);
        assertEquals(5, ((android.view.ViewGroup) activity.findViewById(R.id.layout_equalizer)).getChildCount());
    }
}
