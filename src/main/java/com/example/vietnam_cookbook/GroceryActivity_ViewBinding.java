/*
 * Wires GroceryActivity's view fields and click handlers to the views of a layout, and undoes that
 * wiring on unbind. The constructor finds each required view by id, casts it to the field's type,
 * and attaches debouncing click listeners that call openPopupMenu and clickMenuToggle. The two
 * clicked views are kept in fields so that unbind can detach their listeners.
 */
package com.example.vietnam_cookbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroceryActivity_ViewBinding implements Unbinder {
  private GroceryActivity target;

  private View optionsMenuView;

  private View menuToggleView;

  @UiThread
  public GroceryActivity_ViewBinding(GroceryActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroceryActivity_ViewBinding(final GroceryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // description string names the field in that error.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mTabLayoutGrocery = Utils.findRequiredViewAsType(source, R.id.tabLayoutGrocery, "field 'mTabLayoutGrocery'", TabLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'mNavigationView'", NavigationView.class);
    // One view serves both a field and a click method, so it is fetched once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.optionsMenuLayout, "field 'mOptionsMenuLayout' and method 'openPopupMenu'");
    target.mOptionsMenuLayout = Utils.castView(view, R.id.optionsMenuLayout, "field 'mOptionsMenuLayout'", LinearLayout.class);
    optionsMenuView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap opens the popup
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPopupMenu();
      }
    });
    target.mRemoveLayout = Utils.findRequiredViewAsType(source, R.id.removeLayout, "field 'mRemoveLayout'", LinearLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.menuLayout, "method 'clickMenuToggle'");
    menuToggleView = view;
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
    GroceryActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mTabLayoutGrocery = null;
    target.mNavigationView = null;
    target.mOptionsMenuLayout = null;
    target.mRemoveLayout = null;
    target.mTopBar = null;

    // Detaching the listeners stops the views from holding the activity through them.
    optionsMenuView.setOnClickListener(null);
    optionsMenuView = null;
    menuToggleView.setOnClickListener(null);
    menuToggleView = null;

  }
}
