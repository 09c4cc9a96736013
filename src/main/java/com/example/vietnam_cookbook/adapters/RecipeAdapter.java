/*
 * Binds Recipe objects to RecyclerView rows that show the name, cook duration, servings,
 * ingredient count, an image and a favorite toggle. Each bind copies the recipe's fields into a
 * RecyclerViewHolder. It installs a toggle listener that writes the favorite flag through
 * RecipeDataManager and to the in-memory Recipe, loads the image with Picasso, and installs a
 * click listener that opens RecipeDetailsActivity. The context must be a MainActivity when
 * currentActivity is MAIN_ACTIVITY and a FavoriteActivity otherwise, because snackbars and
 * activity starts cast to it. refreshList swaps the backing list and redraws every row.
 */
package com.example.vietnam_cookbook.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.vietnam_cookbook.FavoriteActivity;
import com.example.vietnam_cookbook.MainActivity;
import com.example.vietnam_cookbook.R;
import com.example.vietnam_cookbook.RecipeDetailsActivity;
import com.example.vietnam_cookbook.datamanager.RecipeDataManager;
import com.example.vietnam_cookbook.datamanager.database.Recipe;
import com.example.vietnam_cookbook.interfaces.ItemClickListener;
import com.example.vietnam_cookbook.utils.AnimationUtils;
import com.example.vietnam_cookbook.utils.AppUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RecipeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    /**
     * Request code passed to startActivityForResult when a row is opened, so the host activity can
     * recognise the returned result in onActivityResult.
     */
    public static final int EDIT_CODE = 31;

    private final int VIEW_TYPE_ITEM = 0, VIEW_TYPE_LOADING = 1;

    private List<Recipe> listData = new ArrayList<>();
    private Context context;
    private RecipeDataManager recipeDataManager;
    /**
     * Compared against MAIN_ACTIVITY to choose which activity type the context is cast to; any
     * other value is treated as FavoriteActivity.
     */
    private String currentActivity;

    public static String MAIN_ACTIVITY = "MAIN_ACTIVITY";
    public static String FAVORITE_ACTIVITY = "FAVORITE_ACTIVITY";


    public RecipeAdapter(Context context, List<Recipe> listData, String currentActivity) {
        this.listData = listData;
        this.context = context;
        this.currentActivity = currentActivity;
        recipeDataManager = new RecipeDataManager(context);
    }

    /**
     * Replaces the list reference rather than copying into it, so later changes to the passed list
     * show up on the next bind.
     */
    public void refreshList(List<Recipe> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater =  LayoutInflater.from(parent.getContext());

        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.recipe_item_list,parent,false);
            return new RecyclerViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = inflater.inflate(R.layout.recipe_item_loading, parent, false);
            return new LoadingViewHolder(view);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every position reports the item type, so onCreateViewHolder inflates recipe_item_list
        // rows.
        return VIEW_TYPE_ITEM;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerViewHolder) {
        final RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;


            // Stored on the holder because the listeners below read it at click time, not at
            // creation time, so they act on the recipe most recently bound to this row.
            viewHolder.position = position;


        viewHolder.recipeNameTxt.setText(listData.get(viewHolder.position).getName());
        viewHolder.recipeCookDurationTxt.setText(String.valueOf(listData.get(viewHolder.position).getCookDuration()));
        viewHolder.recipeServingTxt.setText(String.valueOf(listData.get(viewHolder.position).getMakes()));
        viewHolder.recipeIngredientTxt.setText(String.valueOf(listData.get(viewHolder.position).getIngredientQuantity()));

        // Favorite is an int flag: 1 shows the filled icon, and any other value shows the empty
        // one.
        if (listData.get(viewHolder.position).getFavorite() == 1) {
            toggleFavoriteButton(viewHolder,true);
        } else {
            toggleFavoriteButton(viewHolder,false);
        }

        // Set again on every bind, which replaces the listener of a recycled row so it never
        // toggles the recipe the row showed before.
        viewHolder.toggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationUtils animationUtils = new AnimationUtils(context);
                animationUtils.animateView_vibrate4(viewHolder.toggleLayout);

                // The check reads the in-memory flag rather than the database, so both branches
                // update the Recipe object after writing through recipeDataManager; without that
                // update, a second tap would repeat the same action.
                if (listData.get(viewHolder.position).getFavorite() == 1) {
                    //Toggle favorite button
                    toggleFavoriteButton(viewHolder,false);

                    //Remove recipe from favorite list
                    recipeDataManager.unsetFavoriteRecipe(listData.get(viewHolder.position).getId());
                    listData.get(viewHolder.position).setFavorite(0);

                    // The snackbar is attached to the host's drawer layout, and the cast throws
                    // ClassCastException if the context is not the expected activity type.
                    if (currentActivity.equals(MAIN_ACTIVITY)) {
                        AppUtils.setSnackBar(((MainActivity) context).mDrawerLayout,"Remove the recipe from your favorite list ",context);
                    } else {
                        AppUtils.setSnackBar(((FavoriteActivity) context).mDrawerLayout,"Remove the recipe from your favorite list ",context);
                    }

                } else {
                    //Toggle favorite button
                    toggleFavoriteButton(viewHolder,true);

                    //Add recipe to favorite list
                    recipeDataManager.setFavoriteRecipe(listData.get(viewHolder.position).getId());
                    listData.get(viewHolder.position).setFavorite(1);

                    if (currentActivity.equals(MAIN_ACTIVITY)) {
                        AppUtils.setSnackBar(((MainActivity) context).mDrawerLayout,"Add the recipe to your favorite list ",context);
                    } else {
                        AppUtils.setSnackBar(((FavoriteActivity) context).mDrawerLayout,"Add the recipe to your favorite list ",context);
                    }

                }


            }
        });

        //Handle recipe image loading: Progress bar -> image
        Picasso.get()
                .load(listData.get(viewHolder.position).getImage())
                .placeholder(R.drawable.placeholder)
                .into(viewHolder.recipeImage, new Callback() {
                    // The progress bar is hidden only after a successful load; on error it stays
                    // visible.
                    @Override
                    public void onSuccess() {
                        viewHolder.imageProgressBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                });

             /*
            Another Way to handle click listener using custom RecyclerViewHolder
            (implement View.OnClickListener, View.OnLongClickListener interface in the current class and override its method)
            */
        viewHolder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                // Long clicks also reach this listener but do nothing here, while
                // RecyclerViewHolder still consumes them.
                if(!isLongClick)
                {
                    Intent recipeDetailsIntent = new Intent(context, RecipeDetailsActivity.class);
                    // Only the recipe id is passed, under the RECIPE_ID key.
                    recipeDetailsIntent.putExtra("RECIPE_ID",listData.get(viewHolder.position).getId());

                    if (currentActivity.equals(MAIN_ACTIVITY)) {
                        ((MainActivity) context).startActivityForResult(recipeDetailsIntent,EDIT_CODE);
                    } else {
                        ((FavoriteActivity) context).startActivityForResult(recipeDetailsIntent,EDIT_CODE);
                    }

                }
            }
        });



    } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder)holder;
            // A loading row only needs its spinner set to indeterminate, since it has no progress
            // value to show.
            loadingViewHolder.imageProgressBarLoading.setIndeterminate(true);
        }

    }



    @Override
    public int getItemCount() {
        return listData.size();
    }


    /**
     * Exactly one of the two icons is made visible; INVISIBLE rather than GONE keeps the hidden
     * icon's layout space.
     */
    private void toggleFavoriteButton(RecyclerViewHolder holder, boolean favorite){
        if (favorite) {
            holder.clickedFavoriteBtn.setVisibility(View.VISIBLE);
            holder.unclickedFavoriteBtn.setVisibility(View.INVISIBLE);
        } else {
            holder.clickedFavoriteBtn.setVisibility(View.INVISIBLE);
            holder.unclickedFavoriteBtn.setVisibility(View.VISIBLE);
        }
    }

}
