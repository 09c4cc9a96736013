package com.example.vietnam_cookbook;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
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
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.vietnam_cookbook.adapters.HistoryRecipeAdapter;
import com.example.vietnam_cookbook.datamanager.RecipeDataManager;
import com.example.vietnam_cookbook.datamanager.database.Recipe;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists recently cooked recipes. Selected recipes can be removed, which resets their cooked time,
 * and a swipe reloads the list.
 */
public class HistoryActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {
    @BindView(R.id.historyEmptyLayout) LinearLayout mHistoryEmptyLayout;
    @BindView(R.id.history_recycler_view) RecyclerView mHistoryRecyclerView;
    @BindView(R.id.historySwipeRefreshLayout) SwipeRefreshLayout mHistorySwipeRefreshLayout;
    @BindView(R.id.drawerLayout) DrawerLayout mDrawerLayout;
    @BindView(R.id.left_drawer) NavigationView mNavigationView;
    @BindView(R.id.topBar) RelativeLayout mTopBar;
    @BindView(R.id.optionsMenuLayout) LinearLayout mOptionsMenuLayout;
    @BindView(R.id.activityHistoryEmptyBackBtn) Button activityHistoryEmptyBackBtn;
    @BindView(R.id.removeLayout) LinearLayout mRemoveLayout;
    private HistoryRecipeAdapter mHistoryRecipeAdapter;
    private List<Integer> removedIndex = new ArrayList<>();
    private List<Recipe> mRecipeList;
    private RecipeDataManager recipeDataManager;
    private List<Recipe> multiSelectedItems = new ArrayList<>();

