package com.example.vietnam_cookbook.datamanager;

import com.example.vietnam_cookbook.Hosted;
import com.example.vietnam_cookbook.datamanager.database.Ingredient;
import com.example.vietnam_cookbook.datamanager.database.Recipe;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
    public void searchesByTextByCategoryAndByBoth() {
        addRecipe("Beef Pho", 2);
        addRecipe("Chicken Pho", 4);
        addRecipe("Sour Soup", 2);
        RecipeDataManager recipes = new RecipeDataManager(app);

        assertEquals(Collections.singletonList("Beef Pho"), names(recipes.getRecipeOnSearchQuery("bEEF")));
        assertEquals(Arrays.asList("Beef Pho", "Chicken Pho"), names(recipes.getRecipeOnSearchQuery("pho")));
        assertEquals(Arrays.asList("Beef Pho", "Sour Soup"), names(recipes.getRecipeOnSearchCategory(2)));
        assertEquals(Collections.singletonList("Beef Pho"), names(recipes.getRecipeOnSearchQueryAndCategory("pho", 2)));
        assertTrue(recipes.getRecipeOnSearchQueryAndCategory("soup", 4).isEmpty());
    }

    @Test
    public void favoritesAreSavedAndDropped() {
        Long pho = addRecipe("Beef Pho", 2);
        addRecipe("Sour Soup", 2);
        RecipeDataManager recipes = new RecipeDataManager(app);

        recipes.setFavoriteRecipe(pho);
        assertEquals(Collections.singletonList("Beef Pho"), names(new RecipeDataManager(app).getFavoriteRecipes()));
        recipes.unsetFavoriteRecipe(pho);
        assertTrue(new RecipeDataManager(app).getFavoriteRecipes().isEmpty());
    }

    @Test
    public void historyIsNewestFirstAndResetDropsOnlyTheSelected() throws InterruptedException {
        Long pho = addRecipe("Beef Pho", 2);
        Long soup = addRecipe("Sour Soup", 2);
        addRecipe("Never Cooked", 3);
        RecipeDataManager recipes = new RecipeDataManager(app);

        recipes.setCookedAtDate(pho);
        Thread.sleep(5);
        recipes.setCookedAtDate(soup);
        // A write through another session must not undo the cooked time.
        new RecipeDataManager(app).setFavoriteRecipe(pho);
        List<Recipe> history = new RecipeDataManager(app).getRecentlyCookedRecipes();
        assertEquals(Arrays.asList("Sour Soup", "Beef Pho"), names(history));

        new RecipeDataManager(app).resetCookedAtOfSelectedItems(history.subList(0, 1));
        assertEquals(Collections.singletonList("Beef Pho"), names(new RecipeDataManager(app).getRecentlyCookedRecipes()));
        assertEquals(1, new RecipeDataManager(app).getRecipeOnId(pho).getFavorite());
    }

    @Test
    public void groceriesMoveToDoneAndBackWithTheIngredientsFlags() {
        Long pho = addRecipe("Beef Pho", 2, "beef", "noodles", "onion");
        IngredientDataManager ingredients = new IngredientDataManager(app);
        GroceryDataManager groceries = new GroceryDataManager(app);
        for (Ingredient ingredient : ingredients.getIngredients(pho).subList(0, 2)) {
            ingredients.setIngredientChecked(ingredient.getId(), true);
            groceries.addToGroceryList(pho, ingredient.getId(), false);
        }
        assertEquals(Collections.singletonList("Beef Pho"), names(groceries.getRecipeInsideGroceryList()));

        new GroceryDataManager(app).setGroceryChecked(pho);
        GroceryDoneDataManager done = new GroceryDoneDataManager(app);
        assertTrue(new GroceryDataManager(app).getRecipeInsideGroceryList().isEmpty());
        assertEquals(Collections.singletonList("Beef Pho"), names(done.getRecipeInsideGroceryDoneList()));
        assertEquals(2, done.getGroceryDoneListOnRecipeId(pho).size());
        assertEquals(0, new IngredientDataManager(app).getCheckedIngredientsQuantity(pho));

        new GroceryDoneDataManager(app).setGroceryChecked(pho);
        assertTrue(new GroceryDoneDataManager(app).getRecipeInsideGroceryDoneList().isEmpty());
        List<Recipe> shopping = new GroceryDataManager(app).getRecipeInsideGroceryList();
        assertEquals(Collections.singletonList("Beef Pho"), names(shopping));
        assertEquals(2, new GroceryDataManager(app).getGroceryListOnRecipeId(pho).size());
        assertEquals(3, new IngredientDataManager(app).getCheckedIngredientsQuantity(pho));
        assertFalse(new GroceryDataManager(app).getGrocery(pho, ingredients.getIngredients(pho).get(0).getId()).getDone());
    }
}
