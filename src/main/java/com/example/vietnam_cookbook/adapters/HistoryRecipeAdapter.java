/*
 * Shows recipes in a RecyclerView with name, cook duration, servings, ingredient quantity and a
 * Picasso image. A plain tap opens RecipeDetailsActivity through the hosting HistoryActivity with
 * a request code. A long press begins multi-select, kept in multiSelectListData and isMultiSelect,
 * in which taps toggle a row's selected background. Instead of an event bus, every bind and toggle
 * calls HistoryActivity.toggleTrashIcon directly with the current selection, so the context must
 * be a HistoryActivity.
 */
package com.example.vietnam_cookbook.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.vietnam_cookbook.HistoryActivity;
import com.example.vietnam_cookbook.R;
import com.example.vietnam_cookbook.RecipeDetailsActivity;
import com.example.vietnam_cookbook.datamanager.database.Recipe;
import com.example.vietnam_cookbook.interfaces.ItemClickListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecipeAdapter extends RecyclerView.Adapter<HistoryViewHolder> {
    /**
     * Holds the caller's List object; getItemCount reports its size.
     */
    private List<Recipe> listData = new ArrayList<>();
    /**
     * Selected recipes, matched with List.contains and so by Recipe equality; replaced on
     * refreshList and on the first long press of a new selection.
     */
    private List<Recipe> multiSelectListData = new ArrayList<>();
    private boolean isMultiSelect = false;
    private Context context;
    /**
     * Request code sent with startActivityForResult, so HistoryActivity's result handler sees 30
     * for returns from recipe details.
     */
    private static final int EDIT_CODE = 30;

    public HistoryRecipeAdapter(Context context, List<Recipe> listData) {
        this.listData = listData;
        this.context = context;
    }

    public void refreshList(List<Recipe> listData, List<Recipe> multiSelectListData) {
        this.listData = listData;
        this.multiSelectListData = multiSelectListData;
        // An empty incoming selection also leaves multi-select, so plain taps open details again
        // without waiting for a bind.
        if (this.multiSelectListData.isEmpty())
            isMultiSelect = false;
        notifyDataSetChanged();
    }

    /**
     * Clears first so each recipe is selected once, then selects every row and enters
     * multi-select.
     */
    public void selectedAllItems() {
        multiSelectListData.clear();
        multiSelectListData.addAll(listData);
        isMultiSelect = true;
        notifyDataSetChanged();
    }

    public void clearAllItems() {
        multiSelectListData.clear();
        isMultiSelect = false;
        notifyDataSetChanged();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recipe_item_list, viewGroup, false);
        return new HistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder historyViewHolder, int position) {
        // Listeners read this field when they fire, so they act on the position from the latest
        // bind.
        historyViewHolder.position = position;
        historyViewHolder.recipeNameTxt.setText(listData.get(historyViewHolder.position).getName());
        historyViewHolder.recipeCookDurationTxt.setText(String.valueOf(listData.get(historyViewHolder.position).getCookDuration()));
        historyViewHolder.recipeServingTxt.setText(String.valueOf(listData.get(historyViewHolder.position).getMakes()));
        historyViewHolder.recipeIngredientTxt.setText(String.valueOf(listData.get(historyViewHolder.position).getIngredientQuantity()));
        // The toggle area is always hidden in these rows.
        historyViewHolder.toggleLayout.setVisibility(View.INVISIBLE);
        Picasso.get()
                .load(listData.get(historyViewHolder.position).getImage())
                .placeholder(R.drawable.placeholder)
                .into(historyViewHolder.recipeImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        historyViewHolder.imageProgressBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });

        // Resets the highlight on recycled holders, GONE when unselected here, and each branch
        // reports the selection to the activity, once per bound row.
        if (multiSelectListData.contains(listData.get(historyViewHolder.position))) {
            historyViewHolder.selectedBackground.setVisibility(View.VISIBLE);
            sendToggleTrashIconStatus();
        } else {
            historyViewHolder.selectedBackground.setVisibility(View.GONE);
            sendToggleTrashIconStatus();
        }

        historyViewHolder.setItemClickListener(
                new ItemClickListener() {
                    @Override
                    public void onClick(View view, int position, boolean isLongClick) {
                        if (isLongClick) {
                            // The first long press starts a new selection list before this row is
                            // toggled.
                            if (!isMultiSelect) {
                                multiSelectListData = new ArrayList<>();
                                isMultiSelect = true;
                            }
                            multi_select(historyViewHolder.position, historyViewHolder);
                        } else {
                            if (isMultiSelect)
                                multi_select(historyViewHolder.position, historyViewHolder);
                            else {
                                Intent detailIntent = new Intent(context, RecipeDetailsActivity.class);
                                // The extra key is the literal "RECIPE_ID", and the activity is
                                // started from HistoryActivity so the result comes back to it.
                                detailIntent.putExtra("RECIPE_ID", listData.get(historyViewHolder.position).getId());
                                ((HistoryActivity) context).startActivityForResult(detailIntent, EDIT_CODE);
                            }

                        }

                    }
                }
        );
    }

    /**
     * Toggles the recipe in the selection, sets the highlight on this holder straight away,
     * reports the selection and redraws every row.
     */
    private void multi_select(int position, final HistoryViewHolder historyViewHolder) {
        if (multiSelectListData.contains(listData.get(position))) {
            multiSelectListData.remove(listData.get(position));
            historyViewHolder.selectedBackground.setVisibility(View.INVISIBLE);
        } else {
            multiSelectListData.add(listData.get(position));
            historyViewHolder.selectedBackground.setVisibility(View.VISIBLE);
        }
        sendToggleTrashIconStatus();
        notifyDataSetChanged();
    }

    /**
     * The activity is called with the live list in both branches; only an empty selection also
     * turns multi-select off.
     */
    private void sendToggleTrashIconStatus() {
        if (multiSelectListData.size() > 0) {
            ((HistoryActivity) context).toggleTrashIcon(multiSelectListData);
        } else {
            ((HistoryActivity) context).toggleTrashIcon(multiSelectListData);
            isMultiSelect = false;
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }


}
