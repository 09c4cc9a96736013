/*
 * Connects DoneFragment's four annotated fields to views in an inflated layout and clears them
 * again. The constructor looks each view up by id in source and assigns it with its type checked.
 * unbind nulls those fields and drops the target, so it can run only once per binding.
 */
package com.example.vietnam_cookbook.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.vietnam_cookbook.R;

public class DoneFragment_ViewBinding implements Unbinder {
  private DoneFragment target;

  @UiThread
  public DoneFragment_ViewBinding(DoneFragment target, View source) {
    this.target = target;

    // The quoted field description is used in ButterKnife's error message if the view with this id
    // is missing or has another type.
    target.mDoneRecyclerview = Utils.findRequiredViewAsType(source, R.id.done_recycler_view, "field 'mDoneRecyclerview'", RecyclerView.class);
    target.mSwipeContainerDoneFragment = Utils.findRequiredViewAsType(source, R.id.swipeContainerDoneFragment, "field 'mSwipeContainerDoneFragment'", SwipeRefreshLayout.class);
    target.mDoneEmptyLayout = Utils.findRequiredViewAsType(source, R.id.doneEmptyLayout, "field 'mDoneEmptyLayout'", LinearLayout.class);
    target.activityDoneEmptyBackBtn = Utils.findRequiredViewAsType(source, R.id.activityDoneEmptyBackBtn, "field 'activityDoneEmptyBackBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoneFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a later unbind call sees the binding as already released.
    this.target = null;

    target.mDoneRecyclerview = null;
    target.mSwipeContainerDoneFragment = null;
    target.mDoneEmptyLayout = null;
    target.activityDoneEmptyBackBtn = null;
  }
}
