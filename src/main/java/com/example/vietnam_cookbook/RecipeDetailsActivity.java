/*
 * Shows one recipe's details by reading the recipe id from the launching intent, loading that
 * recipe on the main thread, then chaining three background loads: the grocery list, then the
 * ingredients, then the steps. Each task starts the next from its onPostExecute, so the pager
 * holding the ingredient and step fragments is built only after all three finish. Three counters
 * (ingredientQuantity, addedIngredientQuantity, groceryQuantity) are shared state. They drive the
 * shopping cart badge and decide whether the add-all or remove-all button shows. They are set
 * during the load chain and then adjusted by EventBus MessageEvents received while the activity is
 * started.
 */
package com.example.vietnam_cookbook;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.vietnam_cookbook.adapters.FoodDetailsPagerAdapter;
import com.example.vietnam_cookbook.customviews.WrapContentHeightViewPager;
import com.example.vietnam_cookbook.datamanager.GroceryDataManager;
import com.example.vietnam_cookbook.datamanager.IngredientDataManager;
import com.example.vietnam_cookbook.datamanager.RecipeDataManager;
import com.example.vietnam_cookbook.datamanager.StepDataManager;
import com.example.vietnam_cookbook.datamanager.database.Grocery;
import com.example.vietnam_cookbook.datamanager.database.Ingredient;
import com.example.vietnam_cookbook.datamanager.database.Recipe;
import com.example.vietnam_cookbook.datamanager.database.Step;
import com.example.vietnam_cookbook.datamanager.models.MessageEvent;
import com.example.vietnam_cookbook.fragments.IngredientFragment;
import com.example.vietnam_cookbook.fragments.StepFragment;
import com.example.vietnam_cookbook.utils.AnimationUtils;
import com.example.vietnam_cookbook.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecipeDetailsActivity extends AppCompatActivity{

    /**
     * Key of the long extra that carries the recipe id; when the extra is absent getLongExtra
     * yields -1.
     */
    private String stringIntent = "RECIPE_ID";
    private String positionIntent = "POSITION";
    private RecipeDataManager recipeDataManager;
    private IngredientDataManager ingredientDataManager;
    private StepDataManager stepDataManager;
    private GroceryDataManager groceryDataManager;
    private Recipe recipeItem;
    private Long id;
    private TextView shoppingCartBadge;
    private TabLayout foodDetailTabLayout;
    private WrapContentHeightViewPager foodDetailViewPager;
    private ToggleButton favoriteToggleBtn;
    private Button removeFromListBtn,addToListBtn;
    private LinearLayout letCookBtn;
    private ProgressBar detailsProgressBar;
    /**
     * ingredientQuantity is the recipe's ingredient count, addedIngredientQuantity how many of
     * them are counted as on the grocery list, groceryQuantity the number shown on the cart badge.
     */
    private int ingredientQuantity,addedIngredientQuantity,groceryQuantity;
    private LinearLayout bottomBtnLayout;
    private FrameLayout ingredientBtn;
    private RelativeLayout shoppingCartBtn;
    private LinearLayout navigationItem;
    /**
     * One Bundle object is filled in two stages and handed to both fragments: SERVING and
     * INGREDIENTS in setUpDataIngredient, then RECIPEID and STEPS in setUpDataStep.
     */
    private Bundle args;
    private IngredientFragment ingredientFragment;
    private StepFragment stepFragment;
    private List<Ingredient> ingredientList=new ArrayList<>();
    private List<Step> stepList = new ArrayList<>();
    private TextView titleTxt,briefTxt,durationVal,prepDurationVal;
    private ImageView foodImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_details);

        recipeDataManager = new RecipeDataManager(getApplication());
        ingredientDataManager = new IngredientDataManager(getApplication());
        stepDataManager = new StepDataManager(getApplication());
        groceryDataManager = new GroceryDataManager(getApplication());
        args = new Bundle();

        //recipe details
        id = getIntent().getLongExtra(stringIntent,-1);
        // Loaded before initWidgets and setUpTextViews because both read recipeItem's fields.
        recipeItem = recipeDataManager.getRecipeOnId(id);

        initWidgets();
        setUpTextViews();
        //load grocery data in the background - Asyntask
        new SQLGroceryAsyncTask(RecipeDetailsActivity.this, groceryDataManager).execute();
        setUpBtns();
    }

    //called when receive data from ingredient fragment
    @Subscribe
    public void onEvent(MessageEvent message){

        // getMessage() is a count, and both counters move by it together; for example, removing 2
        // with addedIngredientQuantity 5 and groceryQuantity 12 leaves 3 and 10.
        if(message.getAdded()){ // true when add ingredient, false when remove
            addedIngredientQuantity=addedIngredientQuantity+message.getMessage();
            updateGroceryQuantity(message.getMessage(),true);
        }else{
            addedIngredientQuantity=addedIngredientQuantity-message.getMessage();
            updateGroceryQuantity(message.getMessage(),false);
        }
        // Re-checks whether every ingredient is now added, so the add or remove button swaps as
        // the counts change.
        hideAddButtonShow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Register as a subscriber
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregister
        EventBus.getDefault().unregister(this);
    }

    private void initWidgets(){
        // Counters start at zero so the checked-ingredient count in setUpDataIngredient adds onto
        // a clean value.
        addedIngredientQuantity=0;
        groceryQuantity=0;
        foodDetailTabLayout = findViewById(R.id.foodDetailTabLayout);
        foodDetailViewPager = findViewById(R.id.foodDetailViewPager);
        addToListBtn = findViewById(R.id.addToListBtn);
        letCookBtn = findViewById(R.id.letCookBtn);
        detailsProgressBar = findViewById(R.id.detailsProgressBar);
        favoriteToggleBtn = findViewById(R.id.favoriteToggleBtn);
        favoriteToggleBtn.setText("");
        favoriteToggleBtn.setTextOff("");
        favoriteToggleBtn.setTextOn("");
        // Favorite is stored as an int where 1 means favorite. The checked state is set here,
        // before setUpBtns attaches the listener, so this initial state triggers no database write
        // or toast.
        favoriteToggleBtn.setChecked(recipeItem.getFavorite()==1);
        bottomBtnLayout = findViewById(R.id.bottomBtnLayout);
        shoppingCartBadge = findViewById(R.id.shoppingCartBadge);
        titleTxt = findViewById(R.id.titleTxt);
        briefTxt = findViewById(R.id.briefTxt);
        durationVal = findViewById(R.id.durationVal);
        prepDurationVal = findViewById(R.id.prepDurationVal);
        removeFromListBtn = findViewById(R.id.removeFromListBtn);
        ingredientBtn = findViewById(R.id.ingredientBtn);
        foodImage = findViewById(R.id.foodImage);
        shoppingCartBtn = findViewById(R.id.shoppingCartBtn);

        // Picasso loads the image asynchronously and shows the placeholder drawable until it
        // arrives.
        Picasso.get().load(recipeItem.getImage())
                .placeholder(R.drawable.placeholder).into(foodImage);
    }

    /**
     * Runs on the main thread after the grocery load. It sets the badge from the list size, then
     * starts the ingredient load.
     */
    private void setUpDataGroceryCart(List<Grocery> groceryList){
        groceryQuantity=groceryList.size();
        setGroceryCartQuantity(groceryQuantity);

        // groceryQuantity is assigned outright above, so any event arriving before this point is
        // overwritten by the list size.
        new SQLIngredientAsyncTask(RecipeDetailsActivity.this, ingredientDataManager,id).execute();
    }

    private void setUpDataIngredient(List<Ingredient> items){

        //set up data for ingredient fragment
        ingredientList=items;
        args.putInt("SERVING", recipeItem.getMakes());
        // The cast requires the list returned by the data manager to actually be an ArrayList; any
        // other List type throws ClassCastException here.
        args.putParcelableArrayList("INGREDIENTS", (ArrayList<? extends Parcelable>) ingredientList);
        ingredientFragment=new IngredientFragment();
        ingredientFragment.setArguments(args);

        // Counts ingredients already checked, which means already on the grocery list; for
        // example, 8 ingredients with 3 checked gives addedIngredientQuantity 3, so the add button
        // shows.
        ingredientQuantity=ingredientList.size();
        //when user select the recipe -> retrieve the items he has already added to grocery list
        for(int i=0;i<ingredientQuantity;i++){
            if(ingredientList.get(i).getChecked()){
                addedIngredientQuantity++;
            }
        }
        hideAddButtonShow();


        // Steps load last; their completion builds the pager and ends the loading state.
        new SQLStepAsyncTask(RecipeDetailsActivity.this, stepDataManager,id).execute();
    }


    private void setUpDataStep(List<Step> items){
        stepList=items;

        //set up data for step fragment
        args.putLong("RECIPEID", id);
        // Same cast requirement as the ingredient list: the returned step list must be an
        // ArrayList.
        args.putParcelableArrayList("STEPS", (ArrayList<? extends Parcelable>) stepList);
        stepFragment=new StepFragment();
        stepFragment.setArguments(args);

        // The pager is built only here, after both fragments exist, because the adapter takes both
        // of them.
        setUpViewPager();

    }

    private void setUpViewPager(){
        FoodDetailsPagerAdapter foodDetailsPagerAdapter = new FoodDetailsPagerAdapter(getSupportFragmentManager(),ingredientFragment,stepFragment);
        foodDetailViewPager.setAdapter(foodDetailsPagerAdapter);
        //let the viewPager adapt to the child view height = wrap content
        foodDetailViewPager.measure(View.MeasureSpec.makeMeasureSpec(foodDetailViewPager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Tab colors and indicator are styled before the tabs are bound to the pager.
        setUpTabLayout();
        foodDetailTabLayout.setupWithViewPager(foodDetailViewPager);
        foodDetailTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The ingredient action button shows only on tab 0 and turns INVISIBLE, keeping
                // its space, on tab 1; any other position leaves it unchanged.
                switch (tab.getPosition()){
                    case 0:
                        ingredientBtn.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ingredientBtn.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setUpTabLayout(){
        foodDetailTabLayout.setTabTextColors(
                getResources().getColor(R.color.tab_unselected_detail),
                getResources().getColor(R.color.tab_selected_detail)
        );
        foodDetailTabLayout.setSelectedTabIndicatorColor(
                getResources().getColor(R.color.tab_selected_detail));
        // Converts 3 dp to pixels; at density 2.0 the indicator is 6 px tall.
        foodDetailTabLayout.setSelectedTabIndicatorHeight((int) (3 * getResources().getDisplayMetrics().density));
    }

    private void setUpTextViews(){
        titleTxt.setText(recipeItem.getName());
        briefTxt.setText(recipeItem.getBrief());
        // Durations are shown as bare numbers with no unit appended.
        durationVal.setText(String.valueOf(recipeItem.getCookDuration()));
        prepDurationVal.setText(String.valueOf(recipeItem.getPrepDuration()));
    }

    private void setUpBtns(){
        favoriteToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The vibrate animation plays on every toggle, whether the recipe is being marked
                // or unmarked.
                AnimationUtils animationUtils = new AnimationUtils(RecipeDetailsActivity.this);
                animationUtils.animateView_vibrate4(favoriteToggleBtn);
                if(isChecked){
                    // Updates both the database and the in-memory recipe, so the Recipe passed to
                    // CookingActivity carries the current favorite flag.
                    recipeDataManager.setFavoriteRecipe(recipeItem.getId());
                    recipeItem.setFavorite(1);
                    AppUtils.showToast(getApplicationContext(),"Marked as favorite",false);
                }else{
                    recipeDataManager.unsetFavoriteRecipe(recipeItem.getId());
                    recipeItem.setFavorite(0);
                    AppUtils.showToast(getApplicationContext(),"Remove the recipe from your favorite list",false);
                }
            }
        });

        addToListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.showToast(getApplicationContext(),"Added to grocery list",false);
                // Checks every ingredient in memory and hands the list to the fragment. Nothing
                // here changes the counters or badge; in this activity they change only through
                // onEvent.
                for(int i=0;i<ingredientList.size();i++){
                    ingredientList.get(i).setChecked(true);
                }
                ingredientFragment.updateAllGroceryList(ingredientList);
            }
        });

        removeFromListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.showToast(getApplicationContext(),"Removed from grocery list",false);
                // Mirror of the add handler: unchecks all ingredients, and counters again change
                // only through onEvent.
                for(int i=0;i<ingredientList.size();i++){
                    ingredientList.get(i).setChecked(false);
                }
                ingredientFragment.updateAllGroceryList(ingredientList);
            }
        });

        letCookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the cooked date before launching, then passes the whole recipe as the
                // RECIPE extra.
                recipeDataManager.setCookedAtDate(id);
                Intent cookingIntent = new Intent(RecipeDetailsActivity.this,CookingActivity.class);
                cookingIntent.putExtra("RECIPE",recipeItem);
                startActivity(cookingIntent);
            }
        });

        navigationItem = findViewById(R.id.navigationItem);
        navigationItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Same result as the back button: RESULT_CANCELED with an empty intent.
                setResult(RESULT_CANCELED,intent);
                finish();
            }
        });


        shoppingCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent groceryIntent = new Intent(RecipeDetailsActivity.this,GroceryActivity.class);
                startActivity(groceryIntent);
                // The details screen finishes after opening the grocery screen, so returning from
                // there does not come back here.
                finish();
            }
        });

    }

    @Override
    public void onBackPressed(){
        // Back always reports RESULT_CANCELED, so the caller receives no data from this screen.
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED,returnIntent);
        finish();
    }


    /**
     * operation true adds quantity to the badge count, false subtracts it.
     */
    private void updateGroceryQuantity(int quantity, boolean operation){
        if(operation){ // add
            groceryQuantity=groceryQuantity+quantity;
        }else{ //delete
            groceryQuantity=groceryQuantity-quantity;
        }

        setGroceryCartQuantity(groceryQuantity);
    }

    private void setGroceryCartQuantity(int quantity){
        // A zero count hides the badge; any non-zero value, including a negative one, is shown as
        // is.
        if(quantity!=0){
            shoppingCartBadge.setVisibility(View.VISIBLE);
            shoppingCartBadge.setText(String.valueOf(quantity));
        }else{
            shoppingCartBadge.setVisibility(View.INVISIBLE);
            shoppingCartBadge.setText(String.valueOf(0));
        }
    }

    /**
     * true shows add-to-list and hides remove; false does the opposite. INVISIBLE keeps both
     * buttons' layout space.
     */
    private void showAddToGroceryListBtn(boolean isShow){

        if(isShow){
            removeFromListBtn.setVisibility(View.INVISIBLE);
            addToListBtn.setVisibility(View.VISIBLE);
        }else{
            removeFromListBtn.setVisibility(View.VISIBLE);
            addToListBtn.setVisibility(View.INVISIBLE);
        }
    }

    private void hideAddButtonShow(){
        // The remove button shows only when the added count equals the ingredient count; 8 of 8
        // gives remove, 7 of 8 gives add. A recipe with 0 ingredients matches 0 and also shows
        // remove.
        if(addedIngredientQuantity==ingredientQuantity){
            showAddToGroceryListBtn(false);
        }else{
            showAddToGroceryListBtn(true);
        }
    }

    //async task for loading grocery items
    private class SQLGroceryAsyncTask extends AsyncTask<Void, Boolean,List<Grocery>> {

        Context mContext;
        GroceryDataManager mGroceryDataManager;
        //constructor
        public SQLGroceryAsyncTask(Context context, GroceryDataManager groceryDataManager){
            mContext = context;
            mGroceryDataManager = groceryDataManager;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the progress bar and hides the bottom buttons for the whole chain; only the
            // step task's onPostExecute restores them.
            detailsProgressBar.setVisibility(View.VISIBLE);
            bottomBtnLayout.setVisibility(View.GONE);
        }

        // run automatically at a background thread
        @Override
        protected List<Grocery> doInBackground(Void... params) {
            // Runs on a worker thread, so the database query does not block the UI.
            return mGroceryDataManager.getGroceryShoppingList();
        }

        //run when doInBackGround is completed
        @Override
        protected void onPostExecute(List<Grocery> items){
            super.onPostExecute(items);
            // Back on the main thread, where the badge can be updated and the ingredient load
            // started.
            setUpDataGroceryCart(items);
        }

        @Override
        protected void onProgressUpdate(Boolean... values) {
            super.onProgressUpdate(values);
        }
    }


    //async task for loading ingredients
    private class SQLIngredientAsyncTask extends AsyncTask<Void, Boolean,List<Ingredient>> {

        Context mContext;
        IngredientDataManager mIngredientDataManager;
        Long mRecipeId;
        //constructor
        public SQLIngredientAsyncTask(Context context, IngredientDataManager ingredientDataManager, Long recipeId){
            mContext = context;
            mIngredientDataManager = ingredientDataManager;
            mRecipeId = recipeId;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        // run automatically at a background thread
        @Override
        protected List<Ingredient> doInBackground(Void... params) {
            // Queries only the ingredients belonging to the recipe id given to the constructor.
            return mIngredientDataManager.getIngredients(mRecipeId);
        }

        //run when doInBackGround is completed
        @Override
        protected void onPostExecute(List<Ingredient> items){
            super.onPostExecute(items);
            // Builds the ingredient fragment and counts checked items before the step load begins.
            setUpDataIngredient(items);
        }

        @Override
        protected void onProgressUpdate(Boolean... values) {
            super.onProgressUpdate(values);
        }
    }


    //async task for loading steps
    private class SQLStepAsyncTask extends AsyncTask<Void, Boolean,List<Step>> {

        Context mContext;
        StepDataManager mStepDataManager;
        Long mRecipeId;

        //constructor
        public SQLStepAsyncTask(Context context, StepDataManager stepDataManager, Long id){
            mContext = context;
            mStepDataManager = stepDataManager;
            mRecipeId = id;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        // run automatically at a background thread
        @Override
        protected List<Step> doInBackground(Void... params) {
            // Queries only the steps belonging to the recipe id given to the constructor.
            return mStepDataManager.getSteps(mRecipeId);
        }

        //run when doInBackGround is completed
        @Override
        protected void onPostExecute(List<Step> items){
            super.onPostExecute(items);
            // End of the load chain: hides the progress bar and reveals the bottom buttons before
            // the pager is built.
            detailsProgressBar.setVisibility(View.INVISIBLE);
            bottomBtnLayout.setVisibility(View.VISIBLE);
            setUpDataStep(items);
        }

        @Override
        protected void onProgressUpdate(Boolean... values) {
            super.onProgressUpdate(values);
        }
    }

}
