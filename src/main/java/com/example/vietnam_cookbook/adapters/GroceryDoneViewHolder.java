/*
 * Holds the views of one row in the done-groceries list and sends row taps to an
 * ItemClickListener. ButterKnife fills the view fields in the constructor. The adapter then sets
 * the listener. Plain and long presses both reach the same listener method with the live adapter
 * position and a flag for the gesture. setItemClickListener has to run before the first tap,
 * because both handlers call the listener without a null check.
 */
package com.example.vietnam_cookbook.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.vietnam_cookbook.R;
import com.example.vietnam_cookbook.interfaces.ItemClickListener;

/**
 * Done row holder. Plain clicks and long clicks on the whole row both go to one ItemClickListener.
 */
class GroceryDoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Set by the adapter on bind. It can differ from getAdapterPosition.
     */
    public int position;

    /**
     * The bound fields are package-private because ButterKnife's generated binder assigns them
     * directly, and it cannot reach private fields.
     */
    @BindView(R.id.topTitle)
    LinearLayout topTitle;
    @BindView(R.id.recipe_thumbnail_overlay)
    ImageView recipeThumbnailOverlay;
    @BindView(R.id.recipe_thumbnail_image)
    ImageView recipeThumbnailImage;
    @BindView(R.id.recipeTitle)
    TextView recipeTitle;
    @BindView(R.id.ingredientValTxt)
    TextView ingredientValTxt;
    @BindView(R.id.durationValTxt)
    TextView durationValTxt;
    @BindView(R.id.typeValTxt)
    TextView typeValTxt;
    @BindView(R.id.recipe_checkbox)
    ImageView recipeCheckbox;
    @BindView(R.id.groceryDoneItemListLayout)
    RelativeLayout groceryDoneItemListLayout;

    private ItemClickListener itemClickListener;

    public GroceryDoneViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition takes pending adapter changes into account, and it can be
        // RecyclerView.NO_POSITION (-1) while a layout is pending. That value is passed on
        // unchanged, so the listener must check for it before indexing a list.
        itemClickListener.onClick(v, getAdapterPosition(), false);
    }

    @Override
    public boolean onLongClick(View v) {
        // true as the third argument marks a long press, so a single listener method can tell the
        // two gestures apart.
        itemClickListener.onClick(v, getAdapterPosition(), true);
        // Consumes the long press, so no plain click follows it.
        return true;
    }
}
