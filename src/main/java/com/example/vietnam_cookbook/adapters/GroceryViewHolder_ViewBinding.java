/*
 * Connects the views of one grocery row to the fields of a GroceryViewHolder and releases them
 * again. The constructor finds each view by id under source and stores it in the holder, and
 * unbind sets each stored field back to null. Butter Knife's findRequiredViewAsType throws, naming
 * the field, when an id is missing or its view has another type, so the row layout must provide
 * all nine ids.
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

public class GroceryViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind, which marks the bindings as released.
   */
  private GroceryViewHolder target;

  @UiThread
  public GroceryViewHolder_ViewBinding(GroceryViewHolder target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", LinearLayout.class);
    target.recipeThumbnailImage = Utils.findRequiredViewAsType(source, R.id.recipe_thumbnail_image, "field 'recipeThumbnailImage'", ImageView.class);
    target.recipeThumbnailOverlay = Utils.findRequiredViewAsType(source, R.id.recipe_thumbnail_overlay, "field 'recipeThumbnailOverlay'", ImageView.class);
    target.recipeTitle = Utils.findRequiredViewAsType(source, R.id.recipeTitle, "field 'recipeTitle'", TextView.class);
    target.ingredientValTxt = Utils.findRequiredViewAsType(source, R.id.ingredientValTxt, "field 'ingredientValTxt'", TextView.class);
    target.durationValTxt = Utils.findRequiredViewAsType(source, R.id.durationValTxt, "field 'durationValTxt'", TextView.class);
    target.typeValTxt = Utils.findRequiredViewAsType(source, R.id.typeValTxt, "field 'typeValTxt'", TextView.class);
    target.recipeCheckbox = Utils.findRequiredViewAsType(source, R.id.recipe_checkbox, "field 'recipeCheckbox'", ImageView.class);
    target.groceryItemListLayout = Utils.findRequiredViewAsType(source, R.id.groceryItemListLayout, "field 'groceryItemListLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroceryViewHolder target = this.target;
    // Calling unbind twice throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a later call sees the bindings as cleared.
    this.target = null;

    target.topTitle = null;
    target.recipeThumbnailImage = null;
    target.recipeThumbnailOverlay = null;
    target.recipeTitle = null;
    target.ingredientValTxt = null;
    target.durationValTxt = null;
    target.typeValTxt = null;
    target.recipeCheckbox = null;
    target.groceryItemListLayout = null;
  }
}
