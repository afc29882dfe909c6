/*
 * Builds the main screen under native graphics, so its views are measured and really drawn. It
 * walks the view tree depth first and prints every visible view that has an id. It then paints the
 * first child of the content layout onto a bitmap and saves it as a PNG. Views without an id are
 * not printed, but their children are, at the same indent.
 */
package hearingaid.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: opens MainActivity as a user would, prints each visible control of the
 * main screen with its text or value, and writes a screenshot of the whole screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // visible() attaches the window, so layout runs and the page gets the non-zero size that
        // createBitmap needs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Main screen of " + activity.getString(R.string.app_name) + ":");
        print(content, "  ");

        View page = ((ViewGroup) content).getChildAt(0);
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is filled with the app colour first, so parts the page leaves transparent are
        // not transparent in the PNG.
        canvas.drawColor(activity.getColor(R.color.deepAshColor));
        page.draw(canvas);
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream throws.
        File file = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String value = "";
        // Order matters: a CompoundButton is a TextView and a SeekBar is a ProgressBar, so the
        // more specific types are tested first. A Spinner is a ViewGroup, but its item views are
        // never walked.
        if (view instanceof Spinner) {
            value = "selected \"" + ((Spinner) view).getSelectedItem() + "\" of " + ((Spinner) view).getCount();
        } else if (view instanceof ProgressBar) {
            value = ((ProgressBar) view).getProgress() + " of " + ((ProgressBar) view).getMax();
        } else if (view instanceof CompoundButton) {
            value = ((CompoundButton) view).isChecked() ? "on" : "off";
        } else if (view instanceof TextView) {
            value = "\"" + ((TextView) view).getText() + "\"";
        }
        if (!id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + (value.isEmpty() ? "" : ": " + value));
        }
        if (view instanceof ViewGroup && !(view instanceof Spinner)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), id.isEmpty() ? indent : indent + "  ");
            }
        }
    }
}
