/*
 * Connects OnBoardingActivity's four view fields to views found by id in a given root view, and
 * unbind clears them again. The one-argument constructor uses the activity window's decor view as
 * that root.
 */
package com.example.vietnam_cookbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OnBoardingActivity_ViewBinding implements Unbinder {
  private OnBoardingActivity target;

  @UiThread
  public OnBoardingActivity_ViewBinding(OnBoardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingActivity_ViewBinding(OnBoardingActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the named type; the quoted field name goes into
    // the error if it does not.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerOnboard, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutOnboard, "field 'tabLayout'", TabLayout.class);
    target.moveBtnOnboard = Utils.findRequiredViewAsType(source, R.id.moveBtnOnboard, "field 'moveBtnOnboard'", Button.class);
    target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.circleProgressView, "field 'circleProgressView'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.moveBtnOnboard = null;
    target.circleProgressView = null;
  }
}
