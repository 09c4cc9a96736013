/*
 * Shows the recipes in the grocery "done" list in a RecyclerView, or an empty layout with a back
 * button when there are none. SQLAsyncDoneTask reads the list off the main thread through
 * GroceryDoneDataManager. The first load from onCreate builds the adapter, while swipe refreshes
 * and GroceryMessageEvents with reload set only refresh it, so the first load must finish before
 * any reload. GroceryMessageEvents also deliver the current selection, whose size is passed to the
 * host GroceryActivity. That activity can then select all, clear the selection or remove the
 * selected recipes.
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
import com.example.vietnam_cookbook.adapters.GroceryDoneAdapter;
import com.example.vietnam_cookbook.datamanager.GroceryDoneDataManager;
import com.example.vietnam_cookbook.datamanager.database.Recipe;
import com.example.vietnam_cookbook.datamanager.models.GroceryMessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoneFragment extends Fragment {


    @BindView(R.id.done_recycler_view)
    RecyclerView mDoneRecyclerview;
    @BindView(R.id.swipeContainerDoneFragment)
    SwipeRefreshLayout mSwipeContainerDoneFragment;
    @BindView(R.id.doneEmptyLayout)
    LinearLayout mDoneEmptyLayout;
    @BindView(R.id.activityDoneEmptyBackBtn)
    Button activityDoneEmptyBackBtn;
    /**
     * Replaced by each load's result and handed to the adapter, so it mirrors the rows on screen.
     */
    private List<Recipe> groceryRecipeList;
    private GroceryDoneDataManager groceryDoneDataManager;
    private GroceryDoneAdapter groceryDoneAdapter;
    private LinearLayoutManager linearLayoutManager;


    /**
     * After a GroceryMessageEvent arrives this is the event's own list, so clear() here also
     * empties that list.
     */
    private List<Recipe> multiSelectedItems = new ArrayList<>();


    /**
     * Declares the count callback, but the fragment calls GroceryActivity.updateDoneSelectedItems
     * directly instead of going through this type.
     */
    public interface selectedDoneItemsListener {
        void updateDoneSelectedItems(int size);
    }

    public DoneFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This manager is used only by removeSelectedRecipies; each load task creates its own
        // manager.
        groceryDoneDataManager = new GroceryDoneDataManager(getActivity());

        // reload is false, so onPostExecute builds the layout manager and adapter instead of
        // refreshing an adapter that does not yet exist.
        new SQLAsyncDoneTask(this, false).execute("");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_done, container, false);

        ButterKnife.bind(this, view);
        mSwipeContainerDoneFragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads with reload set, and onPostExecute stops the refresh spinner once the
                // query returns.
                fetchNewListAsync();
            }
        });
        // Configure the refreshing colors
        mSwipeContainerDoneFragment.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        activityDoneEmptyBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the empty screen by starting MainActivity and finishing the current
                // activity so it is not left on the back stack.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();

            }
        });

        return view;
    }

    private void fetchNewListAsync() {
        new SQLAsyncDoneTask(this, true).execute("");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here and unregistering in onDetach limits event delivery to while the
        // fragment is attached. The handlers cast the host to GroceryActivity, so the host must be
        // one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After unregistering, the host's selected count is reset to 0 so it does not keep showing
        // this fragment's selection.
        EventBus.getDefault().unregister(this);
        ((GroceryActivity) getActivity()).updateDoneSelectedItems(0);
    }

    /**
     * POSTING runs on the poster's thread. Because AsyncTask.execute must be called on the main
     * thread, these events must be posted from it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void updateDoneList(GroceryMessageEvent event) {

        if (event.isReload()) {
            // Refreshes through updateRecyclerView, so the adapter must already exist from the
            // first load.
            new SQLAsyncDoneTask(this, true).execute("");
        }

    }

    /**
     * Takes the same event type as updateDoneList, so every post runs both methods: a reload event
     * also replaces the selection with its list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void toggleDoneTrashIcon(GroceryMessageEvent groceryMessageEvent) {
        multiSelectedItems = groceryMessageEvent.getSelectedItems();
        // Passes the selection size to the host; for example, 3 selected recipes send 3 and an
        // empty list sends 0.
        if (multiSelectedItems.size() > 0) {
            ((GroceryActivity) getActivity()).updateDoneSelectedItems(multiSelectedItems.size());

        } else {
            ((GroceryActivity) getActivity()).updateDoneSelectedItems(0);
        }

    }

    /**
     * Used only on the first load: creates a new layout manager and adapter over the given list.
     */
    private void setUpRecyclerView(List<Recipe> groceryRecipeList) {
        this.groceryRecipeList = groceryRecipeList;
        linearLayoutManager = new LinearLayoutManager(getActivity());
        //Set Layout Manager and Adapter
        mDoneRecyclerview.setLayoutManager(linearLayoutManager);
        groceryDoneAdapter = new GroceryDoneAdapter(getActivity(), this.groceryRecipeList);
        mDoneRecyclerview.setAdapter(groceryDoneAdapter);

    }

    /**
     * Needs the adapter created by setUpRecyclerView, and passes the current selection along with
     * the new list.
     */
    private void updateRecyclerView(List<Recipe> groceryRecipeList) {
        this.groceryRecipeList = groceryRecipeList;
        groceryDoneAdapter.refreshList(this.groceryRecipeList, multiSelectedItems);
    }

    /**
     * Both selection helpers delegate to the adapter, so they also need the first load to have
     * finished.
     */
    public void selectedAllItems() {
        groceryDoneAdapter.selectedAllItems();
    }

    public void unselectedAllItems() {
        groceryDoneAdapter.clearAllItems();
    }


    /**
     * As an inner class it reads and writes the fragment's list, selection and views directly, and
     * getActivity() here is the fragment's.
     */
    private class SQLAsyncDoneTask extends AsyncTask<String, Void, List<Recipe>> {
        private boolean reload;
        private GroceryDoneDataManager groceryDoneDataManager;
        private Fragment fragment;

        public SQLAsyncDoneTask(Fragment fragment, boolean reload) {
            this.reload = reload;
            this.fragment = fragment;
            groceryDoneDataManager = new GroceryDoneDataManager(getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected void onPostExecute(List<Recipe> recipes) {
            super.onPostExecute(recipes);
            // Stores the result in the fragment's field before branching, so
            // removeSelectedRecipies works on the latest list.
            groceryRecipeList = recipes;
            if (reload) {
                // A non-empty reload clears the selection first, so refreshList gets an empty
                // selection together with the new rows.
                if (!groceryRecipeList.isEmpty()) {
                    multiSelectedItems.clear();
                    ((DoneFragment) fragment).updateRecyclerView(groceryRecipeList);
                    mSwipeContainerDoneFragment.setRefreshing(false);
                    // A list that was empty before shows again in place of the empty layout.
                    mDoneEmptyLayout.setVisibility(View.GONE);
                    mSwipeContainerDoneFragment.setVisibility(View.VISIBLE);
                } else {
                    ((DoneFragment) fragment).updateRecyclerView(new ArrayList<Recipe>());
                    // Stops the spinner in both branches; otherwise a swipe refresh that returns
                    // nothing would keep spinning.
                    mSwipeContainerDoneFragment.setRefreshing(false);
                    // An empty result shows the empty layout and hides the swipe container.
                    mDoneEmptyLayout.setVisibility(View.VISIBLE);
                    mSwipeContainerDoneFragment.setVisibility(View.INVISIBLE);
                }

            } else {
                // On the first load both branches build the adapter, so a later reload can refresh
                // it even when the list started out empty.
                if (!groceryRecipeList.isEmpty()) {
                    ((DoneFragment) fragment).setUpRecyclerView(groceryRecipeList);
                } else {
                    ((DoneFragment) fragment).setUpRecyclerView(groceryRecipeList);
                    mDoneEmptyLayout.setVisibility(View.VISIBLE);
                    mSwipeContainerDoneFragment.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected List<Recipe> doInBackground(String... strings) {
            // Runs on a background thread, and its result goes to onPostExecute on the main
            // thread.
            return groceryDoneDataManager.getRecipeInsideGroceryDoneList();
        }
    }

    /**
     * Deletes the selected recipes through the data manager on the calling thread, then mirrors
     * the change in memory without querying again.
     */
    public void removeSelectedRecipies() {
        groceryDoneDataManager.removeDoneGroceriesOfRecipeArray(multiSelectedItems);

        for (Recipe r : multiSelectedItems) {
            // contains and remove(Object) rely on Recipe.equals, and remove drops only the first
            // matching element.
            if (groceryRecipeList.contains(r)) {
                groceryRecipeList.remove(r);
            }
        }
        // Clearing before the refresh sends the adapter an empty selection; this also empties the
        // event list the selection may share.
        multiSelectedItems.clear();
        updateRecyclerView(groceryRecipeList);
        if (groceryRecipeList.isEmpty()) {
            mDoneEmptyLayout.setVisibility(View.VISIBLE);
            mSwipeContainerDoneFragment.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Only swaps the list reference and does not refresh the adapter. It shows the empty layout
     * when the list is empty, but never hides it when the list is not.
     */
    public void updateGroceryList(List<Recipe> groceryRecipeList) {
        this.groceryRecipeList = groceryRecipeList;
        if (this.groceryRecipeList.isEmpty()) {
            mDoneEmptyLayout.setVisibility(View.VISIBLE);
            mSwipeContainerDoneFragment.setVisibility(View.INVISIBLE);
        }
    }
}
