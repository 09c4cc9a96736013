package com.example.vietnam_cookbook.datamanager;

import android.content.Context;

import com.example.vietnam_cookbook.datamanager.database.DaoSession;
import com.example.vietnam_cookbook.datamanager.database.Recipe;
import com.example.vietnam_cookbook.datamanager.database.RecipeDao;
import com.example.vietnam_cookbook.utils.AppUtils;

import java.util.Date;
import java.util.List;

/**
 * This class will provide some functions to manipulate with Recipe entity
 */

public class RecipeDataManager {
    DaoSession daoSession;
    RecipeDao recipeDao;

    public RecipeDataManager(Context context) {
        daoSession = AppUtils.getDaoSession(context);
        recipeDao = daoSession.getRecipeDao();
    }

    //Function to create new Recipe, returns its id
    public Long createRecipe(String name, String brief, int category, int favorite, int prepDuration, int cookDuration,
                             int makes, String image, int cooked, int ingredientQuantity, int stepQuantity) {
        // A null id lets greenDAO assign the key; a new recipe has no cooked time.
        Recipe recipe = new Recipe(null, name, brief, category, favorite, prepDuration, cookDuration,
                makes, image, cooked, ingredientQuantity, stepQuantity, null);
        return recipeDao.insert(recipe);
    }

    public List<Recipe> getAllRecipes() {
        return recipeDao.queryBuilder().orderAsc(RecipeDao.Properties.Id).build().list();
    }

    //Recipes whose name contains the text; SQLite's LIKE ignores the case
    public List<Recipe> getRecipeOnSearchQuery(String query) {
        return recipeDao.queryBuilder()
                .where(RecipeDao.Properties.Name.like("%" + query + "%"))
                .orderAsc(RecipeDao.Properties.Id)
                .build().list();
    }

    /*
    @param int category: one-based category, as MainActivity passes and the data stores it
    */
    public List<Recipe> getRecipeOnSearchCategory(int category) {
        return recipeDao.queryBuilder()
                .where(RecipeDao.Properties.Category.eq(category))
                .orderAsc(RecipeDao.Properties.Id)
                .build().list();
    }

    public List<Recipe> getRecipeOnSearchQueryAndCategory(String query, int category) {
        return recipeDao.queryBuilder()
                .where(RecipeDao.Properties.Name.like("%" + query + "%"), RecipeDao.Properties.Category.eq(category))
                .orderAsc(RecipeDao.Properties.Id)
                .build().list();
    }

    public Recipe getRecipeOnId(Long id) {
        return recipeDao.queryBuilder()
                .where(RecipeDao.Properties.Id.eq(id))
                .build().unique();
    }

    public void setFavoriteRecipe(Long id) {
        Recipe recipe = getFreshRecipe(id);
        recipe.setFavorite(1);
        recipeDao.update(recipe);
    }

    public void unsetFavoriteRecipe(Long id) {
        Recipe recipe = getFreshRecipe(id);
        recipe.setFavorite(0);
        recipeDao.update(recipe);
    }

    public List<Recipe> getFavoriteRecipes() {
        return recipeDao.queryBuilder()
                .where(RecipeDao.Properties.Favorite.eq(1))
                .orderAsc(RecipeDao.Properties.Id)
                .build().list();
    }

    //Saves now as the time the recipe was last cooked
    public void setCookedAtDate(Long id) {
        Recipe recipe = getFreshRecipe(id);
        recipe.setCookedAt(new Date());
        recipeDao.update(recipe);
    }

    //History: recipes with a cooked time, newest first
    public List<Recipe> getRecentlyCookedRecipes() {
        return recipeDao.queryBuilder()
                .where(RecipeDao.Properties.CookedAt.isNotNull())
                .orderDesc(RecipeDao.Properties.CookedAt)
                .build().list();
    }

    //Drops the recipes from the history
    public void resetCookedAtOfSelectedItems(List<Recipe> recipeList) {
        for (Recipe selected : recipeList) {
            Recipe recipe = getFreshRecipe(selected.getId());
            recipe.setCookedAt(null);
            recipeDao.update(recipe);
        }
    }

    public void clearSessionCache() {
        daoSession.clear();
    }

    /**
     * Other screens write through their own sessions, so the cache is emptied first and the update
     * that follows writes the row as it is now, with only one field changed.
     */
    private Recipe getFreshRecipe(Long id) {
        daoSession.clear();
        return getRecipeOnId(id);
    }
}
