package com.example.vietnam_cookbook.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Our nested ListView class to help calculate the correct size of the ListView => Use this inside a ScrollView
 */
public class NestedListView extends ListView {
    /*
    * Our hacky definition of what we mean by "too many"
    */
    private static final int MAXIMUM_LIST_ITEMS_VIEWABLE = 99;
    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Method to calculate the correct height for our ListView to keep ScrollView working!!!
     * @param widthMeasureSpec Current width value for our ListView
     * @param expandSpec Height measure spec of our ListView
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int expandSpec) {

        // Runs first so getMeasuredWidth and the EXACTLY height are set before they are read.
        super.onMeasure(widthMeasureSpec, expandSpec);

        int heightSpecSize = MeasureSpec.getSize(expandSpec);

        int heightSpecMode = MeasureSpec.getMode(expandSpec);

        int height;

        //if EXACTLY => keep the measured height
        if (heightSpecMode == MeasureSpec.EXACTLY) height = getMeasuredHeight();

        else {
            //Calculate the total height by hand
            ListAdapter listAdapter = getAdapter();

            if (listAdapter == null || listAdapter.isEmpty()) height = 0;

            else {
                View listItem;
                int listItemsQty;

                height = 0;

                // At most 99 rows count toward the height; rows after that add nothing.
                for (listItemsQty = 0; listItemsQty < listAdapter.getCount() && listItemsQty < MAXIMUM_LIST_ITEMS_VIEWABLE; listItemsQty++) {
                    // A null convertView makes the adapter build a fresh row on every measure
                    // pass.
                    listItem = listAdapter.getView(listItemsQty, null, this);

                    if (listItem instanceof ViewGroup) listItem.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

                    listItem.measure(widthMeasureSpec, expandSpec);

                    height += listItem.getMeasuredHeight();
                }

                // One divider per measured row, not per gap: 3 rows of 40px with a 2px divider
                // give 126px.
                height += ((listItemsQty) * getDividerHeight());
            }

            // Only AT_MOST is capped; UNSPECIFIED, as inside a ScrollView, keeps the full sum.
            if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) height = heightSpecSize;
        }

        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
