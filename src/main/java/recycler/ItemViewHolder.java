/*
 * Keeps one row's view, fixed at construction, for an ItemAdapter to bind.
 */
package recycler;

import android.view.View;

/**
 * Holds the view of one list row.
 */
public class ItemViewHolder {
    public final View itemView;

    public ItemViewHolder(final View itemView) {
        this.itemView = itemView;
    }
}
