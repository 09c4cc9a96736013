/*
 * Wires a HistoryViewHolder to its row layout. The constructor looks up ten views in source by id
 * and assigns each one to the matching field of target. unbind later sets those same fields to
 * null, so the holder no longer references the views. Each lookup goes through ButterKnife's
 * required-view helper, which throws an exception naming the field when the id is absent or the
 * view has a different type. Both the constructor and unbind must run on the UI thread, and unbind
 * may run only once.
 */
package com.example.vietnam_cookbook.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.vietnam_cookbook.R;

public class HistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a null value marks the bindings as released.
   */
  private HistoryViewHolder target;

  @UiThread
  public HistoryViewHolder_ViewBinding(HistoryViewHolder target, View source) {
    this.target = target;

    target.recipeNameTxt = Utils.findRequiredViewAsType(source, R.id.recipeNameTxt, "field 'recipeNameTxt'", TextView.class);
    target.recipeCookDurationTxt = Utils.findRequiredViewAsType(source, R.id.recipeCookDurationTxt, "field 'recipeCookDurationTxt'", TextView.class);
    target.recipeServingTxt = Utils.findRequiredViewAsType(source, R.id.recipeServingTxt, "field 'recipeServingTxt'", TextView.class);
    target.recipeIngredientTxt = Utils.findRequiredViewAsType(source, R.id.recipeIngredientTxt, "field 'recipeIngredientTxt'", TextView.class);
    target.recipeImage = Utils.findRequiredViewAsType(source, R.id.recipeImage, "field 'recipeImage'", ImageView.class);
    target.imageProgressBar = Utils.findRequiredViewAsType(source, R.id.imageProgressBar, "field 'imageProgressBar'", ProgressBar.class);
    target.clickedFavoriteBtn = Utils.findRequiredViewAsType(source, R.id.clickedFavoriteBtn, "field 'clickedFavoriteBtn'", ImageView.class);
    target.unclickedFavoriteBtn = Utils.findRequiredViewAsType(source, R.id.unclickedFavoriteBtn, "field 'unclickedFavoriteBtn'", ImageView.class);
    target.toggleLayout = Utils.findRequiredViewAsType(source, R.id.toggleLayout, "field 'toggleLayout'", FrameLayout.class);
    target.selectedBackground = Utils.findRequiredViewAsType(source, R.id.selectedBackground, "field 'selectedBackground'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding drops its reference to the holder even
    // though the loop of assignments below still uses the local copy.
    this.target = null;

    target.recipeNameTxt = null;
    target.recipeCookDurationTxt = null;
    target.recipeServingTxt = null;
    target.recipeIngredientTxt = null;
    target.recipeImage = null;
    target.imageProgressBar = null;
    target.clickedFavoriteBtn = null;
    target.unclickedFavoriteBtn = null;
    target.toggleLayout = null;
    target.selectedBackground = null;
  }
}
