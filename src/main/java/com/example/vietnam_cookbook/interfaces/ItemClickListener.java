/*
 * Reports a tap on a view at a list position, flagging long presses.
 */
package com.example.vietnam_cookbook.interfaces;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position, boolean isLongClick);
}
