package app.recordings;

/**
 * Immutable row holding an index, a title and a summary.
 */
public final class ListEntry
{
    public final int index;
    public final String title;
    public final String summary;

    public ListEntry(int i,String t,String s)
    {
        this.index = i;
        this.title = t;
        this.summary = s;
    }
}
