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

import com.example.vietnam_cookbook.adapters.GroceryDoneAdapter;
import com.example.vietnam_cookbook.datamanager.GroceryDoneDataManager;
import com.example.vietnam_cookbook.datamanager.IngredientDataManager;
import com.example.vietnam_cookbook.datamanager.RecipeDataManager;
import com.example.vietnam_cookbook.datamanager.database.Ingredient;
import com.example.vietnam_cookbook.datamanager.database.Recipe;
import com.example.vietnam_cookbook.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows one recipe's ingredients from the done grocery list. Two tasks load the data in a fixed
 * order: the recipe first, then its done ingredients.
 */
public class GroceryDoneDetailsActivity extends AppCompatActivity {
    @BindView(R.id.rootLayout) LinearLayout mRootLayout;
    @BindView(R.id.backItem) LinearLayout mBackItem;
    @BindView(R.id.titleFoodTxt) TextView mTextView;
    @BindView(R.id.ingredientQuantity) TextView mIngredientQuantity;
    @BindView(R.id.servingsQuantity) TextView mServingsQuantity;
    @BindView(R.id.foodImage) ImageView mFoodImage;
    @BindView(R.id.groceryListLayout) LinearLayout mGroceryListLayout;
    @BindView(R.id.loadingIconLayout) RelativeLayout mLoadingIconLayout;
    private IngredientDataManager mIngredientDataManager;
    private GroceryDoneDataManager mGroceryDoneDataManager;
    private LayoutInflater mLayoutInflater;
    private Long recipeId;
    private List<Ingredient> listGroceryDoneData;
    private int ingredientGroceryQuantity;
    private int servingGroceryQuantity;
    private String recipeName;
    private String recipeImage;

    /**
     * onCreate() Method
     * @param savedInstanceState = actual state
     * Description: Executed once the activity is created
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grocery_done_details);
        // Must follow setContentView. Binding searches the window's decor view, and every bound
        // view is required, so an unset layout makes binding throw.
        ButterKnife.bind(this);
        //Set SQL data Manager
        mIngredientDataManager = new IngredientDataManager(this);
        // If the intent carries no recipe id, recipeId falls back to 0.
        mGroceryDoneDataManager = new GroceryDoneDataManager(this);
        //Retrieve the recipe id passed by the intent
        recipeId = getIntent().getLongExtra(GroceryDoneAdapter.RECIPE_ID, 0);
        // This inflater builds the ingredient rows in addItemDynamicallyToList.
        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //Set up buttons
        setUpButtons();
        //set ups grocery serving quantity
        new SQLServingQuantity(this, recipeId).execute();
    }

    /**
     * Runs after SQLGroceryDoneAsyncTask, so the recipe name, image and makes are already stored
     * for setUpWidgets. The ingredient count is the list size, so an empty list shows 0 and adds
     * no rows.
     */
    private void setUpIngredientList(List<Ingredient> listData) {
        listGroceryDoneData = listData;

        //Set Ingredient Quantity
        ingredientGroceryQuantity = listGroceryDoneData.size();

        //Setup Widgets
        setUpWidgets();

        //Add each item dynamically to the linear layout
        addItemDynamicallyToList();
    }

    /**
     * Stores the recipe fields before starting the ingredient task. This chaining is what lets
     * setUpWidgets read them later.
     */
    private void setUpServingQuantity(Recipe recipeData){
        servingGroceryQuantity = recipeData.getMakes();
        recipeName = recipeData.getName();
        recipeImage = recipeData.getImage();
        //load the ingredients of this recipe that are on the done grocery list
        new SQLGroceryDoneAsyncTask(this, recipeId).execute();
    }
    /**
    setUpWidget() Method
     * Description: set up textview and image for the details activity
     * */
    private void setUpWidgets() {
        //Set Recipe Name
        mTextView.setText(recipeName);
        //Set ingredient quantity
        mIngredientQuantity.setText(String.valueOf(ingredientGroceryQuantity));
        //Set serving quantity
        mServingsQuantity.setText(String.valueOf(servingGroceryQuantity));
        //Set Recipe Image
        Picasso.get().load(recipeImage).placeholder(R.drawable.placeholder).into(mFoodImage);
    }

