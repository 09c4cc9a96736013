/*
 * Shows one recipe's grocery ingredients with a tick per ingredient, and stores each tick through
 * GroceryDataManager. Loading runs as two chained AsyncTasks. The first fetches the recipe for the
 * title, servings and image, and its result starts the second, which fetches the ingredients and
 * builds one row for each. checkedGroceryQuantity starts at the number of items already checked
 * and moves up or down with each tick. When the user leaves through the back control or Back, the
 * whole recipe is marked checked if that count equals the ingredient count.
 */
package com.example.vietnam_cookbook;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.vietnam_cookbook.adapters.GroceryAdapter;
import com.example.vietnam_cookbook.datamanager.GroceryDataManager;
import com.example.vietnam_cookbook.datamanager.IngredientDataManager;
import com.example.vietnam_cookbook.datamanager.RecipeDataManager;
import com.example.vietnam_cookbook.datamanager.database.Ingredient;
import com.example.vietnam_cookbook.datamanager.database.Recipe;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GroceryDetailsActivity extends AppCompatActivity{

    @BindView(R.id.backItem)
    LinearLayout mBackItem;

    @BindView(R.id.titleFoodTxt)
    TextView mTextView;

    @BindView(R.id.ingredientQuantity)
    TextView mIngredientQuantity;

    @BindView(R.id.servingsQuantity)
    TextView mServingsQuantity;

    @BindView(R.id.foodImage)
    ImageView mFoodImage;

    @BindView(R.id.groceryListLayout)
    LinearLayout mGroceryListLayout;

    @BindView(R.id.loadingIconLayout)
    RelativeLayout mLoadingIconLayout;

    /**
     * Only checkedGroceryQuantity has an initializer, and onCreate replaces it with the stored
     * count; the other two are set when the tasks finish.
     */
    private int ingredientGroceryQuantity, servingGroceryQuantity, checkedGroceryQuantity = 0;

    private LayoutInflater mLayoutInflater;

    private Long recipeId;

    private String recipeName, recipeImage;

    private GroceryDataManager mGroceryDataManager;

    private IngredientDataManager mIngredientDataManager;

    private List<Ingredient> listGroceryData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grocery_details);

        ButterKnife.bind(this);
        mIngredientDataManager = new IngredientDataManager(this);
        mGroceryDataManager = new GroceryDataManager(this);
        // If the extra is missing, the id is 0, and that value is used for every lookup.
        recipeId = getIntent().getLongExtra(GroceryAdapter.RECIPE_ID, 0);

        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Read on the UI thread before the list loads, so the count is ready before any row can
        // toggle it.
        checkedGroceryQuantity = mGroceryDataManager.getCheckedGroceryShoppingListOfRecipe(recipeId).size();
        setUpButtons();
        // Starts the load chain; listGroceryData stays null until the second task finishes.
        new SQLServingQuantity(GroceryDetailsActivity.this, recipeId).execute();
    }

    private void setUpButtons() {
        mBackItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is still null while it is being loaded
                if (listGroceryData != null && checkedGroceryQuantity == listGroceryData.size())
                    mGroceryDataManager.setGroceryChecked(recipeId);
                Intent intent = new Intent(GroceryDetailsActivity.this, GroceryActivity.class);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Code after super.onBackPressed still runs in this call, so the all-checked test is made
        // on the way out.
        if (listGroceryData != null && checkedGroceryQuantity == listGroceryData.size())
            mGroceryDataManager.setGroceryChecked(recipeId);
    }

    /**
     * Inner, non-static class, so it can reach the loading layout and setUpServingQuantity of the
     * enclosing activity.
     */
    private class SQLServingQuantity extends AsyncTask<Void, Boolean, Recipe>{

        RecipeDataManager mRecipeDataManager;
        Context mContext;
        Long mRecipeId;

        public SQLServingQuantity(Context context, Long recipeId) {
            super();
            this.mContext = context;
            mRecipeDataManager = new RecipeDataManager(mContext);
            this.mRecipeId = recipeId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingIconLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Recipe doInBackground(Void... Params) {
            // Runs off the UI thread; the returned Recipe is delivered to onPostExecute on the UI
            // thread.
            return mRecipeDataManager.getRecipeOnId(mRecipeId);
        }

        @Override
        protected void onPostExecute(Recipe recipe) {
            super.onPostExecute(recipe);
            // The chain continues only once recipe details are in, so recipeName and recipeImage
            // are set before setUpWidgets reads them.
            setUpServingQuantity(recipe);
        }
    }

    private void setUpServingQuantity(Recipe recipe) {
        // getMakes supplies the servings figure shown in the header.
        servingGroceryQuantity = recipe.getMakes();
        recipeName = recipe.getName();
        recipeImage = recipe.getImage();
        new SQLGroceryAsyncTask(GroceryDetailsActivity.this, recipeId).execute();
    }

    private class SQLGroceryAsyncTask extends AsyncTask<Void, Boolean, List<Ingredient>> {

        IngredientDataManager mIngredientDataManager;
        Context mContext;
        Long mRecipeId;

        public SQLGroceryAsyncTask(Context context, Long recipeId) {
            super();
            this.mContext = context;
            mIngredientDataManager = new IngredientDataManager(mContext);
            this.mRecipeId = recipeId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Ingredient> doInBackground(Void... Params) {
            return mIngredientDataManager.getIngredientsExistOnGrocery(mRecipeId);
        }

        @Override
        protected void onPostExecute(List<Ingredient> ingredientList) {
            super.onPostExecute(ingredientList);
            // The spinner shown by the first task is hidden only here, after both loads complete.
            mLoadingIconLayout.setVisibility(View.INVISIBLE);
            setUpIngredientList(ingredientList);
        }
    }

    private void setUpIngredientList(List<Ingredient> groceryList) {
        listGroceryData = groceryList;
        // The header count is this list's size, and the same size is the target of the all-checked
        // test.
        ingredientGroceryQuantity = listGroceryData.size();
        setUpWidgets();
        addItemDynamicallyToList();
    }

    private void setUpWidgets() {
        mTextView.setText(recipeName);
        mIngredientQuantity.setText(String.valueOf(ingredientGroceryQuantity));
        mServingsQuantity.setText(String.valueOf(servingGroceryQuantity));
        Picasso.get().load(recipeImage).placeholder(R.drawable.placeholder).into(mFoodImage);
    }

    private void addItemDynamicallyToList() {
        // Builds every row straight into the LinearLayout, one inflated view per ingredient, with
        // no adapter or recycling.
        for(int i = 0; i < listGroceryData.size(); i++) {
            final Ingredient ingredientItem = listGroceryData.get(i);
            final ViewHolder viewHolder = new ViewHolder();
            View itemView = mLayoutInflater.inflate(R.layout.ingredient_grocery_item_list, mGroceryListLayout, false);
            viewHolder.itemLayout = itemView.findViewById(R.id.itemLayout);
            viewHolder.toggleBtn = itemView.findViewById(R.id.ingredient_checkbox);
            viewHolder.ingredient_name = itemView.findViewById(R.id.ingredientName);
            viewHolder.ingredient_amount = itemView.findViewById(R.id.quantity);
            viewHolder.ingredient_unit = itemView.findViewById(R.id.unit);
            viewHolder.position = i;
            itemView.setTag(viewHolder);

            if (ingredientItem != null && viewHolder != null) {

                viewHolder.ingredient_name.setText(ingredientItem.getName());

                // Zero shows as blank. A fractional amount prints as a float, so 1.5 shows "1.5";
                // a whole amount is formatted with no decimals, so 2.0 shows "2".
                viewHolder.ingredient_amount.setText(ingredientItem.getQuantity() ==  0 ? "" : ingredientItem.getQuantity() % (float) 1 != 0
                        ? String.valueOf(ingredientItem.getQuantity()) : String.format("%.0f",ingredientItem.getQuantity()));

                viewHolder.ingredient_unit.setText(ingredientItem.getUnit() == null ? "" : ingredientItem.getUnit());

                // The initial tick comes from the stored done flag, with one lookup per row.
                viewHolder.toggleBtn.setImageResource(getDoneStatusOfGroceryItem(recipeId, ingredientItem.getId())
                        ? R.drawable.ic_selected : R.drawable.ic_unselect);

                viewHolder.toggleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current state is read back from storage on each click, not from the
                        // icon, and then flipped, with the counter moved by one. For example, with
                        // 3 of 4 ticked, ticking the last one makes it 4, so leaving marks the
                        // recipe checked.
                        if (getDoneStatusOfGroceryItem(recipeId, ingredientItem.getId())) {
                            viewHolder.toggleBtn.setImageResource(R.drawable.ic_unselect);
                            mGroceryDataManager.setGroceryIngredientChecked(recipeId, ingredientItem.getId(), false);
                            checkedGroceryQuantity--;
                        } else {
                            viewHolder.toggleBtn.setImageResource(R.drawable.ic_selected);
                            mGroceryDataManager.setGroceryIngredientChecked(recipeId, ingredientItem.getId(), true);
                            checkedGroceryQuantity++;
                        }
                    }
                });
            }
            // The row is added even when the item is null, so the number of rows matches the list
            // size.
            mGroceryListLayout.addView(itemView);
        }
    }

    private boolean getDoneStatusOfGroceryItem(Long recipeId, Long ingredientId){
        // Looks up the grocery entry for this recipe and ingredient and returns its done flag.
        return mGroceryDataManager.getGrocery(recipeId, ingredientId).getDone();
    }

    /**
     * Holds one row's views; each instance is set as its row's tag.
     */
    public static class ViewHolder {
        int position;
        LinearLayout itemLayout;
        ImageView toggleBtn;
        TextView ingredient_name;
        TextView ingredient_amount;
        TextView ingredient_unit;
    }
}
