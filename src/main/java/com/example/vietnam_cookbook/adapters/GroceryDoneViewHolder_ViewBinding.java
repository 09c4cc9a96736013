/*
 * Connects the views of one done-grocery row to the fields of a GroceryDoneViewHolder and
 * disconnects them again. The constructor looks up each view by id under source and assigns it to
 * the matching holder field, and unbind clears those fields. Butter Knife's findRequiredViewAsType
 * fails with an exception naming the field if a view is absent or of the wrong type, so the layout
 * must contain all nine ids.
 */
package com.example.vietnam_cookbook.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.vietnam_cookbook.R;

public class GroceryDoneViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind to mark the bindings as cleared.
   */
  private GroceryDoneViewHolder target;

  @UiThread
  public GroceryDoneViewHolder_ViewBinding(GroceryDoneViewHolder target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", LinearLayout.class);
    target.recipeThumbnailOverlay = Utils.findRequiredViewAsType(source, R.id.recipe_thumbnail_overlay, "field 'recipeThumbnailOverlay'", ImageView.class);
    target.recipeThumbnailImage = Utils.findRequiredViewAsType(source, R.id.recipe_thumbnail_image, "field 'recipeThumbnailImage'", ImageView.class);
    target.recipeTitle = Utils.findRequiredViewAsType(source, R.id.recipeTitle, "field 'recipeTitle'", TextView.class);
    target.ingredientValTxt = Utils.findRequiredViewAsType(source, R.id.ingredientValTxt, "field 'ingredientValTxt'", TextView.class);
    target.durationValTxt = Utils.findRequiredViewAsType(source, R.id.durationValTxt, "field 'durationValTxt'", TextView.class);
    target.typeValTxt = Utils.findRequiredViewAsType(source, R.id.typeValTxt, "field 'typeValTxt'", TextView.class);
    target.recipeCheckbox = Utils.findRequiredViewAsType(source, R.id.recipe_checkbox, "field 'recipeCheckbox'", ImageView.class);
    target.groceryDoneItemListLayout = Utils.findRequiredViewAsType(source, R.id.groceryDoneItemListLayout, "field 'groceryDoneItemListLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroceryDoneViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that state is recorded even while the fields are still being
    // nulled.
    this.target = null;

    target.topTitle = null;
    target.recipeThumbnailOverlay = null;
    target.recipeThumbnailImage = null;
    target.recipeTitle = null;
    target.ingredientValTxt = null;
    target.durationValTxt = null;
    target.typeValTxt = null;
    target.recipeCheckbox = null;
    target.groceryDoneItemListLayout = null;
  }
}
