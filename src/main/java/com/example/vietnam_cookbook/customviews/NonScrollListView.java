/*
 * A ListView that measures itself tall enough to hold all its rows, so it shows every item at once
 * rather than scrolling inside its parent.
 */
package com.example.vietnam_cookbook.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Custom ListView which inherits value from listview.
 * We take this approach to prevent ListView from scrolling.
 */
public class NonScrollListView extends ListView {

    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by a very large AT_MOST bound; shifting right by
        // two keeps the size within the bits a MeasureSpec keeps for size.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // The full measured height is also written back into the layout params.
        params.height = getMeasuredHeight();
    }
}
