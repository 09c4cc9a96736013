/*
 * Tests the onboarding screen: a three-page pager with matching tabs, and an import of the bundled
 * recipes that runs when the screen starts. The test checks that eight recipes arrive, covering
 * categories 1 to 7, and that each recipe's stated ingredient and step counts match its stored
 * rows. It then checks that the move button opens the list and finishes onboarding.
 */
package com.example.vietnam_cookbook;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.vietnam_cookbook.datamanager.IngredientDataManager;
import com.example.vietnam_cookbook.datamanager.RecipeDataManager;
import com.example.vietnam_cookbook.datamanager.StepDataManager;
import com.example.vietnam_cookbook.datamanager.database.Recipe;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OnBoardingActivityTest extends Hosted {

    @Test
    public void importsTheBundledRecipesThenOpensTheList() {
        OnBoardingActivity activity = start(OnBoardingActivity.class, null);

        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewPagerOnboard)).getAdapter().getCount());
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tabLayoutOnboard)).getTabCount());
        // The progress view is already invisible, since start idles the looper and the setup in
        // Hosted runs AsyncTasks in place.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.circleProgressView).getVisibility());

        List<Recipe> recipes = new RecipeDataManager(app).getAllRecipes();
        assertEquals(8, recipes.size());
        // Indexed by category value, so size 8 allows indices 0 to 7; index 0 is never checked.
        boolean[] categories = new boolean[8];
        for (Recipe recipe : recipes) {
            categories[recipe.getCategory()] = true;
            // Each bundled recipe has at least two ingredients.
            assertTrue(recipe.getIngredientQuantity() > 1);
            assertEquals(recipe.getIngredientQuantity(), new IngredientDataManager(app).getIngredients(recipe.getId()).size());
            assertEquals(recipe.getStepQuantity(), new StepDataManager(app).getSteps(recipe.getId()).size());
        }
        // Every category from 1 to 7 must appear in at least one recipe.
        for (int category = 1; category <= 7; category++) {
            assertTrue("category " + category, categories[category]);
        }

        assertEquals(View.VISIBLE, activity.findViewById(R.id.moveBtnOnboard).getVisibility());
        click(activity, R.id.moveBtnOnboard);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }
}
