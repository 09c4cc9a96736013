/*
 * Holds the views of one recipe row and turns taps on the whole row into ItemClickListener calls.
 * The constructor finds the views by id and registers the holder itself as the click and
 * long-click listener. Each event is forwarded with the adapter position and a flag that tells a
 * long press from a tap. setItemClickListener must run before the first tap, since both handlers
 * call the listener without a null check.
 */
package com.example.vietnam_cookbook.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.vietnam_cookbook.R;
import com.example.vietnam_cookbook.interfaces.ItemClickListener;

class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
    /**
     * Set by the adapter at bind time and kept separate from getAdapterPosition, which is the
     * value the click handlers pass on.
     */
    public int position;
    public TextView  recipeNameTxt,recipeCookDurationTxt,recipeServingTxt, recipeIngredientTxt;
    public ImageView recipeImage;
    public ProgressBar imageProgressBar;
    public ImageView clickedFavoriteBtn, unclickedFavoriteBtn;
    public FrameLayout toggleLayout;


    public RecyclerViewHolder(View itemView) {
        super(itemView);
        recipeNameTxt = itemView.findViewById(R.id.recipeNameTxt);
        recipeCookDurationTxt = itemView.findViewById(R.id.recipeCookDurationTxt);
        recipeServingTxt = itemView.findViewById(R.id.recipeServingTxt);
        recipeIngredientTxt = itemView.findViewById(R.id.recipeIngredientTxt);
        recipeImage = itemView.findViewById(R.id.recipeImage);
        imageProgressBar = itemView.findViewById(R.id.imageProgressBar);
        clickedFavoriteBtn =itemView.findViewById(R.id.clickedFavoriteBtn);
        unclickedFavoriteBtn =itemView.findViewById(R.id.unclickedFavoriteBtn);
        toggleLayout =itemView.findViewById(R.id.toggleLayout);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        itemClickListener.onClick(v,getAdapterPosition(),false);
    }

    @Override
    public boolean onLongClick(View v) {
        itemClickListener.onClick(v,getAdapterPosition(),true);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
