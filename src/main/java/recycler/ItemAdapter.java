/*
 * Abstract list adapter: subclasses give the item count, create holders and bind them by position,
 * and notifyDataSetChanged asks the attached view to rebind.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list adapters: the RecyclerView it is set on makes a holder per item and binds it.
 */
public abstract class ItemAdapter {
    public RecyclerView recyclerView;

    public abstract int getItemCount();

    public abstract ItemViewHolder onCreateViewHolder(RecyclerView parent);

    public abstract void onBindViewHolder(ItemViewHolder holder, int position);

    /**
     * Rebinds every row after the items or the adapter's state changed.
     */
    public void notifyDataSetChanged() {
        // Does nothing until recyclerView has been assigned.
        if (recyclerView != null) {
            recyclerView.bindRows();
        }
    }
}
