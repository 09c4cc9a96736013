/*
 * Loads the recipes on the grocery list from GroceryDataManager on a background task and shows
 * them in a RecyclerView through GroceryAdapter, swapping to an empty layout when there are none.
 * The first load builds the adapter, while pull-to-refresh reloads the data into the existing
 * adapter. Selection changes arrive as GroceryMessageEvent posts on the default EventBus, which
 * replace multiSelectedItems and report the count to the host, which must be a GroceryActivity
 * because of the casts. The host can then call selectedAllItems, unselectedAllItems or
 * removeSelectedRecipies, which act through the adapter and the data manager.
 */
package com.example.vietnam_cookbook.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.vietnam_cookbook.GroceryActivity;
import com.example.vietnam_cookbook.MainActivity;
import com.example.vietnam_cookbook.R;
import com.example.vietnam_cookbook.adapters.GroceryAdapter;
import com.example.vietnam_cookbook.datamanager.GroceryDataManager;
import com.example.vietnam_cookbook.datamanager.database.Recipe;
import com.example.vietnam_cookbook.datamanager.models.GroceryMessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingFragment extends Fragment {
    private List<Recipe> groceryRecipeList;
    private LinearLayoutManager linearLayoutManager;
    private GroceryDataManager groceryDataManager;
    private GroceryAdapter groceryAdapter;
    /**
     * Recipes currently checked in the list; replaced whole by each GroceryMessageEvent and
     * emptied after a deletion or a non-empty reload.
     */
    private List<Recipe> multiSelectedItems = new ArrayList<>();

    @BindView(R.id.shopping_recycler_view)
    RecyclerView mShoppingRecyclerView;

    @BindView(R.id.swipeContainerShoppingFragment)
    SwipeRefreshLayout mSwipeContainerShoppingFragment;

    @BindView(R.id.shoppingEmptyLayout)
    LinearLayout mShoppingEmptyLayout;
    @BindView(R.id.activityShoppingEmptyBackBtn)
    Button activityShoppingEmptyBackBtn;

    public ShoppingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groceryDataManager = new GroceryDataManager(getActivity());
        // Initial load passes reload=false so onPostExecute builds the adapter with
        // setUpRecyclerView, and its result is applied using the views bound in onCreateView.
        new SQLAsyncShoppingTask(ShoppingFragment.this, false).execute("");
    }

    /**
     * Pull-to-refresh path: reload=true makes onPostExecute refresh the existing adapter instead
     * of creating a new one.
     */
    private void fetchNewListAsync() {
        new SQLAsyncShoppingTask(ShoppingFragment.this, true).execute("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shopping, container, false);
        // Fills the @BindView fields from rootView; the listeners below need those fields set
        // first.
        ButterKnife.bind(this, rootView);

        mSwipeContainerShoppingFragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchNewListAsync();
            }
        });
        mSwipeContainerShoppingFragment.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The back button on the empty layout opens MainActivity and finishes the host, so
        // pressing Back does not return to the empty grocery screen.
        activityShoppingEmptyBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach, so toggleTrashIcon only receives events
        // while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After unregistering, the host's selected count is reset to 0.
        EventBus.getDefault().unregister(this);
        ((GroceryActivity) getActivity()).updateSelectedItems(0);
    }

    /**
     * POSTING runs this on the thread that posted the event; three selected recipes report 3 to
     * the host, an empty list reports 0.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void toggleTrashIcon(GroceryMessageEvent event) {

        multiSelectedItems = event.getSelectedItems();

        if (multiSelectedItems.size() > 0) {
            ((GroceryActivity) getActivity()).updateSelectedItems(multiSelectedItems.size());
        } else {
            ((GroceryActivity) getActivity()).updateSelectedItems(0);
        }
    }

    /**
     * Used only by the initial load: installs a new layout manager and a new adapter over the
     * given list.
     */
    private void setUpRecyclerView(List<Recipe> groceryRecipes) {
        this.groceryRecipeList = groceryRecipes;
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mShoppingRecyclerView.setLayoutManager(linearLayoutManager);
        groceryAdapter = new GroceryAdapter(getActivity(), groceryRecipeList);

        mShoppingRecyclerView.setAdapter(groceryAdapter);
    }

    /**
     * Needs the adapter from setUpRecyclerView; the current selections are handed over together
     * with the new list.
     */
    private void updateRecyclerView(List<Recipe> grocerryRecipes) {
        this.groceryRecipeList = grocerryRecipes;
        groceryAdapter.refreshList(groceryRecipeList, multiSelectedItems);
    }

    public void selectedAllItems() {
        groceryAdapter.selectedAllItems();
    }

    public void unselectedAllItems() {
        groceryAdapter.clearAllItems();
    }

    /**
     * Deletes the selected recipes from storage first, then from the in-memory list, clears the
     * selection and refreshes; for example, 5 recipes with 2 selected leave 3, and removing all of
     * them shows the empty layout instead of the list.
     */
    public void removeSelectedRecipies() {
        groceryDataManager.removeGroceriesOfRecipeArray(multiSelectedItems);

        for (Recipe recipe : multiSelectedItems) {
            // contains and remove match recipes through Recipe.equals.
            if (groceryRecipeList.contains(recipe)) {
                groceryRecipeList.remove(recipe);
            }
        }

        multiSelectedItems.clear();
        updateRecyclerView(groceryRecipeList);
        if(groceryRecipeList.isEmpty()) {
            mShoppingEmptyLayout.setVisibility(View.VISIBLE);
            mSwipeContainerShoppingFragment.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Stores the list and swaps to the empty layout when it is empty; the adapter keeps its
     * current rows.
     */
    public void updateGroceryList(List<Recipe> groceryRecipes){
        this.groceryRecipeList = groceryRecipes;
        if(this.groceryRecipeList.isEmpty()){
            mShoppingEmptyLayout.setVisibility(View.VISIBLE);
            mSwipeContainerShoppingFragment.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * doInBackground reads the grocery recipes off the main thread, and onPostExecute applies them
     * to the views on the main thread.
     */
    private class SQLAsyncShoppingTask extends AsyncTask<String, Void, List<Recipe>> {
        /**
         * Chooses between refreshing the existing adapter (true) and building the first one
         * (false).
         */
        private boolean reload;
        private GroceryDataManager groceryDataManager;
        private Fragment fragment;

        public SQLAsyncShoppingTask(Fragment fragment, boolean reload) {
            this.reload = reload;
            this.fragment = fragment;
            // Each task uses its own GroceryDataManager made from the host activity.
            groceryDataManager = new GroceryDataManager(getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<Recipe> recipes) {
            super.onPostExecute(recipes);
            groceryRecipeList = recipes;
            // Both reload branches stop the refresh spinner; an empty result also refreshes the
            // adapter with a new empty list and hides the list behind the empty layout.
            if (reload) {
                if (!groceryRecipeList.isEmpty()) {
                    multiSelectedItems.clear();
                    ((ShoppingFragment) fragment).updateRecyclerView(groceryRecipeList);
                    mSwipeContainerShoppingFragment.setRefreshing(false);
                } else {
                    ((ShoppingFragment) fragment).updateRecyclerView(new ArrayList<Recipe>());
                    mSwipeContainerShoppingFragment.setRefreshing(false);
                    mShoppingEmptyLayout.setVisibility(View.VISIBLE);
                    mSwipeContainerShoppingFragment.setVisibility(View.INVISIBLE);
                }
            } else {
                // The adapter is built in both cases, so later refreshes have one to update even
                // when the first load is empty.
                if (!groceryRecipeList.isEmpty()) {
                    ((ShoppingFragment) fragment).setUpRecyclerView(groceryRecipeList);
                } else {
                    ((ShoppingFragment) fragment).setUpRecyclerView(groceryRecipeList);
                    mShoppingEmptyLayout.setVisibility(View.VISIBLE);
                    mSwipeContainerShoppingFragment.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected List<Recipe> doInBackground(String... strings) {
            // The String argument passed to execute is not used.
            return groceryDataManager.getRecipeInsideGroceryList();
        }
    }

    /**
     * Callback for reporting how many items are selected.
     */
    public interface selectedItemsListener {
        public void updateSelectedItems(int selectedItems);
    }
}
