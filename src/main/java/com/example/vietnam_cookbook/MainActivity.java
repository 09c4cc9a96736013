/*
 * Shows the recipe list with a search box and up to ten category buttons, loading data from SQLite
 * on background tasks. The search text and the selected category decide every load: with no text
 * and no category, SQLRecipeAsyncTask fetches all recipes; otherwise SQLSearchAsyncTask runs the
 * matching filtered query. A full load that is not a refresh rebuilds the adapter and its scroll
 * listener through setUpList. Searches and refreshes only swap the adapter's contents, so they
 * rely on the first full load having built it. Pull-to-refresh repeats the current choice with the
 * refresh flag, which makes the task stop the spinner.
 */
package com.example.vietnam_cookbook;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.example.vietnam_cookbook.adapters.RecipeAdapter;
import com.example.vietnam_cookbook.datamanager.RecipeDataManager;
import com.example.vietnam_cookbook.datamanager.database.Recipe;
import com.example.vietnam_cookbook.helper.CategoryHelp;
import com.example.vietnam_cookbook.utils.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity{
    /**
     * Built by setUpList; setUpSearchList and refresh loads replace its contents rather than
     * building a new one.
     */
    private RecipeAdapter mRecipeAdapter;

    private NavigationView mNavigationView;
    public DrawerLayout mDrawerLayout;
    /* Search */
    private List<Recipe> listOriginalData = new ArrayList<>();
    /**
     * Current search box text; the empty string means no text filter.
     */
    private String querySearchCondition = "";
    private AutoCompleteTextView edtSearch2;

    // swipe to refresh
    private SwipeRefreshLayout swipeContainer;

    // recipe list
    private RecyclerView mRecyclerViewRecipe;

    // btn
    private Button floatingIconBtn;
    /**
     * Kept so the scroll listener can ask whether the first row is fully visible.
     */
    private LinearLayoutManager linearLayoutManager;

    // category search condition
    private int categorySearchCondition = 0;

    private boolean isUserScrolling = false;
    /**
     * Set from the sign of the last scroll delta and read when scrolling stops to decide whether
     * to show or hide the button.
     */
    private boolean isListGoingUp = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initWidgets();
        // This first load is not a refresh, so it builds the adapter; the string passed to execute
        // is not read by this task.
        new SQLRecipeAsyncTask(this, false).execute("");
    }

    @Override
    public void onBackPressed()
    {
        // Back asks for confirmation and on yes launches the home screen instead of finishing this
        // activity.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit")
                .setMessage("Are you sure?")
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }).setNegativeButton("no", null).show();
    }

    private void initWidgets() {
        iniCategoryViews();
        edtSearch2 = findViewById(R.id.edtSearch2);
        edtSearch2.clearFocus();
        edtSearch2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit reruns a query; clearing the text with no category selected returns
                // to the full list.
                String query = editable.toString();
                querySearchCondition = query;
                if (categorySearchCondition == 0 && "".equals(querySearchCondition)) {
                    // With refresh false this rebuilds the adapter and scroll listener through
                    // setUpList.
                    new SQLRecipeAsyncTask(MainActivity.this, false).execute("");
                } else {
                    new SQLSearchAsyncTask(MainActivity.this, categorySearchCondition, false).execute(querySearchCondition);
                }
            }
        });

        floatingIconBtn = findViewById(R.id.floatingIconBtn);
        mRecyclerViewRecipe = findViewById(R.id.recycler_recipe);

        // Pull to refresh
        swipeContainer = findViewById(R.id.swipeContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reruns the current text and category choice, flagged as a refresh so the task
                // stops the spinner.
                fetchNewListAsync();

            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // navigation view
        mDrawerLayout = findViewById(R.id.drawerLayout);
        mNavigationView = findViewById(R.id.left_drawer);

        setUpToolBar();
        setUpNavigationView();
    }

    private void setUpNavigationView() {
        // Marks the first drawer item as the current screen.
        mNavigationView.getMenu().getItem(0).setChecked(true);
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch(menuItem.getItemId()) {
                    case R.id.nav_recently_history:
                        Intent intentHistory = new Intent(MainActivity.this, HistoryActivity.class);
                        startActivity(intentHistory);
                        // This activity is finished after starting the destination, so it does not
                        // stay beneath it.
                        MainActivity.this.finish();
                        break;

                    case R.id.nav_favorite_recipe:
                        Intent intentFavorite = new Intent(MainActivity.this, FavoriteActivity.class);
                        startActivity(intentFavorite);
                        MainActivity.this.finish();
                        break;

                    case R.id.nav_grocery_bag:
                        Intent intentGrocery = new Intent(MainActivity.this, GroceryActivity.class);
                        startActivity(intentGrocery);
                        MainActivity.this.finish();
                        break;

                    case R.id.nav_contact_us:
                        Intent intentContactUs = new Intent(MainActivity.this, ContactActivity.class);
                        startActivity(intentContactUs);
                        MainActivity.this.finish();
                        break;
                }
                // The drawer closes for every item, including ids with no case above.
                MainActivity.this.mDrawerLayout.closeDrawer(Gravity.START);
                return true;
            }
        });
    }

    private void iniCategoryViews() {
        // There are ten fixed buttons. Only as many are shown as CategoryHelp has categories, and
        // the rest are GONE. For example, with 6 categories buttons 1–6 are shown and 7–10 are
        // hidden. Categories past the tenth get no button.
        // A new bar starts with no category selected, whatever an earlier screen left selected.
        CategoryHelp.currentCategories.clear();
        final View[] categoryBtns = {
                findViewById(R.id.btnCate1),
                findViewById(R.id.btnCate2),
                findViewById(R.id.btnCate3),
                findViewById(R.id.btnCate4),
                findViewById(R.id.btnCate5),
                findViewById(R.id.btnCate6),
                findViewById(R.id.btnCate7),
                findViewById(R.id.btnCate8),
                findViewById(R.id.btnCate9),
                findViewById(R.id.btnCate10)
        };
        for (int i = 0; i < categoryBtns.length; i++) {
            if (i < CategoryHelp.getCategories().size()) {
                categoryBtns[i].setVisibility(View.VISIBLE);
                ((TextView) categoryBtns[i]).setText(CategoryHelp.getText(i));
                final int finalI = i;
                categoryBtns[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Category name for this button; the index lines up because button i was
                        // given text i.
                        String cate = CategoryHelp.getCategories().get(finalI);
                        // All buttons go back to the unselected color first, so at most one looks
                        // selected afterwards.
                        for (View category : categoryBtns) {
                            ((TextView) category).setTextColor(getResources().getColor(R.color.textColorCateButtonUnselected));
                        }
                        // Set clicked
                        if (!CategoryHelp.currentCategories.contains(cate)) {
                            //deselect previous category
                            CategoryHelp.currentCategories.clear();

                            ((TextView) categoryBtns[finalI]).setTextColor(getResources().getColor(R.color.textColorCateButtonSelected));
                            // The set was just cleared, so it holds only this category.
                            CategoryHelp.currentCategories.add(cate);

                            // index of category id
                            int categoryID = -1;
                            // The id is the position of the first category equal to this name;
                            // with duplicate names it is the earlier one.
                            for (int i = 0; i < CategoryHelp.getCategories().size(); i++) {
                                if (CategoryHelp.getCategories().get(i).equals(cate)) {
                                    categoryID = i;
                                    break;
                                }
                            }
                            // Stored one-based so 0 can mean no category; for categories [A, B,
                            // C], tapping B gives index 1 and condition 2.
                            categorySearchCondition = categoryID + 1;

                        } else {
                            ((TextView) categoryBtns[finalI]).setTextColor(getResources().getColor(R.color.textColorCateButtonUnselected));
                            // Tapping the selected category again clears the filter.
                            CategoryHelp.currentCategories.remove(cate);
                            categorySearchCondition = 0;
                        }

                        actionUpdateList();
                    }
                });
            } else {
                categoryBtns[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same rule the text watcher uses: no text and no category loads everything, anything else
     * runs a search.
     */
    private void actionUpdateList() {
        if (categorySearchCondition == 0 && "".equals(querySearchCondition)) {
            new SQLRecipeAsyncTask(this, false).execute("");
        } else {
            new SQLSearchAsyncTask(this, categorySearchCondition, false).execute(querySearchCondition);
        }
    }


    private void setUpSearchList(List<Recipe> list) {
        // Needs mRecipeAdapter, which only a full load through setUpList creates.
        mRecipeAdapter.refreshList(list);
    }

    private void setUpList(List<Recipe> list) {
        // The same list object is kept here and handed to the adapter.
        listOriginalData = list;

        // A new manager each time keeps this field pointing at the one the RecyclerView actually
        // uses.
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewRecipe.setLayoutManager(linearLayoutManager);

        mRecipeAdapter = new RecipeAdapter(MainActivity.this, listOriginalData, RecipeAdapter.MAIN_ACTIVITY);
        mRecyclerViewRecipe.setAdapter(mRecipeAdapter);

        // A reload builds a new adapter here, so the last load's scroll listener goes first.
        mRecyclerViewRecipe.clearOnScrollListeners();
        mRecyclerViewRecipe.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops: after scrolling down, show the button; after scrolling up
                // to a fully visible first row, hide it; after scrolling up elsewhere, show it
                // only if it is invisible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isListGoingUp) {
                        new AnimationUtils(MainActivity.this)
                                .animateView_fadeInNormal(floatingIconBtn);
                    } else {
                        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                            new AnimationUtils(MainActivity.this)
                                    .animateView_fadeOutNormal(floatingIconBtn);
                        } else {
                            if (floatingIconBtn.getVisibility() == View.INVISIBLE) {
                                new AnimationUtils(MainActivity.this)
                                        .animateView_fadeInNormal(floatingIconBtn);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A delta of 0 counts as going up.
                if (dy > 0) {
                    // scrolling down
                    isListGoingUp = false;
                } else {
                    // scrolling up
                    isListGoingUp = true;
                }
            }
        });

        floatingIconBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button scrolls back to the first row, which then hides it once scrolling
                // stops.
                mRecyclerViewRecipe.smoothScrollToPosition(0);
            }
        });
    }

    private void setUpToolBar() {
        findViewById(R.id.iconNav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle icon opens the drawer when it is closed and closes it when it is
                // open.
                if (mDrawerLayout.isDrawerOpen(mNavigationView)) {
                    mDrawerLayout.closeDrawer(mNavigationView);
                } else {
                    mDrawerLayout.openDrawer(mNavigationView);
                }
            }
        });
    }

    // Query recipe from SQLite
    private class SQLRecipeAsyncTask extends AsyncTask<String, Void, List<Recipe>> {
        List<Recipe> listDataAsync;
        RecipeDataManager recipeDataManager;
        boolean refreshList;
        /**
         * Set only when doInBackground catches an exception, and read on the UI thread in
         * onPostExecute.
         */
        Exception error;
        Context asyncContext;

        /**
         * The context must be the MainActivity, since onPostExecute casts it to call setUpList.
         */
        public SQLRecipeAsyncTask(Context context, boolean refreshList) {
            this.recipeDataManager = new RecipeDataManager(context);
            this.refreshList = refreshList;
            this.asyncContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Recipe> doInBackground(String... queryCondition) {
            try {
                // The data manager's session cache is cleared before the read, so all recipes are
                // fetched again.
                recipeDataManager.clearSessionCache();
                return recipeDataManager.getAllRecipes();
            } catch (Exception ex) {
                // The failure is kept for onPostExecute and an empty list is returned. The UI
                // thread then logs the error.
                this.error = ex;
                return new ArrayList<>();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(List<Recipe> listDataResult) {
            // An empty result leaves the current list as it is, once the first load has built the
            // adapter. A load error comes with an empty result and is logged. A refresh always
            // stops the spinner.
            if (!listDataResult.isEmpty() || mRecipeAdapter == null) {
                listDataAsync = listDataResult;
                if (this.refreshList) {
                    // A refresh swaps the adapter's contents in place; a first zero-row load still
                    // reaches setUpList because the adapter is null.
                    mRecipeAdapter.refreshList(listDataAsync);
                } else {
                    ((MainActivity) this.asyncContext).setUpList(listDataAsync);
                }
            }
            if (this.error != null) {
                Log.i("Error: ", this.error.toString());
            }
            // Runs for every load, so non-refresh loads also clear any spinner.
            swipeContainer.setRefreshing(false);
        }
    }

    /**
     * Pull-to-refresh entry point: the same choice as actionUpdateList, with the refresh flag set.
     */
    private void fetchNewListAsync() {
        if (categorySearchCondition == 0 && "".equals(querySearchCondition)) {
            new SQLRecipeAsyncTask(this, true).execute("");
        } else {
            new SQLSearchAsyncTask(this, categorySearchCondition, true).execute(querySearchCondition);
        }
    }

    /**
     * Runs a filtered query; unlike the full load it has no catch, and an empty result does
     * replace the shown list.
     */
    private class SQLSearchAsyncTask extends AsyncTask<String, Void, List<Recipe>> {
        RecipeDataManager mRecipeDataManager;
        Context mContext;
        int mCategoryQuery;
        boolean refreshList;

        SQLSearchAsyncTask(Context context, int categoryQuery, boolean refreshList) {
            this.mContext = context;
            this.mRecipeDataManager = new RecipeDataManager(this.mContext);
            this.mCategoryQuery = categoryQuery;
            this.refreshList = refreshList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Recipe> doInBackground(String... queryCondition) {
            List<Recipe> listDataAsync;
            // Only the first argument is read.
            String query = queryCondition[0];
            // Text and category use the combined query, text alone the text query, and a category
            // alone the category query; for example, empty text with category 3 calls
            // getRecipeOnSearchCategory(3).
            if (mCategoryQuery != 0 && !"".equals(query)) {
                listDataAsync = mRecipeDataManager.getRecipeOnSearchQueryAndCategory(query, mCategoryQuery);
            } else {
                if (!"".equals(query)) {
                    listDataAsync = mRecipeDataManager.getRecipeOnSearchQuery(query);
                } else {
                    listDataAsync = mRecipeDataManager.getRecipeOnSearchCategory(mCategoryQuery);
                }
            }
            return listDataAsync;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(List<Recipe> listDataResult) {
            super.onPostExecute(listDataResult);
            // Both branches show the results the same way; only a refresh also stops the spinner.
            if (this.refreshList) {
                ((MainActivity) this.mContext).setUpSearchList(listDataResult);
                swipeContainer.setRefreshing(false);
            } else {
                ((MainActivity) this.mContext).setUpSearchList(listDataResult);
            }
        }
    }

    /**
     * Resolves the theme's actionBarSize attribute and converts it to pixels for this display;
     * returns 0 when the theme does not define it.
     */
    public int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }
}
