package com.example.vietnam_cookbook;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.vietnam_cookbook.adapters.RecipeAdapter;
import com.example.vietnam_cookbook.datamanager.RecipeDataManager;
import com.example.vietnam_cookbook.datamanager.database.Recipe;

import java.util.ArrayList;
import java.util.List;

// Lists the favorite recipes loaded from the database
public class FavoriteActivity extends AppCompatActivity {

    // ============================== Components =========================================
    @BindView(R.id.drawerLayout) public DrawerLayout mDrawerLayout;
    @BindView(R.id.left_drawer) NavigationView mNavigationView;
    @BindView(R.id.favorite_recycler_view) RecyclerView mFavoriteRecyclerView;
    @BindView(R.id.favoriteSwipeRefreshLayout) SwipeRefreshLayout mFavoriteSwipeRefreshLayout;
    @BindView(R.id.favoriteEmptyLayout) LinearLayout mFavoriteEmptyLayout;
    @BindView(R.id.activityFavoriteEmptyBackBtn) Button activityFavoriteEmptyBackBtn;
    // ---------------------------------------------------------------------------------

    // ================== Other fields =============================
    private RecipeAdapter mRecipeAdapter;
    /**
     * The list handed to the adapter; set only by setUpRecyclerView.
     */
    private List<Recipe> mFavoriteRecipeList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ButterKnife.bind(this);

        // Needs the bound views, so it follows bind(). The first load below passes false so it
        // builds the recycler view and adapter.
        initWidgets();

