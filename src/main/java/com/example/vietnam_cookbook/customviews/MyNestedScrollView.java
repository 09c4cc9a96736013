/*
 * A NestedScrollView that leaves mostly horizontal drags to its children and can have its own
 * scrolling switched off. onInterceptTouchEvent adds up the finger's travel on each axis since the
 * last down event, and onTouchEvent checks the enableScrolling flag set through
 * setEnableScrolling.
 */
package com.example.vietnam_cookbook.customviews;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Enhanced NestedScrollView with an enable flag to set whether NestedScrollView can scrolling or not.
 */

public class MyNestedScrollView extends NestedScrollView {

    /**
     * Read only in onTouchEvent, so interception still runs while this is false.
     */
    private boolean enableScrolling = true;

    public boolean isEnableScrolling() {
        return enableScrolling;
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }

    public MyNestedScrollView(Context context) {
        super(context);
        init(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // init NestedScrollView's scaled edge slop value
    private int slop;
    private float mInitialMotionX;
    private float mInitialMotionY;
    private void init(Context context){
        ViewConfiguration vc = ViewConfiguration.get(context);
        slop = vc.getScaledEdgeSlop();
    }

    private float yDistance, xDistance, lastX,lastY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float curX, curY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets both running totals and the last touch point.
                yDistance = xDistance = 0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                curX = ev.getX();
                curY = ev.getY();
                // Absolute steps are summed, so back-and-forth motion keeps adding up; moves of
                // (+10, +2) then (-10, +2) give xDistance 20 and yDistance 4, so the event goes to
                // the children.
                xDistance += Math.abs(curX - lastX);
                yDistance += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // mostly horizontal movement: leave the event to the children
                if(xDistance > yDistance){
                    return false;
                }
        }
        // Otherwise the parent class decides, and any event with exactly two pointers is
        // intercepted as well.
        return super.onInterceptTouchEvent(ev) || ev.getPointerCount() == 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(isEnableScrolling()) {
            return super.onTouchEvent(event);
        }
        // Returning false leaves the event unconsumed, so the view neither scrolls nor keeps the
        // gesture.
        return false;
    }
}
