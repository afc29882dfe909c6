package androidx.recyclerview.widget;

/**
 * Stand-in for AndroidX's linear layout manager: 0 horizontal, 1 vertical.
 */
public class LinearLayoutManager
{
    public final int orientation;

    /**
     * Takes an orientation alone, unlike AndroidX, whose constructors take a Context.
     */
    public LinearLayoutManager(int orientation)
    {
        this.orientation = orientation;
    }
}
