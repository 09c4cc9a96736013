/*
 * Assigns ShoppingFragment's four view fields by looking up their ids in the inflated layout, and
 * clears them again when unbound. The constructor uses findRequiredViewAsType, which fails when a
 * view with the id is missing or has a different type, with the quoted field name describing the
 * failure. unbind may be called only once per binding: it drops the target first, so a second call
 * finds null and throws IllegalStateException.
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

public class ShoppingFragment_ViewBinding implements Unbinder {
  private ShoppingFragment target;

  @UiThread
  public ShoppingFragment_ViewBinding(ShoppingFragment target, View source) {
    this.target = target;

    target.mShoppingRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_recycler_view, "field 'mShoppingRecyclerView'", RecyclerView.class);
    target.mSwipeContainerShoppingFragment = Utils.findRequiredViewAsType(source, R.id.swipeContainerShoppingFragment, "field 'mSwipeContainerShoppingFragment'", SwipeRefreshLayout.class);
    target.mShoppingEmptyLayout = Utils.findRequiredViewAsType(source, R.id.shoppingEmptyLayout, "field 'mShoppingEmptyLayout'", LinearLayout.class);
    target.activityShoppingEmptyBackBtn = Utils.findRequiredViewAsType(source, R.id.activityShoppingEmptyBackBtn, "field 'activityShoppingEmptyBackBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShoppingRecyclerView = null;
    target.mSwipeContainerShoppingFragment = null;
    target.mShoppingEmptyLayout = null;
    target.activityShoppingEmptyBackBtn = null;
  }
}
