package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

/**
 * Stand-in for AndroidX's RecyclerView: a linear layout with one row per item of its adapter, laid out
 * as its layout manager says. Rows are made and bound again whenever the adapter changes.
 */
public class RecyclerView extends LinearLayout
{
    public ItemAdapter adapter;

    public RecyclerView(Context context)
    {
        super(context);
    }

    public RecyclerView(Context context,AttributeSet attrs)
    {
        super(context,attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager)
    {
        setOrientation(layoutManager.orientation);
    }

    public void setAdapter(ItemAdapter adapter)
    {
        this.adapter = adapter;
        adapter.recyclerView = this;
        bindRows();
    }

    public void bindRows()
    {
        // Every item gets a freshly created and bound row, unlike AndroidX, which recycles holders
        // and binds only the rows in view.
        removeAllViews();
        for (int position = 0;position < adapter.getItemCount();position++)
        {
            ItemViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder,position);
            addView(holder.itemView);
        }
    }
}
