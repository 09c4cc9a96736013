/*
 * Binds recipes into done-grocery rows in a RecyclerView, showing name, an ingredient count from
 * GroceryDoneDataManager, cook duration, type text and a Picasso thumbnail. Tapping a row's
 * checkbox calls setGroceryChecked on the done manager, slides the row out to the left, drops it
 * from listData, and 450 ms later passes the shortened list to
 * GroceryActivity.updateDoneGroceryList. A long press begins multi-select, tracked by
 * multiSelectListData and isMultiSelect, in which plain taps toggle rows instead of opening
 * GroceryDoneDetailsActivity. Every bind and toggle posts a GroceryMessageEvent with the current
 * selection on the default EventBus.
 */
package com.example.vietnam_cookbook.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.vietnam_cookbook.GroceryActivity;
import com.example.vietnam_cookbook.GroceryDoneDetailsActivity;
import com.example.vietnam_cookbook.R;
import com.example.vietnam_cookbook.datamanager.GroceryDoneDataManager;
import com.example.vietnam_cookbook.datamanager.database.Recipe;
import com.example.vietnam_cookbook.datamanager.models.GroceryMessageEvent;
import com.example.vietnam_cookbook.helper.CategoryHelp;
import com.example.vietnam_cookbook.interfaces.ItemClickListener;
import com.example.vietnam_cookbook.utils.AnimationUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroceryDoneAdapter extends RecyclerView.Adapter<GroceryDoneViewHolder> {
    /**
     * Must be a GroceryActivity, since the checkbox handler casts it to reach
     * updateDoneGroceryList.
     */
    private Context context;
    /**
     * Intent extra key for the recipe id sent to GroceryDoneDetailsActivity.
     */
    public static String RECIPE_ID = "RECIPE_ID";
    /**
     * Holds the caller's List object itself, so moveItemToShopping removes rows from the caller's
     * list as well.
     */
    private List<Recipe> listData = new ArrayList<>();
    /**
     * Selected recipes, matched through List.contains and therefore through Recipe equality;
     * replaced by refreshList and at the start of a new long-press selection.
     */
    private List<Recipe> multiSelectListData = new ArrayList<>();
    /**
     * Decides whether a plain tap toggles selection or opens details.
     */
    private boolean isMultiSelect = false;
    private GroceryDoneDataManager groceryDoneDataManager;

    public GroceryDoneAdapter(Context context, List<Recipe> listData) {
        this.listData = listData;
        this.context = context;
        groceryDoneDataManager = new GroceryDoneDataManager(this.context);
    }

    /**
     * Adopts the caller's lists and redraws all rows without touching isMultiSelect.
     */
    public void refreshList(List<Recipe> listData, List<Recipe> multiSelectListData) {
        this.listData = listData;
        this.multiSelectListData = multiSelectListData;
        notifyDataSetChanged();
    }

    /**
     * Clearing first keeps each recipe in the selection once before every row is added and
     * multi-select begins.
     */
    public void selectedAllItems() {
        multiSelectListData.clear();
        multiSelectListData.addAll(listData);
        isMultiSelect = true;
        notifyDataSetChanged();
    }

    /**
     * Each row rebound by the redraw then posts an event with the empty selection.
     */
    public void clearAllItems() {
        multiSelectListData.clear();
        isMultiSelect = false;
        notifyDataSetChanged();
    }

    @Override
    public GroceryDoneViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grocery_done_item_list, viewGroup, false);
        return new GroceryDoneViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final GroceryDoneViewHolder viewHolder, int position) {
        // Stored so the listeners use the index from this holder's latest bind when they fire.
        viewHolder.position = position;
        viewHolder.recipeTitle.setText(listData.get(viewHolder.position).getName());
        // The shown count is the size of the done-grocery list fetched by recipe id on each bind.
        viewHolder.ingredientValTxt.setText(String.valueOf(groceryDoneDataManager.getGroceryDoneListOnRecipeId(listData.get(viewHolder.position).getId()).size()));
        viewHolder.durationValTxt.setText(String.valueOf(listData.get(viewHolder.position).getCookDuration()));
        // Category is lowered by one before lookup, so category 1 asks for type text at index 0.
        viewHolder.typeValTxt.setText(CategoryHelp.getTypeText(listData.get(viewHolder.position).getCategory() - 1));

        viewHolder.recipeCheckbox.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Must run before the removal, because afterwards this index names a
                        // different recipe.
                        groceryDoneDataManager.setGroceryChecked(listData.get(viewHolder.position).getId());
                        moveItemToShopping(viewHolder.position, viewHolder);
                        // Delay of 450 ms outlasts the 350 passed to the slide-out before the
                        // activity receives the shortened list.
                        new Handler().postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        ((GroceryActivity) context).updateDoneGroceryList(listData);
                                    }
                                }, 450);

                    }
                }
        );
        Picasso.get()
                .load(listData.get(viewHolder.position).getImage())
                .placeholder(R.drawable.placeholder)
                .into(viewHolder.recipeThumbnailImage);
        // Resets the selected or normal look for recycled holders; each branch posts the
        // selection, so a full redraw posts once per bound row.
        if (multiSelectListData.contains(listData.get(viewHolder.position))) {
            viewHolder.topTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_selected_state));
            viewHolder.recipeThumbnailOverlay.setVisibility(View.VISIBLE);
            sendToggleTrashIconStatus();
        } else {
            viewHolder.topTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_normal_state));
            viewHolder.recipeThumbnailOverlay.setVisibility(View.INVISIBLE);
            sendToggleTrashIconStatus();
        }
        viewHolder.setItemClickListener(
                new ItemClickListener() {
                    @Override
                    public void onClick(View view, int position, boolean isLongClick) {
                        if (isLongClick) {
                            // The first long press starts a new selection list, then toggles this
                            // row.
                            if (!isMultiSelect) {
                                multiSelectListData = new ArrayList<>();
                                isMultiSelect = true;
                            }
                            multi_select(viewHolder.position, viewHolder);
                        } else {
                            // Outside multi-select a tap opens details for this recipe id.
                            if (isMultiSelect)
                                multi_select(viewHolder.position, viewHolder);
                            else {
                                Intent detailIntent = new Intent(context, GroceryDoneDetailsActivity.class);
                                detailIntent.putExtra(RECIPE_ID, listData.get(viewHolder.position).getId());
                                context.startActivity(detailIntent);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Drops the entry immediately while the view animates left, then rebinds the rows from
     * position onward so their stored positions move down. Removing index 0 of 3 leaves 2 rows,
     * which rebind as 0 and 1.
     */
    private void moveItemToShopping(int position, final GroceryDoneViewHolder viewHolder) {
        AnimationUtils animationUtils = new AnimationUtils(context);
        animationUtils.animation(false, viewHolder.itemView, R.anim.slide_out_to_left, 0, 350, null);
        listData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, listData.size());
    }

    /**
     * Adds or removes this recipe in the selection, repaints the holder at once, posts the
     * selection and redraws every row.
     */
    private void multi_select(int position, final GroceryDoneViewHolder viewHolder) {
        if (multiSelectListData.contains(listData.get(position))) {
            multiSelectListData.remove(listData.get(position));
            viewHolder.topTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_normal_state));
            viewHolder.recipeThumbnailOverlay.setVisibility(View.INVISIBLE);
        } else {
            multiSelectListData.add(listData.get(position));
            viewHolder.topTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_selected_state));
            viewHolder.recipeThumbnailOverlay.setVisibility(View.VISIBLE);
        }
        sendToggleTrashIconStatus();
        notifyDataSetChanged();
    }

    /**
     * Both branches post the same false-flagged event with the live list; an empty selection
     * additionally turns multi-select off so taps open details again.
     */
    private void sendToggleTrashIconStatus() {
        if (multiSelectListData.size() > 0) {
            EventBus.getDefault().post(new GroceryMessageEvent(false, multiSelectListData));
        } else {
            EventBus.getDefault().post(new GroceryMessageEvent(false, multiSelectListData));
            isMultiSelect = false;
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
