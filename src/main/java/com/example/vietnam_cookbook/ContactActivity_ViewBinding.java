/*
 * Connects ContactActivity's layout views to its fields and sends clicks on the navigationItem
 * view to clickMenuToggle, then undoes that wiring in unbind. The constructor finds each required
 * view by id inside a source view; by default that source is the activity window's decor view.
 * unbind may run only once: it clears the target, every bound field and the click listener, and a
 * second call throws.
 */
package com.example.vietnam_cookbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  private View view2131230941;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // The decor view is the search root, so the activity must call setContentView before binding,
    // as ContactActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, and the quoted field text labels the error if the id is missing or
    // the view has another type.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mLeftDrawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'mLeftDrawer'", NavigationView.class);
    target.mEditTxtSubject = Utils.findRequiredViewAsType(source, R.id.editTxtSubject, "field 'mEditTxtSubject'", EditText.class);
    target.mEditTxtMessage = Utils.findRequiredViewAsType(source, R.id.editTxtMessage, "field 'mEditTxtMessage'", EditText.class);
    target.mBtnSendEmail = Utils.findRequiredViewAsType(source, R.id.btnSendEmail, "field 'mBtnSendEmail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.navigationItem, "method 'clickMenuToggle'");
    // The clicked view is kept so unbind can detach its listener later.
    view2131230941 = view;
    // The debouncing listener drops rapid repeated clicks, so one tap toggles the drawer once.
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
    ContactActivity target = this.target;
    // Nulling target before clearing the fields makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mLeftDrawer = null;
    target.mEditTxtSubject = null;
    target.mEditTxtMessage = null;
    target.mBtnSendEmail = null;

    // Removing the listener releases the anonymous class's hold on the activity.
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
  }
}
