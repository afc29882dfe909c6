package n2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

/**
 * Stand-in for Material's bottom sheet dialog: a dialog at the bottom of the screen.
 */
public class h_2 extends Dialog
{
    public h_2(Context context)
    {
        super(context);
        // This only places the dialog at the bottom, with none of the slide-up, drag or
        // swipe-to-dismiss of Material's sheet.
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
