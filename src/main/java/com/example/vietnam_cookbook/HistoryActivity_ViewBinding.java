/*
 * Binds HistoryActivity's views to its fields and wires two click handlers, all found under one
 * root view, then undoes every binding in unbind. Each lookup uses ButterKnife's required-view
 * helpers, so a view missing from the layout, or of the wrong type, fails at construction and the
 * message names the field or method. The two views that get listeners are also kept here, so
 * unbind can remove those listeners after clearing the activity's fields.
 */
package com.example.vietnam_cookbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind relies on this null check to detect
   * a second call.
   */
  private HistoryActivity target;

  /**
   * The options-menu layout view, kept only so unbind can remove its click listener.
   */
  private View view2131230953;

  /**
   * The menu-toggle view, kept only so unbind can remove its click listener; it is not stored on
   * the activity.
   */
  private View view2131230927;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'mNavigationView'", NavigationView.class);
    // One lookup serves both the field and the click handler, which is why the description covers
    // both.
    view = Utils.findRequiredView(source, R.id.optionsMenuLayout, "field 'mOptionsMenuLayout' and method 'openPopupMenu'");
    target.mOptionsMenuLayout = Utils.castView(view, R.id.optionsMenuLayout, "field 'mOptionsMenuLayout'", LinearLayout.class);
    view2131230953 = view;
    // The debouncing listener lets quick repeated taps run openPopupMenu once rather than several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPopupMenu();
      }
    });
    target.mRemoveLayout = Utils.findRequiredViewAsType(source, R.id.removeLayout, "field 'mRemoveLayout'", LinearLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", RelativeLayout.class);
    target.mHistorySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.historySwipeRefreshLayout, "field 'mHistorySwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycler_view, "field 'mHistoryRecyclerView'", RecyclerView.class);
    target.mHistoryEmptyLayout = Utils.findRequiredViewAsType(source, R.id.historyEmptyLayout, "field 'mHistoryEmptyLayout'", LinearLayout.class);
    target.activityHistoryEmptyBackBtn = Utils.findRequiredViewAsType(source, R.id.activityHistoryEmptyBackBtn, "field 'activityHistoryEmptyBackBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.menuLayout, "method 'clickMenuToggle'");
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenuToggle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // A second unbind throws instead of silently clearing fields that may already belong to a new
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mOptionsMenuLayout = null;
    target.mRemoveLayout = null;
    target.mTopBar = null;
    target.mHistorySwipeRefreshLayout = null;
    target.mHistoryRecyclerView = null;
    target.mHistoryEmptyLayout = null;
    target.activityHistoryEmptyBackBtn = null;

    // Removing the listeners drops the anonymous listeners' references to the activity held by
    // these views.
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
  }
}