    /**
     * onCreate() Method
     * @param savedInstanceState = actual state
     * Description: Executed once the activity is created
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set the xml layout
        setContentView(R.layout.activity_history);
        //Bind @BindView
        ButterKnife.bind(this);
        // Used for removals. Each load task creates its own RecipeDataManager.
        recipeDataManager = new RecipeDataManager(this);
        //Initialized widgets
        initWidgets();
        //load the recently cooked recipes, if empty, the empty layout is shown
        new SQLRecipeAsyncTask(this, false).execute("");
    }

    /**
     * initWidgets() Method
     * Description: Sets all widget's properties and event handler
     */
    private void initWidgets() {
        //Set up navigation drawer
        setUpNavigationView();
        //set a click listener event handler on remove button
        mRemoveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelectedRecipes();
            }
        });

        /**
         * Sets swipe layout refresh listener
         */
        mHistorySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    // A swipe starts a refreshing load, and that task stops the spinner when it
                    // finishes.
                    @Override
                    public void onRefresh() {
                        //Refresh list
                        new SQLRecipeAsyncTask(HistoryActivity.this, true).execute("");
                    }
                }
        );

        //setColorSchemeResources
        mHistorySwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );

        /**
         * Assigning a click listener to BACK button of empty screen layout
         */
        activityHistoryEmptyBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //creating MainActivity intent
                Intent intent = new Intent(HistoryActivity.this, MainActivity.class);
                //starting intent
                startActivity(intent);
                // Finishing keeps this screen off the back stack once MainActivity is open.
                finish();
            }
        });
    }

    /**
     * Needs the adapter, which exists only after the first load has finished.
     */
    public void selectedAllItems() {
        mHistoryRecipeAdapter.selectedAllItems();
    }

    public void unselectedAllItems(){
        mHistoryRecipeAdapter.clearAllItems();
    }

    /**
     * removeSelectedRecipes() method
     * Description: Remove selected recipe from current list
     */
    private void removeSelectedRecipes() {
        // Cooked times are reset in the database before the in-memory list is changed.
        recipeDataManager.resetCookedAtOfSelectedItems(multiSelectedItems);
        for (Recipe recipe: multiSelectedItems){
            // contains, indexOf and remove all match by Recipe.equals.
            if (mRecipeList.contains(recipe)){
                // Each index is taken just before its own removal, so it reflects earlier
                // removals. Example: [A,B,C] with A and C selected records 0, then 1.
                removedIndex.add(mRecipeList.indexOf(recipe));
                mRecipeList.remove(recipe);
            }
        }
        //clear mutiSelectedItems
        multiSelectedItems.clear();
        //Remove selected item from recycler view
        removeSelectedItems();

        //hide the remove icon
        mRemoveLayout.setVisibility(View.INVISIBLE);

        //If no recipe is found in the list, display empty message
        if (mRecipeList.isEmpty()) {
            //Toggle vibility of two layouts
            mHistoryEmptyLayout.setVisibility(View.VISIBLE);
            // INVISIBLE hides the list but keeps its space in the layout.
            mHistorySwipeRefreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void removeSelectedItems() {
        // Replays removals in recorded order, so each index matches the adapter's state at that
        // step.
        for(int i = 0; i < removedIndex.size(); i++) {
            int currIndex = removedIndex.get(i);
            mHistoryRecipeAdapter.notifyItemRemoved(currIndex);
            mHistoryRecipeAdapter.notifyItemRangeChanged(currIndex, mRecipeList.size());
        }
        //indices are only valid for this removal
        removedIndex.clear();
    }

    /**
     * toggleTrashIcon() method
     * @param selectedItems: List of selected recipes
     * Description: Verify the list selectedItems, toggle the trash icon with the appropriate visibility
     * */
    public void toggleTrashIcon(List<Recipe> selectedItems) {
        // Keeps the caller's list object, not a copy. Clearing it in removeSelectedRecipes also
        // empties the list that was passed in.
        multiSelectedItems = selectedItems;
        // The trash icon is visible only while at least one recipe is selected.
        if (multiSelectedItems.size()>0){
            mRemoveLayout.setVisibility(View.VISIBLE);
        } else {
            mRemoveLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * setUpRecyclerView() method
     * @param listData: list of recently cooked recipes
     * Description: Processes async task list data, sets up the recycler view
     * and links it with the corresponding adapter.
     */
    private void setUpRecyclerView(List<Recipe> listData){
        //Set list
        mRecipeList = listData;
        // Set up compatible Layout Manager possible
        mHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //Initialize the adapter
        mHistoryRecipeAdapter = new HistoryRecipeAdapter(this, mRecipeList);
        //Set Adapter
        mHistoryRecyclerView.setAdapter(mHistoryRecipeAdapter);
    }

    /**
     * Bellow are for the Navigation Drawer
     */


    /**
     * setUpNavigationView() Method
     * Description: To set up navigation drawer
     */
    private void setUpNavigationView() {
        // Index 3 is a position in the drawer menu. Reordering the menu changes which entry is
        // checked.
        mNavigationView.getMenu().getItem(3).setChecked(true);
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each handled entry opens its screen and finishes this one. Unmatched ids only
                // close the drawer.
                switch (item.getItemId()){
                    case R.id.nav_recipe_list:
                        //creating MainActivity intent
                        Intent intent0 = new Intent(HistoryActivity.this, MainActivity.class);
                        //starting intent
                        startActivity(intent0);
                        finish();
                        break;
                    case R.id.nav_grocery_bag:
                        Intent intent1 = new Intent(HistoryActivity.this, GroceryActivity.class);
                        //starting intent
                        startActivity(intent1);
                        finish();
                        break;
                    case R.id.nav_favorite_recipe:
                        Intent intent2 = new Intent(HistoryActivity.this, FavoriteActivity.class);
                        //starting intent
                        startActivity(intent2);
                        finish();
                        break;
                    case R.id.nav_contact_us:
                        //creating ContactActivity intent
                        Intent intent3 = new Intent(HistoryActivity.this, ContactActivity.class);
                        //starting intent
                        startActivity(intent3);
                        finish();
                        break;
                }
                //closing navigation drawer for any selected
                mDrawerLayout.closeDrawer(GravityCompat.START);
                //return true for menuItem may be highlighted
                return true;
            }
        });
    }

    /**
     * Assigning a click listener to menu ImageView
     */
    @OnClick (R.id.menuImage)
    public void clickMenuToggle(){
        // The same menu image both opens and closes the drawer.
        if (mDrawerLayout.isDrawerOpen(mNavigationView)){
            // Close drawer
            mDrawerLayout.closeDrawer(mNavigationView);
        } else {
            // Open drawer
            mDrawerLayout.openDrawer(mNavigationView);
        }
    }

    /**
     * Bellow are to display the Popup Menu
     */

    /**
     * openPopupMenu() Method
     * Description: To open Popup Menu when clicked on option layout
     */
    @OnClick(R.id.options)
    public void openPopupMenu() {
        PopupMenu popup = new PopupMenu(HistoryActivity.this, mTopBar);
        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.menu_options);
        // PopupMenu.setGravity exists from API 23. Older versions keep the default gravity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popup.setGravity(Gravity.END);
        }
        popup.show();
    }

    /**
     * onMenuItemClick() Method
     * Description: To implement in when click on a certain Item in the Popup Menu via switch-case
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves unhandled items to default handling.
        switch (item.getItemId()) {
            case R.id.select_all:
                selectedAllItems();
                return true;
            case R.id.deselect_all:
                unselectedAllItems();
                return true;
        }
        return false;
    }

    /**
     * Inner class to use Async task to get the recipe list data
     */
    private class SQLRecipeAsyncTask extends AsyncTask<String, Void, List<Recipe>> {
        /**
         * False for the first load, which creates the adapter. True for a swipe refresh, which
         * reuses the existing adapter.
         */
        boolean refreshList;
        List<Recipe> listDataAsync;
        RecipeDataManager recipeDataManager;
        Context mContext;
        Exception error;

        public SQLRecipeAsyncTask(Context context, boolean refreshList) {
            this.mContext = context;
            //initialized RecipeDataManager
            recipeDataManager = new RecipeDataManager(this.mContext);
            this.refreshList = refreshList;
        }

        /**
         * Runs off the UI thread. Any exception is stored in error and an empty list is returned,
         * so the screen shows the empty layout.
         */
        @Override
        protected List<Recipe> doInBackground(String... strings) {
            //Initialized an List of Recipe object
            List<Recipe> recipeDataList = new ArrayList<>();

            //Attempting to retrieve recipe from SQL Database, while catching underlying inner exception
            try {
                //Necessary clearing Cache Session of DataManager
                recipeDataManager.clearSessionCache();
                //Retrieve list from SQL Database
                recipeDataList = recipeDataManager.getRecentlyCookedRecipes();
            } catch (Exception e) {
                //If exception is thrown, it is set into universal Exception error
                error = e;
            }
            //return the list
            return recipeDataList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        /**
         * Runs on the UI thread. For an empty result in either path, the empty layout is shown and
         * the swipe layout is hidden.
         */
        @Override
        protected void onPostExecute(List<Recipe> listData) {
            //Set list
            mRecipeList = listData;
            if (error != null) {
                Log.i("Error: ", error.toString());
            }

            //If task is performed to refresh list
            if (refreshList){
                //Refresh list data
                if (!mRecipeList.isEmpty()) {
                    //clear List multiSelectedItems
                    multiSelectedItems.clear();
                    //refresh list
                    mHistoryRecipeAdapter.refreshList(mRecipeList, multiSelectedItems);
                    //Stop refreshing
                    mHistorySwipeRefreshLayout.setRefreshing(false);
                } else {
                    //clear and refresh list
                    mHistoryRecipeAdapter.refreshList(new ArrayList<Recipe>(), multiSelectedItems);
                    //Stop refreshing
                    mHistorySwipeRefreshLayout.setRefreshing(false);
                    //Toggle
                    mHistoryEmptyLayout.setVisibility(View.VISIBLE);
                    mHistorySwipeRefreshLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                //If the list is not empty
                if (!mRecipeList.isEmpty()) {
                    ((HistoryActivity) mContext).setUpRecyclerView(mRecipeList);
                }
                //If the list is empty
                else {
                    ((HistoryActivity) mContext).setUpRecyclerView(mRecipeList);
                    //Toggle
                    mHistoryEmptyLayout.setVisibility(View.VISIBLE);
                    mHistorySwipeRefreshLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
