/*
 * Tests the recipe details screen and the cooking screen it leads to. The first test drives the
 * ingredient toggles and the add-all and remove-all buttons, checking the cart badge against the
 * stored grocery rows and checked flags, then the favorite toggle and the cart button. The second
 * test records the cooked time, passes the start intent through a Parcel into CookingActivity and
 * pages through the steps. On each page it checks which of previous, next and complete are
 * visible.
 */
package com.example.vietnam_cookbook;

import android.content.Intent;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.vietnam_cookbook.datamanager.GroceryDataManager;
import com.example.vietnam_cookbook.datamanager.IngredientDataManager;
import com.example.vietnam_cookbook.datamanager.RecipeDataManager;
import com.example.vietnam_cookbook.datamanager.StepDataManager;
import com.example.vietnam_cookbook.datamanager.database.Recipe;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecipeDetailsActivityTest extends Hosted {

    private RecipeDetailsActivity open(Long id) {
        // The recipe id travels as a Long extra under RECIPE_ID.
        return start(RecipeDetailsActivity.class, new Intent(app, RecipeDetailsActivity.class).putExtra("RECIPE_ID", id));
    }

    private static String badge(RecipeDetailsActivity activity) {
        TextView badge = activity.findViewById(R.id.shoppingCartBadge);
        // An invisible badge reads as "hidden", so one string comparison checks both visibility
        // and count.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "hidden";
    }

    @Test
    public void ingredientTogglesAndAllButtonsMoveTheGroceryListAndBadge() {
        Long pho = addRecipe("Beef Pho", 2, "beef", "noodles", "onion");
        RecipeDetailsActivity activity = open(pho);
        assertEquals("Beef Pho", ((TextView) activity.findViewById(R.id.titleTxt)).getText().toString());
        // 10 is one of the values addRecipe passes to createRecipe.
        assertEquals("10", ((TextView) activity.findViewById(R.id.durationVal)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.foodDetailTabLayout);
        assertEquals("Ingredients", tabs.getTabAt(0).getText().toString());
        assertEquals("Steps", tabs.getTabAt(1).getText().toString());
        ListView ingredients = activity.findViewById(R.id.ingredient_listview);
        assertEquals(3, ingredients.getChildCount());
        // No ingredient is on the list yet, so the badge is hidden.
        assertEquals("hidden", badge(activity));

        // Toggling the second ingredient sets the badge to 1, checks that ingredient and adds one
        // grocery row.
        ingredients.getChildAt(1).findViewById(R.id.toggleBtn).performClick();
        idle();
        assertEquals("1", badge(activity));
        assertTrue(new IngredientDataManager(app).getIngredients(pho).get(1).getChecked());
        assertEquals(1, new GroceryDataManager(app).getGroceryListOnRecipeId(pho).size());
        // A row bound again shows what its toggle saved.
        ((BaseAdapter) ingredients.getAdapter()).notifyDataSetChanged();
        idle();
        // After rebinding, the second row's toggle is still on, so the adapter reads the stored
        // checked flag.
        assertTrue(((ToggleButton) ingredients.getChildAt(1).findViewById(R.id.toggleBtn)).isChecked());

        // Add-all puts all three ingredients on the list, sets the badge to 3 and shows the remove
        // button.
        click(activity, R.id.addToListBtn);
        assertEquals("3", badge(activity));
        assertEquals(3, new GroceryDataManager(app).getGroceryListOnRecipeId(pho).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.removeFromListBtn).getVisibility());

        // Remove-all deletes the grocery rows, clears the checked flags and hides the badge.
        click(activity, R.id.removeFromListBtn);
        assertEquals("hidden", badge(activity));
        assertEquals(0, new GroceryDataManager(app).getGroceryListOnRecipeId(pho).size());
        assertEquals(0, new IngredientDataManager(app).getCheckedIngredientsQuantity(pho));

        click(activity, R.id.favoriteToggleBtn);
        assertEquals(1, new RecipeDataManager(app).getRecipeOnId(pho).getFavorite());

        click(activity, R.id.shoppingCartBtn);
        assertEquals(GroceryActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void letsCookSavesTheTimeAndPagesThroughTheSteps() {
        Long pho = addRecipe("Beef Pho", 2, "beef", "noodles");
        RecipeDetailsActivity details = open(pho);
        click(details, R.id.letCookBtn);
        // The cook button stores a cooked time, which puts the recipe first among recently cooked
        // ones.
        assertEquals(pho, new RecipeDataManager(app).getRecentlyCookedRecipes().get(0).getId());
        // The recipe travels parcelled, as between two activities on a phone.
        Parcel parcel = Parcel.obtain();
        // Writing and then reading the intent through a Parcel copies every extra, so the cooking
        // screen gets a rebuilt Recipe rather than the original object.
        shadowOf(details).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent cooking = Intent.CREATOR.createFromParcel(parcel);
        // The class loader lets the parcelled Recipe extra be read back.
        cooking.setExtrasClassLoader(Recipe.class.getClassLoader());

        CookingActivity activity = start(CookingActivity.class, cooking);
        assertEquals("Beef Pho", ((TextView) activity.findViewById(R.id.titleTxt)).getText().toString());
        // The screen shows 2 ingredients and 3 steps from addRecipe, plus the serving count of 2
        // and duration of 10 it passes to createRecipe.
        assertEquals("2", ((TextView) activity.findViewById(R.id.ingredientValTxt)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.stepValTxt)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.servingValTxt)).getText().toString());
        assertEquals("10", ((TextView) activity.findViewById(R.id.durationValTxt)).getText().toString());
        ViewPager steps = activity.findViewById(R.id.viewPagerStep);
        // On the first page, previous and complete are hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.previousBtn).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.completeBtn).getVisibility());

        click(activity, R.id.nextBtn);
        assertEquals(1, steps.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.previousBtn).getVisibility());
        click(activity, R.id.nextBtn);
        assertEquals(2, steps.getCurrentItem());
        // Page 2 is the last of three steps, so complete replaces next.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.completeBtn).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.nextBtn).getVisibility());
        click(activity, R.id.previousBtn);
        assertEquals(1, steps.getCurrentItem());

        click(activity, R.id.completeBtn);
        // Complete opens the recipe list and finishes the cooking screen.
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());

        // With two steps the last page offers previous, and the first page offers next again.
        Long rolls = new RecipeDataManager(app).createRecipe("Rolls", "", 1, 0, 5, 10, 2, "file:///android_asset/images/pho_bo.png", 0, 0, 2);
        // Rolls declares a step count of 2 to createRecipe, and its two steps are added directly
        // here.
        new StepDataManager(app).createStep(rolls, 1, "wrap");
        new StepDataManager(app).createStep(rolls, 2, "serve");
        CookingActivity two = start(CookingActivity.class,
                new Intent(app, CookingActivity.class).putExtra("RECIPE", new RecipeDataManager(app).getRecipeOnId(rolls)));
        click(two, R.id.nextBtn);
        assertEquals(View.VISIBLE, two.findViewById(R.id.previousBtn).getVisibility());
        click(two, R.id.previousBtn);
        assertEquals(View.VISIBLE, two.findViewById(R.id.nextBtn).getVisibility());
        // Back on page 1 of 2, next returns and complete stays hidden.
        assertEquals(View.INVISIBLE, two.findViewById(R.id.completeBtn).getVisibility());
    }
}
