/*
 * Reads and changes GroceryDone rows, which pair a recipe id and an ingredient id with a done
 * flag, through the greenDAO session from AppUtils. setGroceryChecked moves a recipe back from
 * GroceryDone to Grocery: it reads the recipe's done rows, replaces any Grocery rows of the recipe
 * with unchecked copies, then deletes the done rows and marks every ingredient of the recipe
 * checked. Bulk deletes bypass the session's cache, so each one is followed by clearing the
 * session.
 */
package com.example.vietnam_cookbook.datamanager;

import android.content.Context;

import com.example.vietnam_cookbook.datamanager.database.DaoSession;
import com.example.vietnam_cookbook.datamanager.database.Grocery;
import com.example.vietnam_cookbook.datamanager.database.GroceryDao;
import com.example.vietnam_cookbook.datamanager.database.GroceryDone;
import com.example.vietnam_cookbook.datamanager.database.GroceryDoneDao;
import com.example.vietnam_cookbook.datamanager.database.Ingredient;
import com.example.vietnam_cookbook.datamanager.database.IngredientDao;
import com.example.vietnam_cookbook.datamanager.database.Recipe;
import com.example.vietnam_cookbook.datamanager.database.RecipeDao;
import com.example.vietnam_cookbook.utils.AppUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class GroceryDoneDataManager {
    Context mContext;
    GroceryDoneDao groceryDoneDao;
    DaoSession daoSession;
    RecipeDao recipeDao;
    IngredientDao ingredientDao;

    List<GroceryDone> groceryDoneList;
    /**
     * Created afresh each time setGroceryChecked runs.
     */
    GroceryDataManager groceryDataManager;
    /**
     * Created afresh each time removeGroceriesOfSelectedRecipe runs.
     */
    IngredientDataManager ingredientDataManager;

    public GroceryDoneDataManager(Context context) {
        mContext = context;

        daoSession = AppUtils.getDaoSession(mContext);
        recipeDao = initRecipeDao(daoSession);
        groceryDoneDao = initGroceryDoneDao(daoSession);
        ingredientDao = initIngredientDao(daoSession);
    }

    private GroceryDoneDao initGroceryDoneDao(DaoSession session) {
        return session.getGroceryDoneDao();
    }

    private RecipeDao initRecipeDao(DaoSession session) {
        return session.getRecipeDao();
    }

    private IngredientDao initIngredientDao(DaoSession session) {
        return session.getIngredientDao();
    }

    /*
    Function to get Recipes existing in GroceryDone with Done=1
     */
    public List<Recipe> getRecipeExistsOnGroceryDone(Long recipeId){
        QueryBuilder<Recipe> qb = recipeDao.queryBuilder();

        // Joins each recipe's primary key to GroceryDone.RecipeId and keeps only the rows marked
        // done.
        qb.join(GroceryDone.class, GroceryDoneDao.Properties.RecipeId)
                .where(GroceryDoneDao.Properties.Done.eq(true));

        // distinct stops a recipe with, say, three done rows from appearing three times.
        return qb.distinct().list();
    }

    /**
     * Function to create new GroceryDone
     */
    public void createGroceryDone(GroceryDone groceryDone) {
        groceryDoneDao.insert(groceryDone);
    }

    public boolean checkRecipeIdExistsOnGroceryDone(Long recipeId){
        List<GroceryDone> checkList = groceryDoneDao.queryBuilder()
                .where(GroceryDoneDao.Properties.RecipeId.eq(recipeId))
                .build()
                .list();
        // The whole matching list is loaded only to test whether it is empty.
        return checkList.size() > 0? true : false;
    }

    public List<Recipe> getRecipeInsideGroceryDoneList() {
        QueryBuilder<Recipe> qb = recipeDao.queryBuilder();

        qb.join(GroceryDone.class, GroceryDoneDao.Properties.RecipeId)
                .where(GroceryDoneDao.Properties.Done.eq(true));

        return qb.distinct().list();
    }

    public List<GroceryDone> getGroceryDoneListOnRecipeId(Long recipeId){
       return groceryDoneDao.queryBuilder()
                .where(GroceryDoneDao.Properties.RecipeId.eq(recipeId))
                .build()
                .list();
    }

    //Get checked grocery list by Recipe
    public List<GroceryDone> getCheckedGroceryDoneListOfRecipe(Long recipeId)
    {
        // Both conditions must hold; the rows come back in ascending id order and are also kept in
        // groceryDoneList.
        groceryDoneList = groceryDoneDao.queryBuilder()
                .orderAsc(GroceryDoneDao.Properties.Id)
                .where(GroceryDoneDao.Properties.RecipeId.eq(recipeId), GroceryDoneDao.Properties.Done.eq(true))
                .build()
                .list();

        return groceryDoneList;
    }

    /*
    Function to get GroceryDone by RecipeId and IngredientId
    @param Long recipeId: Recipe Id of element
    @param Long ingredientId: Ingredient Id which need to get info
    */
    public GroceryDone getGroceryDone(Long recipeId, Long ingredientId) {
        GroceryDone groceryResult = null;

        // unique returns null when no row matches and throws when more than one does, so each
        // recipe and ingredient pair may have at most one row.
        groceryResult =  groceryDoneDao
                .queryBuilder()
                .where(GroceryDoneDao.Properties.RecipeId.eq(recipeId), GroceryDoneDao.Properties.IngredientId.eq(ingredientId))
                .build()
                .unique();

        return groceryResult;
    }

    /*
    Function to change state GroceryDone is completed or not
    @param Long recipeId: Recipe Id of GroceryDone need to set status
    @param Long ingredientId: Ingredient Id of GroceryDone need to set status
    @param boolean checked: boolean represent the change done/not done on that GroceryDone
    */
    public void setGroceryDoneIngredientChecked(Long recipeId, Long ingredientId, boolean checked) {
        GroceryDone resultDone = getGroceryDone(recipeId, ingredientId);
        // A matching row must exist, since the result is used here without a null check.
        resultDone.setDone(checked);
        groceryDoneDao.update(resultDone);
    }

    /*
    Function to eliminate GroceryDone of Recipe in Array
    @param List<Recipe> recipeList: List of recipe needed eliminate
    */
    public void removeDoneGroceriesOfRecipeArray(List<Recipe> recipeList) {
        for (int i = 0; i < recipeList.size(); i++) {
            // Passing false deletes the done rows but leaves the ingredients' checked flags as
            // they are.
            removeGroceriesOfSelectedRecipe(recipeList.get(i).getId(), false);
        }
    }

    public void removeGroceriesOfSelectedRecipe(Long recipeId, boolean checked) {
        List<Ingredient> tempIngredientList;
        ingredientDataManager = new IngredientDataManager(mContext);
        // The ingredients are read before the delete and the session clear below.
        tempIngredientList = ingredientDataManager.getIngredients(recipeId);

        daoSession.queryBuilder(GroceryDone.class)
                .where(GroceryDoneDao.Properties.RecipeId.eq(recipeId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.clear();

        if(checked){ //Mark every ingredient of the recipe as checked
            for (int i = 0; i <tempIngredientList.size() ; i++) {
                Ingredient localIngredient = tempIngredientList.get(i);
                // Only ingredients not yet checked are written, so already checked ones cost no
                // update.
                if (localIngredient.getChecked() == false){
                    localIngredient.setChecked(true);
                    ingredientDao.update(localIngredient);
                }
            }
        }
    }

    public void setGroceryChecked(Long recipeId){
        groceryDataManager = new GroceryDataManager(mContext);
        // The done rows are read before anything is deleted, since the call at the end removes
        // them.
        List<GroceryDone> tempGroceryList = getGroceryDoneListOnRecipeId(recipeId);
        // Existing Grocery rows of the recipe are removed first, so the copies below replace them
        // rather than add to them.
        if (groceryDataManager.checkRecipeIdExistsOnGrocery(recipeId)){
            daoSession.queryBuilder(Grocery.class)
                    .where(GroceryDao.Properties.RecipeId.eq(recipeId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            daoSession.clear();
        }
        for (GroceryDone gdo : tempGroceryList){
            // A null id lets greenDAO assign a new key, and each copy starts as not done.
            Grocery tmpGrocery = new Grocery(null, gdo.getRecipeId(),gdo.getIngredientId(),false);
            groceryDataManager.createGrocery(tmpGrocery);
        }
        // Deletes the recipe's done rows and marks all its ingredients checked.
        removeGroceriesOfSelectedRecipe(recipeId, true);
    }
}
