/*
 * Adds nothing to ListView; the two-argument constructor is the one that layout inflation calls.
 */
package hearingaid.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of premium features on the upgrade sheet.
 */
public class FeaturesListView extends ListView {
    public FeaturesListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
