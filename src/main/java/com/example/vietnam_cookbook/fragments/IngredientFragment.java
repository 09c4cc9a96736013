/*
 * Shows one recipe's ingredient list with its serving count. onCreate reads the serving count,
 * recipe id and ingredients from the fragment arguments, and onCreateView binds them to an
 * IngredientListAdapter. updateAllGroceryList writes bulk check changes to the database and
 * grocery list, then tells subscribers through a sticky EventBus event. onDestroy clears the held
 * references.
 */
package com.example.vietnam_cookbook.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.vietnam_cookbook.R;
import com.example.vietnam_cookbook.adapters.IngredientListAdapter;
import com.example.vietnam_cookbook.datamanager.GroceryDataManager;
import com.example.vietnam_cookbook.datamanager.IngredientDataManager;
import com.example.vietnam_cookbook.datamanager.database.Ingredient;
import com.example.vietnam_cookbook.datamanager.models.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IngredientFragment extends Fragment {
    private ListView ingredientListView;
    private TextView servingTxt;
    private IngredientListAdapter ingredientListAdapter;
    private List<Ingredient> ingredientItemArrayList;
    private int serving;
    private Long recipeId;
    private Context mContext;

    public IngredientFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The fragment must be created with the arguments RecipeDetailsActivity puts.
        serving = getArguments().getInt("SERVING");
        recipeId = getArguments().getLong("RECIPEID");
        ingredientItemArrayList = getArguments().getParcelableArrayList("INGREDIENTS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_ingredient, container, false);
        servingTxt = rootView.findViewById(R.id.servingTxt);
        ingredientListView = rootView.findViewById(R.id.ingredient_listview);
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id.
        servingTxt.setText(String.valueOf(serving));

        // The fragment can outlive its view, so onCreateView can run again; the adapter is built
        // only once and keeps the list it already holds.
        if (ingredientListAdapter == null) {
            ingredientListAdapter = new IngredientListAdapter(getActivity(), ingredientItemArrayList, recipeId);
        }
        ingredientListView.setAdapter(ingredientListAdapter);

        return rootView;
    }

    /**
     * Called after "add all" or "remove all" has set every ingredient's checked flag: saves each
     * ingredient whose stored state differs, adds it to or removes it from the grocery list, then
     * posts one MessageEvent with the number changed and refreshes the list.
     */
    public void updateAllGroceryList(List<Ingredient> ingredients) {
        // New managers read what the toggles have already saved, not an older cached copy.
        IngredientDataManager ingredientDataManager = new IngredientDataManager(mContext);
        GroceryDataManager groceryDataManager = new GroceryDataManager(mContext);
        int changed = 0;
        boolean added = false;
        for (Ingredient ingredient : ingredients) {
            boolean checked = ingredient.getChecked();
            // Only ingredients whose stored flag differs from the wanted one are saved and added
            // or removed, so a flag already in that state causes no second grocery change.
            if (ingredientDataManager.getIngredientOnId(ingredient.getId()).getChecked() != checked) {
                ingredientDataManager.setIngredientChecked(ingredient.getId(), checked);
                if (checked) {
                    groceryDataManager.addToGroceryList(ingredient.getRecipeId(), ingredient.getId(), false);
                } else {
                    groceryDataManager.removeFromGroceryList(ingredient.getRecipeId(), ingredient.getId());
                }
                // Add all and remove all give every ingredient the same flag, so this ends as the
                // direction of the bulk change; with no changes it stays false. Example: 3 of 5
                // switch to checked, giving MessageEvent(3, true).
                added = checked;
                changed++;
            }
        }
        // Sticky, so a subscriber that registers after this post still receives the count.
        EventBus.getDefault().postSticky(new MessageEvent(changed, added));
        ingredientListAdapter.updateItemList(ingredients);
    }

    @Override
    public void onDestroy() {
        // After this the adapter is null, so updateAllGroceryList must not run once the fragment
        // is destroyed.
        if (mContext != null) {
            mContext = null;
            ingredientListAdapter = null;
            ingredientListView = null;
            ingredientItemArrayList = null;
        }
        super.onDestroy();
    }
}
