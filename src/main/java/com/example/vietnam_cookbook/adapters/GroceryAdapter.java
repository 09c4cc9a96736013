/*
 * Binds recipes into grocery rows in a RecyclerView, showing name, an ingredient count from
 * GroceryDataManager, cook duration, type text and a Picasso thumbnail. Tapping a row's checkbox
 * marks that recipe's groceries, slides the row out to the right and removes it from listData.
 * About 450 ms later it hands the shortened list back to the hosting GroceryActivity. A long press
 * starts multi-select mode, held in multiSelectListData and isMultiSelect, in which plain taps
 * toggle selection instead of opening GroceryDetailsActivity, and each bind or toggle posts a
 * GroceryMessageEvent on the default EventBus with the current selection.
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
import com.example.vietnam_cookbook.GroceryDetailsActivity;
import com.example.vietnam_cookbook.R;
import com.example.vietnam_cookbook.datamanager.GroceryDataManager;
import com.example.vietnam_cookbook.datamanager.database.Recipe;
import com.example.vietnam_cookbook.datamanager.models.GroceryMessageEvent;
import com.example.vietnam_cookbook.helper.CategoryHelp;
import com.example.vietnam_cookbook.interfaces.ItemClickListener;
import com.example.vietnam_cookbook.utils.AnimationUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroceryAdapter extends RecyclerView.Adapter<GroceryViewHolder> {
    /**
     * Rows shown and counted by getItemCount; it holds the caller's List object itself, so
     * removals done by moveItemToDone are made on the caller's list too.
     */
    private List<Recipe> listData = new ArrayList<>();
    /**
     * Recipes currently selected; membership is checked with List.contains, so it depends on
     * Recipe equality, and the list object is replaced by refreshList and when a long press opens
     * a new selection.
     */
    private List<Recipe> multiSelectListData = new ArrayList<>();
    /**
     * True while taps toggle selection instead of opening details; set by a long press or
     * selectedAllItems, cleared by clearAllItems or when sendToggleTrashIconStatus finds the
     * selection empty.
     */
    private boolean isMultiSelect = false;
    private Context context;
    /**
     * Intent extra key under which the recipe id is handed to GroceryDetailsActivity.
     */
    public static String RECIPE_ID = "RECIPE_ID";
    private GroceryDataManager groceryDataManager;

    /**
     * The context must be a GroceryActivity, because the checkbox handler casts it to call
     * updateShoppingGroceryList.
     */
    public GroceryAdapter(Context context, List<Recipe> listData) {
        this.listData = listData;
        this.context = context;
        groceryDataManager = new GroceryDataManager(this.context);
    }

    /**
     * Swaps in both of the caller's lists and redraws every row; isMultiSelect is left as it was.
     */
    public void refreshList(List<Recipe> listData, List<Recipe> multiSelectListData) {
        this.listData = listData;
        this.multiSelectListData = multiSelectListData;
        notifyDataSetChanged();
    }

    /**
     * Clears before copying so no recipe appears twice, then selects every current row and enters
     * multi-select.
     */
    public void selectedAllItems() {
        multiSelectListData.clear();
        multiSelectListData.addAll(listData);
        isMultiSelect = true;
        notifyDataSetChanged();
    }

    /**
     * The redraw that follows rebinds each row, and each rebind posts an event carrying the now
     * empty selection.
     */
    public void clearAllItems() {
        multiSelectListData.clear();
        isMultiSelect = false;
        notifyDataSetChanged();
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grocery_item_list, viewGroup, false);
        return new GroceryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final GroceryViewHolder viewHolder, int position) {
        // Listeners read this field when clicked, so they act on the index from the holder's
        // latest bind rather than the one in effect when the listener was made.
        viewHolder.position = position;
        viewHolder.recipeTitle.setText(listData.get(viewHolder.position).getName());
        // The count is the size of the grocery list looked up by this recipe's id, fetched again
        // on every bind.
        viewHolder.ingredientValTxt.setText(String.valueOf(groceryDataManager.getGroceryListOnRecipeId(listData.get(viewHolder.position).getId()).size()));
        viewHolder.durationValTxt.setText(String.valueOf(listData.get(viewHolder.position).getCookDuration()));
        viewHolder.recipeCheckbox.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the groceries before the row is removed, since after
                        // moveItemToDone the same index refers to a different recipe.
                        groceryDataManager.setGroceryChecked(listData.get(viewHolder.position).getId());
                        moveItemToDone(viewHolder.position, viewHolder);
                        // Waits 450 ms, longer than the 350 given to the slide-out animation,
                        // before passing the already shortened listData to the activity.
                        new Handler().postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        ((GroceryActivity) context).updateShoppingGroceryList(listData);
                                    }
                                }, 450);
                    }
                }
        );
        // The category is shifted down by one before lookup, so a recipe with category 3 asks for
        // type text at index 2.
        viewHolder.typeValTxt.setText(CategoryHelp.getTypeText(listData.get(viewHolder.position).getCategory() - 1));
        Picasso.get()
                .load(listData.get(viewHolder.position).getImage())
                .placeholder(R.drawable.placeholder)
                .into(viewHolder.recipeThumbnailImage);
        // Recycled holders need their look reset here; both branches post the selection event, so
        // a full redraw posts one event for each row bound.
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
                        // On the first long press a fresh selection list replaces the old one
                        // before this row is toggled.
                        if (isLongClick) {
                            if (!isMultiSelect) {
                                multiSelectListData = new ArrayList<>();
                                isMultiSelect = true;
                            }
                            multi_select(viewHolder.position, viewHolder);
                        } else {
                            // A short tap toggles the row while selecting; otherwise it opens
                            // details for this recipe id.
                            if (isMultiSelect)
                                multi_select(viewHolder.position, viewHolder);
                            else {
                                Intent detailIntent = new Intent(context, GroceryDetailsActivity.class);
                                detailIntent.putExtra(RECIPE_ID, listData.get(viewHolder.position).getId());
                                context.startActivity(detailIntent);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Removes the entry at once while the slide-out runs on the old view; the range notice makes
     * later rows rebind with shifted positions. Removing index 2 of 5 leaves 4 rows, and the rows
     * that were at 3 and 4 rebind as 2 and 3.
     */
    private void moveItemToDone(int position, final GroceryViewHolder viewHolder) {
        AnimationUtils animationUtils = new AnimationUtils(context);
        animationUtils.animation(false, viewHolder.itemView, R.anim.slide_out_to_right, 0, 350, null);
        listData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, listData.size());
    }

    /**
     * Toggles the recipe at this position in the selection, repaints this holder straight away,
     * posts the new selection and then redraws all rows.
     */
    private void multi_select(int position, final GroceryViewHolder viewHolder) {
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
     * Posts an event with false and the live selection list in both cases; only an empty selection
     * also ends multi-select, so the next plain tap opens details again.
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
