/*
 * Finds each of GroceryDetailsActivity's seven bound views by id in the given root, casts it to
 * its field type, and clears them all on unbind. No click listeners are set here, so the activity
 * wires its back control itself in setUpButtons.
 */
package com.example.vietnam_cookbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GroceryDetailsActivity_ViewBinding implements Unbinder {
  private GroceryDetailsActivity target;

  @UiThread
  public GroceryDetailsActivity_ViewBinding(GroceryDetailsActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroceryDetailsActivity_ViewBinding(GroceryDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted string
    // names the field in the error.
    target.mBackItem = Utils.findRequiredViewAsType(source, R.id.backItem, "field 'mBackItem'", LinearLayout.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.titleFoodTxt, "field 'mTextView'", TextView.class);
    target.mIngredientQuantity = Utils.findRequiredViewAsType(source, R.id.ingredientQuantity, "field 'mIngredientQuantity'", TextView.class);
    target.mServingsQuantity = Utils.findRequiredViewAsType(source, R.id.servingsQuantity, "field 'mServingsQuantity'", TextView.class);
    target.mFoodImage = Utils.findRequiredViewAsType(source, R.id.foodImage, "field 'mFoodImage'", ImageView.class);
    target.mGroceryListLayout = Utils.findRequiredViewAsType(source, R.id.groceryListLayout, "field 'mGroceryListLayout'", LinearLayout.class);
    target.mLoadingIconLayout = Utils.findRequiredViewAsType(source, R.id.loadingIconLayout, "field 'mLoadingIconLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroceryDetailsActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackItem = null;
    target.mTextView = null;
    target.mIngredientQuantity = null;
    target.mServingsQuantity = null;
    target.mFoodImage = null;
    target.mGroceryListLayout = null;
    target.mLoadingIconLayout = null;
  }
}
