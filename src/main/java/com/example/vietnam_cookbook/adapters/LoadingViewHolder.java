/*
 * Row holder for a loading row: it keeps only the progress bar found by id in the inflated item
 * view, which RecipeAdapter sets to indeterminate.
 */
package com.example.vietnam_cookbook.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.example.vietnam_cookbook.R;

class LoadingViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar imageProgressBarLoading;

    public LoadingViewHolder(View itemView) {
        super(itemView);
        imageProgressBarLoading = itemView.findViewById(R.id.imageProgressBarLoading);
    }
}
