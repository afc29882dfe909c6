/*
 * An ArrayAdapter that restyles spinner rows. Both the closed view and the dropdown rows are
 * TextViews taken from ArrayAdapter's dropdown view. They get white text and a Large or Medium
 * appearance chosen by isEqualizerLabelDefault. Kind 0 takes its typeface asset path and caps
 * setting from resources. Other kinds use the bundled bahnschrift font and are always in caps.
 */
package app.recordings;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import hearingaid.app.MainActivity;
import hearingaid.app.R;

import java.util.ArrayList;

public final class PresetSpinnerAdapter extends ArrayAdapter
{
    public final MainActivity activity;
    public final int kind;

    public PresetSpinnerAdapter(MainActivity activity,Context context,ArrayList items,int kind)
    {
        super(context,android.R.layout.simple_spinner_item,items);
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final View getView(int position,View view,ViewGroup parent)
    {
        switch (kind)
        {
            case 0:
                // The closed spinner also builds its view from the superclass dropdown row, so
                // both states share one row layout.
                TextView label = (TextView)super.getDropDownView(position,view,parent);
                // setTextAppearance runs before the colour, typeface and caps calls, so those
                // later calls override whatever the appearance style sets.
                label.setTextAppearance(getContext(),activity.isEqualizerLabelDefault ? android.R.style.TextAppearance_Large:android.R.style.TextAppearance_Medium);
                // The asset path comes from R.string.typeface, so kind 0's font can differ by
                // resource configuration.
                label.setTypeface(Typeface.createFromAsset(getContext().getAssets(),activity.getString(R.string.typeface)));
                label.setTextColor(activity.getResources().getColor(android.R.color.white));
                label.setAllCaps(activity.getResources().getBoolean(R.bool.textAllCaps));
                return label;

            default:
                label = (TextView)super.getDropDownView(position,view,parent);
                label.setTextAppearance(getContext(),activity.isEqualizerLabelDefault ? android.R.style.TextAppearance_Large:android.R.style.TextAppearance_Medium);
                label.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"bahnschrift.ttf"));
                label.setTextColor(activity.getResources().getColor(android.R.color.white));
                label.setAllCaps(true);

                if (activity.isEqualizerLabelDefault)
                    label.setTextSize(23);
                return label;
        }
    }

    /**
     * Applies the same per-kind styling as getView, but without the 23 sp override.
     */
    @Override public final View getDropDownView(int position, View view, ViewGroup parent)
    {
        switch (kind)
        {
            case 0:
                TextView label = (TextView)super.getDropDownView(position,view,parent);
                label.setTextAppearance(getContext(),activity.isEqualizerLabelDefault ? android.R.style.TextAppearance_Large:android.R.style.TextAppearance_Medium);
                label.setTypeface(Typeface.createFromAsset(getContext().getAssets(),activity.getString(R.string.typeface)));
                label.setTextColor(activity.getResources().getColor(android.R.color.white));
                label.setAllCaps(activity.getResources().getBoolean(R.bool.textAllCaps));
                return label;

            default:
                label = (TextView)super.getDropDownView(position,view,parent);
                label.setTextAppearance(getContext(),activity.isEqualizerLabelDefault ? android.R.style.TextAppearance_Large:android.R.style.TextAppearance_Medium);
                label.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"bahnschrift.ttf"));
                label.setTextColor(activity.getResources().getColor(android.R.color.white));
                label.setAllCaps(true);
                return label;
        }
    }
}