    /**
     * setUpButtons() Method
     * Description: Set up all the buttons event
     */
    private void setUpButtons() {
        /**
         * Set up back button event handler
         */
        mBackItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Close the details screen
                Intent intent = new Intent(GroceryDoneDetailsActivity.this, GroceryActivity.class);
                finish();
            }
        });
    }

    /**
     * addItemDynamicallyToList() Method
     * Description: dynamically load the grocery ingredient items to the linear layout
     */
    private void addItemDynamicallyToList(){
        // Rows are appended to mGroceryListLayout, which is never cleared here. Running this loop
        // twice would show every ingredient twice.
        for (int i=0; i < listGroceryDoneData.size();i++){
            View rowView;
            Ingredient currentIngredientItem = listGroceryDoneData.get(i);
            ViewHolder viewHolder = new ViewHolder();

            //inflate the ingredient_grocery_item_list xml layout file
            rowView = mLayoutInflater.inflate(R.layout.ingredient_grocery_item_list,mGroceryListLayout,false);
            /**
             * Set up widgets with proper id
             */
            viewHolder.itemLayout = rowView.findViewById(R.id.itemLayout);
            viewHolder.toggleBtn = rowView.findViewById(R.id.ingredient_checkbox);
            viewHolder.ingredient_name = rowView.findViewById(R.id.ingredientName);
            viewHolder.ingredient_amount = rowView.findViewById(R.id.quantity);
            viewHolder.ingredient_unit = rowView.findViewById(R.id.unit);
            // The position is the index in listGroceryDoneData.
            viewHolder.position = i;

            rowView.setTag(viewHolder);
            // A null ingredient still gets a row, but its texts, icon and click handler are left
            // as the layout defines them.
            if (currentIngredientItem!=null && viewHolder!=null) {
                //Name
                String ingredientName = currentIngredientItem.getName();
                viewHolder.ingredient_name.setText(ingredientName);
                //Amount
                String ingredientAmount = currentIngredientItem.getQuantity()==0 ? "" :
                        String.valueOf(currentIngredientItem.getQuantity());
                // A quantity of 0 is shown as blank text instead of "0".
                viewHolder.ingredient_amount.setText(ingredientAmount);
                //Unit
                String ingredientUnit = currentIngredientItem.getUnit()==null ? "" :
                        currentIngredientItem.getUnit();
                // A null unit is shown as blank text.
                viewHolder.ingredient_unit.setText(ingredientUnit);
                //Done status icon
                viewHolder.toggleBtn.setImageResource(getDoneStatusOfGroceryItem(recipeId, currentIngredientItem.getId()) ?
                        R.drawable.ic_selected : R.drawable.ic_unselect);
                //Unselecting is not allowed, show a message instead
                viewHolder.toggleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The snack bar is anchored on the root layout, and the row's icon stays
                        // as it is.
                        AppUtils.setSnackBar(mRootLayout, "Opps! Cannot unselect the grocery item!",
                                getApplicationContext());
                    }
                });

            }
            //add rowView to mGroceryListLayout
            mGroceryListLayout.addView(rowView);
        }
    }

    /**
     * getDoneStatusOfGroceryItem()
     * Description: perform SQL call using recipeId and ingredientId to get the boolean isDone
     * @param recipeId
     * @param ingredientId
     * @return boolean
     */
    private boolean getDoneStatusOfGroceryItem(Long recipeId, Long ingredientId){
        // Runs a database lookup on the UI thread once per row. getGroceryDone must return a
        // record for every listed ingredient, because its result is dereferenced directly.
        return mGroceryDoneDataManager.getGroceryDone(recipeId, ingredientId).getDone();
    }

    /**
     * Inner static Class ViewHolder
     * Description: consists of all the widgets for the ingredient_grocery_item_list layout
     */
    public static class ViewHolder {
        LinearLayout itemLayout;
        ImageView toggleBtn;
        TextView ingredient_name;
        TextView ingredient_amount;
        TextView ingredient_unit;
        int position;
    }

    /**
     * Inner class to use Async task to get the recipe data
     */
    private class SQLServingQuantity extends AsyncTask<Void, Boolean, Recipe> {
        /**
         * First of the two chained tasks. It loads the recipe whose makes, name and image fill the
         * header.
         */
        RecipeDataManager mRecipeDataManager;
        Context mContext;
        Long mRecipeId;

        public SQLServingQuantity(Context context, Long recipeId) {
            this.mContext = context;
            //initialized RecipeDataManager
            mRecipeDataManager = new RecipeDataManager(this.mContext);
            mRecipeId = recipeId;
        }

        @Override
        protected Recipe doInBackground(Void... voids) {
            return mRecipeDataManager.getRecipeOnId(mRecipeId);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading layout stays visible across both tasks. Only SQLGroceryDoneAsyncTask
            // hides it.
            mLoadingIconLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Recipe recipeData) {
            super.onPostExecute(recipeData);
            // Runs on the UI thread, so it can update fields and start the ingredient task.
            setUpServingQuantity(recipeData);
        }
    }

    /**
     * Inner class to use Async task to get the ingredient list data
     */
    private class SQLGroceryDoneAsyncTask extends AsyncTask<Void, Boolean, List<Ingredient>> {
        IngredientDataManager mIngredientDataManager;
        Context mContext;
        Long mRecipeId;

        public SQLGroceryDoneAsyncTask(Context context, Long recipeId) {
            this.mContext = context;
            //initialized IngredientDataManager
            mIngredientDataManager = new IngredientDataManager(this.mContext);
            mRecipeId = recipeId;
        }

        @Override
        protected List<Ingredient> doInBackground(Void... voids) {
            //Get data from IngredientDataManager
            return mIngredientDataManager.getIngredientsExistOnGroceryDone(mRecipeId);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<Ingredient> ingredients) {
            super.onPostExecute(ingredients);
            // INVISIBLE hides the loading layout but keeps its space in the layout.
            mLoadingIconLayout.setVisibility(View.INVISIBLE);
            setUpIngredientList(ingredients);
        }
    }
}
