/*
 * Tests the grocery screens: the shopping and done tabs, the details screen for one recipe's
 * shopping list, and the done details that refuse changes. Each test first builds recipes whose
 * ingredients all sit on the shopping list. It then drives checkboxes, long-click selection, the
 * select and deselect menu items, removal and back navigation. Results are checked both in
 * storage, through the data managers, and in which list or empty layout is visible.
 * waitForSlideOut lets timed main-looper work run before the checks that follow a checkbox tap.
 */
package com.example.vietnam_cookbook;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.vietnam_cookbook.datamanager.GroceryDataManager;
import com.example.vietnam_cookbook.datamanager.GroceryDoneDataManager;
import com.example.vietnam_cookbook.datamanager.IngredientDataManager;
import com.example.vietnam_cookbook.datamanager.database.Ingredient;
import com.example.vietnam_cookbook.datamanager.database.Recipe;
import com.example.vietnam_cookbook.datamanager.models.GroceryMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroceryActivityTest extends Hosted {

    /** A recipe whose ingredients are all on the shopping list, as the details toggles leave them. */
    private Long shopping(String name, int category) {
        // Two ingredients, each with quantity 2 and unit g from addRecipe, so rows later show an
        // ingredient count of 2.
        Long id = addRecipe(name, category, "beef", "noodles");
        IngredientDataManager ingredients = new IngredientDataManager(app);
        GroceryDataManager groceries = new GroceryDataManager(app);
        // Each ingredient gets both the checked flag and a not-done grocery entry, so the
        // ingredient and grocery tables agree.
        for (Ingredient ingredient : ingredients.getIngredients(id)) {
            ingredients.setIngredientChecked(ingredient.getId(), true);
            groceries.addToGroceryList(id, ingredient.getId(), false);
        }
        return id;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void waitForSlideOut() {
        // idleFor advances the paused main looper's clock by 500 ms and runs every task that comes
        // due in that span; idle() alone runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void checkboxesMoveARecipeToDoneAndBack() {
        Long pho = shopping("Beef Pho", 2);
        GroceryActivity activity = start(GroceryActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.shopping_recycler_view);
        View row = list.getChildAt(0);
        assertEquals("Beef Pho", text(row, R.id.recipeTitle));
        assertEquals("Soups", text(row, R.id.typeValTxt));
        // The count is the recipe's number of ingredients, two from the shopping helper.
        assertEquals("2", text(row, R.id.ingredientValTxt));

        row.findViewById(R.id.recipe_checkbox).performClick();
        waitForSlideOut();
        // Checking the recipe's box moves it whole: the shopping list empties and the done list
        // holds pho.
        assertTrue(new GroceryDataManager(app).getRecipeInsideGroceryList().isEmpty());
        assertEquals(pho, new GroceryDoneDataManager(app).getRecipeInsideGroceryDoneList().get(0).getId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shoppingEmptyLayout).getVisibility());

        ((TabLayout) activity.findViewById(R.id.tabLayoutGrocery)).getTabAt(1).select();
        // Tab 1 is the done tab; idle lets its fragment bind its list.
        idle();
        RecyclerView done = activity.findViewById(R.id.done_recycler_view);
        assertEquals("2", text(done.getChildAt(0), R.id.ingredientValTxt));
        done.getChildAt(0).findViewById(R.id.recipe_checkbox).performClick();
        waitForSlideOut();
        assertTrue(new GroceryDoneDataManager(app).getRecipeInsideGroceryDoneList().isEmpty());
        // Unchecking on the done tab puts both of pho's grocery rows back on the shopping list.
        assertEquals(2, new GroceryDataManager(app).getGroceryListOnRecipeId(pho).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.doneEmptyLayout).getVisibility());

        // A reload that brings a recipe back shows the list in place of the empty layout.
        new GroceryDataManager(app).setGroceryChecked(pho);
        // The event carries an empty recipe list, so the expected result rests on pho, which
        // setGroceryChecked moved back to done just before.
        EventBus.getDefault().post(new GroceryMessageEvent(true, new ArrayList<Recipe>()));
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.swipeContainerDoneFragment).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.doneEmptyLayout).getVisibility());
    }

    @Test
    public void selectedRecipesAreRemovedFromBothTabs() {
        Long pho = shopping("Beef Pho", 2);
        Long soup = shopping("Sour Soup", 2);
        // Sour Soup starts on the done tab, so each tab has one recipe.
        new GroceryDataManager(app).setGroceryChecked(soup);
        GroceryActivity activity = start(GroceryActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.shopping_recycler_view);

        // A long click starts selection mode and shows the remove bar.
        list.getChildAt(0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.removeLayout).getVisibility());
        // onMenuItemClick is called directly with a fake menu item in place of a tap on the
        // toolbar menu.
        activity.onMenuItemClick(new RoboMenuItem(R.id.deselect_all));
        idle();
        // Deselecting all hides the remove bar as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.removeLayout).getVisibility());
        activity.onMenuItemClick(new RoboMenuItem(R.id.select_all));
        idle();
        click(activity, R.id.removeLayout);
        // Removal clears both the grocery rows and the ingredients' checked flags for pho.
        assertEquals(0, new GroceryDataManager(app).getGroceryListOnRecipeId(pho).size());
        assertEquals(0, new IngredientDataManager(app).getCheckedIngredientsQuantity(pho));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shoppingEmptyLayout).getVisibility());

        ((TabLayout) activity.findViewById(R.id.tabLayoutGrocery)).getTabAt(1).select();
        idle();
        RecyclerView done = activity.findViewById(R.id.done_recycler_view);
        done.getChildAt(0).performLongClick();
        idle();
        click(activity, R.id.removeLayout);
        assertTrue(new GroceryDoneDataManager(app).getRecipeInsideGroceryDoneList().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.doneEmptyLayout).getVisibility());
        click(activity, R.id.activityDoneEmptyBackBtn);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void rowsOpenTheirDetails() {
        Long pho = shopping("Beef Pho", 2);
        GroceryActivity activity = start(GroceryActivity.class, null);
        ((RecyclerView) activity.findViewById(R.id.shopping_recycler_view)).getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroceryDetailsActivity.class.getName(), details.getComponent().getClassName());
        // getLongExtra takes a primitive default, hence longValue on the boxed id.
        assertEquals(pho.longValue(), details.getLongExtra("RECIPE_ID", 0));
    }

    @Test
    public void detailsMarkEachBoughtAndLeavingWithAllBoughtMovesToDone() {
        Long pho = shopping("Beef Pho", 2);
        GroceryDetailsActivity activity = start(GroceryDetailsActivity.class,
                new Intent(app, GroceryDetailsActivity.class).putExtra("RECIPE_ID", pho));
        LinearLayout rows = activity.findViewById(R.id.groceryListLayout);
        // One row per ingredient, in the order getIngredients returns them, so row 0 is beef.
        assertEquals(2, rows.getChildCount());
        assertEquals("2", text(rows.getChildAt(0), R.id.quantity));
        assertEquals("g", text(rows.getChildAt(0), R.id.unit));

        // Each tap flips the grocery entry's done flag: the first tap sets it and the second
        // clears it.
        rows.getChildAt(0).findViewById(R.id.ingredient_checkbox).performClick();
        Long beef = new IngredientDataManager(app).getIngredients(pho).get(0).getId();
        assertTrue(new GroceryDataManager(app).getGrocery(pho, beef).getDone());
        rows.getChildAt(0).findViewById(R.id.ingredient_checkbox).performClick();
        assertTrue(!new GroceryDataManager(app).getGrocery(pho, beef).getDone());
        // The third tap leaves beef done, and the next marks noodles, so every item is bought.
        rows.getChildAt(0).findViewById(R.id.ingredient_checkbox).performClick();
        rows.getChildAt(1).findViewById(R.id.ingredient_checkbox).performClick();

        // Leaving with every item bought empties the shopping list and puts both items in the done
        // list.
        activity.onBackPressed();
        assertTrue(new GroceryDataManager(app).getRecipeInsideGroceryList().isEmpty());
        assertEquals(2, new GroceryDoneDataManager(app).getGroceryDoneListOnRecipeId(pho).size());
    }

    @Test
    public void doneDetailsRefuseToUnselect() {
        Long pho = shopping("Beef Pho", 2);
        // setGroceryChecked moves pho's items to the done list before the screen opens.
        new GroceryDataManager(app).setGroceryChecked(pho);
        GroceryDoneDetailsActivity activity = start(GroceryDoneDetailsActivity.class,
                new Intent(app, GroceryDoneDetailsActivity.class).putExtra("RECIPE_ID", pho));
        LinearLayout rows = activity.findViewById(R.id.groceryListLayout);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.ingredient_checkbox).performClick();
        // idle lets the snackbar appear; the done items stay stored after the tap.
        idle();
        assertEquals("Opps! Cannot unselect the grocery item!",
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals(2, new GroceryDoneDataManager(app).getGroceryDoneListOnRecipeId(pho).size());
    }
}
