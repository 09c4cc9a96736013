package com.example.vietnam_cookbook.utils;

import android.content.Context;
import android.util.TypedValue;

public class DimensionUtils {
    /**
     * Converts dp to pixels at the screen's density: 10 dp at density 2.0 gives 20 px.
     */
    public static float dpToPixels(int dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
