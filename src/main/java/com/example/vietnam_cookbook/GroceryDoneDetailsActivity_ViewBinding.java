/*
 * Copies eight views of the details screen into the activity's fields by resource id, checking
 * that each has the expected widget type, and unbind sets them back to null. The one-argument
 * constructor searches the activity window's decor view, and unbind may run only once per binding.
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

public class GroceryDoneDetailsActivity_ViewBinding implements Unbinder {
  private GroceryDoneDetailsActivity target;

  @UiThread
  public GroceryDoneDetailsActivity_ViewBinding(GroceryDoneDetailsActivity target) {
    // Searching the decor view only finds these views once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroceryDoneDetailsActivity_ViewBinding(GroceryDoneDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing or the view has a
    // different type.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", LinearLayout.class);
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
    GroceryDoneDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw instead of running
    // again.
    this.target = null;

    // After this, the activity must not use these fields until they are bound again.
    target.mRootLayout = null;
    target.mBackItem = null;
    target.mTextView = null;
    target.mIngredientQuantity = null;
    target.mServingsQuantity = null;
    target.mFoodImage = null;
    target.mGroceryListLayout = null;
    target.mLoadingIconLayout = null;
  }
}
