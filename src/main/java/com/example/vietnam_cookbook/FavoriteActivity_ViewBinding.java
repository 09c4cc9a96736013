/*
 * Connects FavoriteActivity's drawer, navigation view, recycler view, swipe refresh layout,
 * empty-state layout and its back button to the activity's fields. It also sends clicks on the
 * menuLayout view to clickMenuToggle. The first constructor searches the window's decor view, so
 * the layout must already be set, which FavoriteActivity.onCreate does before binding. unbind
 * reverses all of this once. Afterwards the fields are null, so code that runs later and touches
 * them, such as a finishing background load, would fail.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  private View view2131230927;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    // The default root is the decor view, which holds the views set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view raises an error that names the quoted field.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'mNavigationView'", NavigationView.class);
    target.mFavoriteRecyclerView = Utils.findRequiredViewAsType(source, R.id.favorite_recycler_view, "field 'mFavoriteRecyclerView'", RecyclerView.class);
    target.mFavoriteSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.favoriteSwipeRefreshLayout, "field 'mFavoriteSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mFavoriteEmptyLayout = Utils.findRequiredViewAsType(source, R.id.favoriteEmptyLayout, "field 'mFavoriteEmptyLayout'", LinearLayout.class);
    target.activityFavoriteEmptyBackBtn = Utils.findRequiredViewAsType(source, R.id.activityFavoriteEmptyBackBtn, "field 'activityFavoriteEmptyBackBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.menuLayout, "method 'clickMenuToggle'");
    // The clicked view is stored so unbind can remove its listener.
    view2131230927 = view;
    // Debouncing ignores a second click that arrives immediately after the first.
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
    FavoriteActivity target = this.target;
    // A second unbind is refused, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mFavoriteRecyclerView = null;
    target.mFavoriteSwipeRefreshLayout = null;
    target.mFavoriteEmptyLayout = null;
    target.activityFavoriteEmptyBackBtn = null;

    // Removing the listener drops its reference to the activity.
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
  }
}
