package app.recordings;

/**
 * Immutable row holding an icon, a title and a summary.
 */
public final class ListEntry
{
    public final int icon;
    public final String title;
    public final String summary;

    public ListEntry(int icon,String title,String summary)
    {
        this.icon = icon;
        this.title = title;
        this.summary = summary;
    }
}