        // Call the SQLRecipeAsyncTask to load all favorite recipes from database
        new SQLRecipeAsyncTask(this, false).execute("");
    }

    // function to initiate some critical widgets
    private void initWidgets() {

        setUpNavigationView();

        // listener to check if the refresh layout is reloading for its data
        mFavoriteSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // reload the favorite recipes when the user uses the swipe refresh layout
                // (set boolean to true to refresh the existing list)
                SQLRecipeAsyncTask sqlRecipeAsyncTask =
                        new SQLRecipeAsyncTask(FavoriteActivity.this, true);
                // The refresh path reuses mRecipeAdapter, which exists only after the first load
                // has finished.
                sqlRecipeAsyncTask.execute("");
            }
        });

        // These are the properties of the refresh layout
        mFavoriteSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Listener for actions on "back to main" button on empty recipe layout
        activityFavoriteEmptyBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FavoriteActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    // method to set up navigation drawer menu
    private void setUpNavigationView() {
        // mark the favorite recipes item as checked in the drawer menu
        mNavigationView.getMenu().getItem(1).setChecked(true);

        // listen to the item if it has been selected
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // The favorites item is not handled, so choosing it only closes the drawer and
                // stays here.
                switch (item.getItemId()) {
                    case R.id.nav_grocery_bag:
                        Intent groceryIntent = new Intent(FavoriteActivity.this,
                                GroceryActivity.class);
                        startActivity(groceryIntent);
                        finish();
                        break;

                    case R.id.nav_contact_us:
                        Intent contactIntent = new Intent(FavoriteActivity.this,
                                ContactActivity.class);
                        startActivity(contactIntent);
                        finish();
                        break;

                    case R.id.nav_recently_history:
                        Intent historyIntent = new Intent(FavoriteActivity.this,
                                HistoryActivity.class);
                        startActivity(historyIntent);
                        finish();
                        break;

                    case R.id.nav_recipe_list:
                        Intent recipeListIntent = new Intent(FavoriteActivity.this,
                                MainActivity.class);
                        startActivity(recipeListIntent);
                        finish();
                        break;
                }
                // Runs after every selection, including ones that already called finish().
                mDrawerLayout.closeDrawer(GravityCompat.START);

                return true;
            }
        });
    }

    // Function to set up recycler view adapter when loading recipes from database
    private void setUpRecyclerView(List<Recipe> favoriteRecipeList) {

        // Initialize the recipe item list
        mFavoriteRecipeList = favoriteRecipeList;

        // recipe recycler view layout manager
        mFavoriteRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Set the adapter type for this recycler view
        mRecipeAdapter = new RecipeAdapter(this, mFavoriteRecipeList, RecipeAdapter.FAVORITE_ACTIVITY);
        // A new adapter is made on each call; refreshes instead pass new data to this one through
        // refreshList.
        mFavoriteRecyclerView.setAdapter(mRecipeAdapter);
    }
    // ================================= End methods for setting views ========================================

    // ============================== Methods for retrieving recipe items ========================================
    private class SQLRecipeAsyncTask extends AsyncTask<String, Void, List<Recipe>> {

        /**
         * Must be a FavoriteActivity, since onPostExecute casts it to call setUpRecyclerView.
         */
        Context mContext;
        RecipeDataManager recipeDataManager;

        // exception for getting error if the app cannot retrieve data from database
        Exception error;

        // list to store recipe items
        List<Recipe> listDataAsync;

        /**
         * false builds the recycler view on first load; true reuses the existing adapter and stops
         * the refresh spinner.
         */
        boolean refreshList;

        // constructor is for views to be updated in the UI
        // set get necessary things from the main UI
        public SQLRecipeAsyncTask(Context context, boolean refreshList) {

            // Input the context of the main UI
            this.mContext = context;

            // create the instance of recipe data manager
            recipeDataManager = new RecipeDataManager(this.mContext);

            // refreshList is the state to know if the list is already and using refresh layout
            this.refreshList = refreshList;
        }

        // method is for things to do before executing the object in class
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        // method to execute
        @Override
        protected List<Recipe> doInBackground(String... args) {

            // Runs off the UI thread. Any exception becomes an empty list, so a failed load ends
            // in the empty layout, the same as having no favorites.
            try {

                // Clear the session cache so the data is reloaded from the database
                recipeDataManager.clearSessionCache();

                // Get list of favorite recipes from the data manager class
                return recipeDataManager.getFavoriteRecipes();

            } catch (Exception e) {
                this.error = e;
                return new ArrayList<Recipe>();
            }
        }


        @Override
        protected void onProgressUpdate(Void... voids) {
        }

        // method is for things to do after the object executed in class
        @Override
        protected void onPostExecute(List<Recipe> recipesList) {
            // Runs on the UI thread, so views can be changed here.
            this.listDataAsync = recipesList;
            if (this.error != null) {
                Log.i("Error: ", this.error.toString());
            }

            if (this.refreshList) {
                if (!this.listDataAsync.isEmpty()) {
                    // On refresh, refresh the data inside the adapter and this will update the data
                    // inside the recycling items
                    mRecipeAdapter.refreshList(this.listDataAsync);

                    // now the swipe refresh layout can stop the refreshing animation
                    mFavoriteSwipeRefreshLayout.setRefreshing(false);
                } else {
                    // In case the user delete everything, reset the data to an empty array list
                    // and stop the refresh of the swipe refresh layout
                    mRecipeAdapter.refreshList(new ArrayList<Recipe>());
                    // The spinner is stopped in both refresh branches; without it the animation
                    // would keep running.
                    mFavoriteSwipeRefreshLayout.setRefreshing(false);
                    mFavoriteEmptyLayout.setVisibility(View.VISIBLE);
                    // INVISIBLE hides the list while keeping its space, leaving the empty layout
                    // in view.
                    mFavoriteSwipeRefreshLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                if (!this.listDataAsync.isEmpty()) {
                    // Set up the recycler view when the list is not empty
                    ((FavoriteActivity) mContext).setUpRecyclerView(this.listDataAsync);
                } else {
                    ((FavoriteActivity) mContext).setUpRecyclerView(this.listDataAsync);
                    mFavoriteEmptyLayout.setVisibility(View.VISIBLE);
                    mFavoriteSwipeRefreshLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
    // ================================= End methods for retrieving recipe items ================================

    // =================== Explicit Buttons' action ======================
    @OnClick(R.id.menuLayout) public void clickMenuToggle() {

        // check if the menu drawer is open
        if (mDrawerLayout.isDrawerOpen(mNavigationView)) {
            // Wired to the menuLayout view by FavoriteActivity_ViewBinding.
            mDrawerLayout.closeDrawer(mNavigationView); // close the drawer
        } else{
            mDrawerLayout.openDrawer(mNavigationView); // open the drawer
        }
    }
}
