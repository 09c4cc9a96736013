/*
 * Holds the views of one history row, bound by ButterKnife from recipe_item_list, and sends taps
 * on the row to one ItemClickListener. The adapter creates the holder, fills the name, duration,
 * serving, ingredient and image views, and sets the listener. Both handlers pass the adapter
 * position and a long-press flag, so one callback serves both gestures. The listener must be set
 * before the first tap, since neither handler checks it for null.
 */
package com.example.vietnam_cookbook.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.vietnam_cookbook.R;
import com.example.vietnam_cookbook.interfaces.ItemClickListener;

/**
 * History row holder on recipe_item_list. Plain clicks and long clicks on the whole row both go to one ItemClickListener.
 */
class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Set by the adapter on bind. It can differ from getAdapterPosition.
     */
    public int position;

    /**
     * ButterKnife assigns these fields in the constructor. Each one is non-null afterwards only if
     * the inflated layout contains that id.
     */
    @BindView(R.id.recipeNameTxt)
    TextView recipeNameTxt;
    @BindView(R.id.recipeCookDurationTxt)
    TextView recipeCookDurationTxt;
    @BindView(R.id.recipeServingTxt)
    TextView recipeServingTxt;
    @BindView(R.id.recipeIngredientTxt)
    TextView recipeIngredientTxt;
    @BindView(R.id.recipeImage)
    ImageView recipeImage;
    /**
     * The progress bar and the image view are separate views, so the adapter decides which of them
     * to show while the image loads.
     */
    @BindView(R.id.imageProgressBar)
    ProgressBar imageProgressBar;
    @BindView(R.id.clickedFavoriteBtn)
    ImageView clickedFavoriteBtn;
    @BindView(R.id.unclickedFavoriteBtn)
    ImageView unclickedFavoriteBtn;
    @BindView(R.id.toggleLayout)
    FrameLayout toggleLayout;
    @BindView(R.id.selectedBackground)
    RelativeLayout selectedBackground;

    private ItemClickListener itemClickListener;

    /**
     * bind has to come before any use of the fields. The holder registers itself as both click and
     * long-click listener on the root view.
     */
    public HistoryViewHolder(View itemView) {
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
        // The position comes from getAdapterPosition, not from the position field, so it follows
        // inserts and removals not yet laid out. It can be NO_POSITION (-1).
        itemClickListener.onClick(v, getAdapterPosition(), false);
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press passes true, so the listener can, for example, start selection mode, while
        // a plain tap passes false.
        itemClickListener.onClick(v, getAdapterPosition(), true);
        // Consumes the long press, so no plain click follows it.
        return true;
    }
}
