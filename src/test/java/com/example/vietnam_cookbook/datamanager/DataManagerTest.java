/*
 * Checks the recently cooked history, mostly through a new RecipeDataManager per step. The most
 * recently cooked recipe comes first, and a recipe never marked cooked is left out. A favourite
 * write does not clear a cooked time, and resetting a selected sublist removes only those recipes
 * while the favourite flag stays.
 */
package com.example.vietnam_cookbook.datamanager;

import com.example.vietnam_cookbook.Hosted;
import com.example.vietnam_cookbook.datamanager.database.Recipe;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The rules the screens rest on, through the data managers as the app creates them. */
public class DataManagerTest extends Hosted {

    private static List<String> names(List<Recipe> recipes) {
        List<String> names = new ArrayList<>();
        for (Recipe recipe : recipes) {
            names.add(recipe.getName());
        }
        return names;
    }

    @Test
    public void historyIsNewestFirstAndResetDropsOnlyTheSelected() throws InterruptedException {
        Long pho = addRecipe("Beef Pho", 2);
        Long soup = addRecipe("Sour Soup", 2);
        addRecipe("Never Cooked", 3);
        RecipeDataManager recipes = new RecipeDataManager(app);

        recipes.setCookedAtDate(pho);
        // The pause gives the two cooked times different clock readings, so the expected order
        // Sour Soup then Beef Pho depends on time alone.
        Thread.sleep(5);
        recipes.setCookedAtDate(soup);
        // A write through another session must not undo the cooked time.
        new RecipeDataManager(app).setFavoriteRecipe(pho);
        List<Recipe> history = new RecipeDataManager(app).getRecentlyCookedRecipes();
        assertEquals(Arrays.asList("Sour Soup", "Beef Pho"), names(history));

        // history.subList(0, 1) holds only Sour Soup, the newest, so Beef Pho must remain in the
        // history afterwards.
        new RecipeDataManager(app).resetCookedAtOfSelectedItems(history.subList(0, 1));
        assertEquals(Collections.singletonList("Beef Pho"), names(new RecipeDataManager(app).getRecentlyCookedRecipes()));
        assertEquals(1, new RecipeDataManager(app).getRecipeOnId(pho).getFavorite());
    }
}
