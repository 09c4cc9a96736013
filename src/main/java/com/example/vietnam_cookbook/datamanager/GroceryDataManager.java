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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * This class will provide some functions to manipulate with Grocery entity
 */

public class GroceryDataManager {
    Context mContext;
    GroceryDao groceryDao;
    IngredientDao ingredientDao;
    RecipeDao recipeDao;
    IngredientDataManager ingredientDataManager;
    GroceryDoneDataManager groceryDoneDataManager;

    DaoSession daoSession;
    /**
     * Holds the last list query result; each list query overwrites it.
     */
    List<Grocery> groceryList;

    public GroceryDataManager(Context context) {
        mContext = context;

        daoSession = AppUtils.getDaoSession(mContext);
        groceryDao = initGroceryDao(daoSession);
        recipeDao = initRecipeDao(daoSession);
        ingredientDao = initIngredientDao(daoSession);
    }

    //Function to create new Grocery
    public void createGrocery(Grocery grocery) {
        groceryDao.insert(grocery);
    }

    private GroceryDao initGroceryDao(DaoSession session) {
        return session.getGroceryDao();
    }

    private RecipeDao initRecipeDao(DaoSession session) {
        return session.getRecipeDao();
    }

    private IngredientDao initIngredientDao(DaoSession session) {
        return session.getIngredientDao();
    }

    /*
    Function to get Grocery by RecipeId and IngredientId
    @param Long recipeId: Recipe Id of element
    @param Long ingredientId: Ingredient Id which need to get info
    */
    public Grocery getGrocery(Long recipeId, Long ingredientId) {
        // greenDAO's unique() gives null when nothing matches and throws when more than one row
        // matches the pair.
        return groceryDao
                .queryBuilder()
                .where(GroceryDao.Properties.RecipeId.eq(recipeId), GroceryDao.Properties.IngredientId.eq(ingredientId))
                .build()
                .unique();
    }

    /*
    Function to change state Grocery is completed or not
    @param Long recipeId: Recipe Id of Grocery need to set status
    @param Long ingredientId: Ingredient Id of Grocery need to set status
    @param boolean checked: boolean represent the change done/not done on that Grocery
    */
    public void setGroceryIngredientChecked(Long recipeId, Long ingredientId, boolean checked) {
        // No matching row leaves result null, and setDone then throws.
        Grocery result = getGrocery(recipeId, ingredientId);
        result.setDone(checked);
        groceryDao.update(result);
    }

    /*
    Function to add new Grocery into database
    @param Long recipeId: Recipe Id of new Grocery
    @param Long ingredientId: Ingredient Id of new Grocery
    @param boolean checked: boolean represent the change done/not done on that Grocery
    */
    public void addToGroceryList(Long recipeId, Long ingredientId, boolean checked) {
        // A null id lets greenDAO assign the key; no check stops a duplicate recipe and ingredient
        // pair, which getGrocery would then reject.
        Grocery grocery = new Grocery(null, recipeId, ingredientId, checked);
        groceryDao.insert(grocery);
    }

    public void removeFromGroceryList(Long recipeId, Long ingredientId) {
        // The bulk delete leaves removed rows in the session cache; clear() empties the whole
        // cache so later loads reread the database.
        daoSession.queryBuilder(Grocery.class)
                .where(GroceryDao.Properties.IngredientId.eq(ingredientId), GroceryDao.Properties.RecipeId.eq(recipeId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.clear();
    }

    /*
    Function to get Checked Grocery List order by Id on each recipe
    @param Long recipeId: Recipe Id to filter Grocery table and get grocery List orderasc by id
    */
    // Get checked grocery list by Recipe
    public List<Grocery> getCheckedGroceryShoppingListOfRecipe(Long recipeId) {
        groceryList = groceryDao.queryBuilder()
                .orderAsc(GroceryDao.Properties.Id)
                .where(GroceryDao.Properties.RecipeId.eq(recipeId),GroceryDao.Properties.Done.eq(true))
                .build()
                .list();
        return groceryList;
    }

    /*
    Function to get full Grocery List order by Id
    */
    // Get grocery shopping list page
    public List<Grocery> getGroceryShoppingList() {
        groceryList = groceryDao.queryBuilder()
                .orderAsc(GroceryDao.Properties.Id)
                .build()
                .list();
        return groceryList;
    }

    public List<Long> getRecipeIdInGroceryList(){
      List<Long> recipeIdList = new ArrayList<>();
        // distinct applies to whole rows, each with its own id, so a recipe id appears once per
        // grocery row, in id order.
        List<Grocery> groceries = groceryDao.queryBuilder().distinct()
                .orderAsc(GroceryDao.Properties.Id)
                .build()
                .list();
        for (Grocery element : groceries){
            recipeIdList.add(element.getRecipeId());
        }
        return recipeIdList;
    }

    /*
    Function to get filtered Grocery List with Unfinished Done
    */
    // Get recipe inside unfinished grocery list page
    public List<Recipe> getRecipeInsideGroceryList() {
        QueryBuilder<Recipe> qb = recipeDao.queryBuilder();

        // Only recipes with at least one unfinished grocery are returned; distinct keeps a recipe
        // with several such rows to one entry.
        qb.join(Grocery.class, GroceryDao.Properties.RecipeId)
                .where(GroceryDao.Properties.Done.eq(false));

        return qb.distinct().list();
    }

    /*
    Function to eliminate Grocery of Recipe in Array
    @param List<Recipe> recipeList: List of recipe needed eliminate
    */
    // Delete all recipe from grocery list in array
    public void removeGroceriesOfRecipeArray(List<Recipe> recipeList) {
        for (int i = 0; i < recipeList.size(); i++) {
            removeGroceriesOfSelectedRecipe(recipeList.get(i).getId());
        }
    }

    /*
    Function to eliminate Grocery and Ingredient of selected Recipe
    @param Long recipeId: RecipeId need to eliminate and reset
    */
    public void removeGroceriesOfSelectedRecipe(Long recipeId) {
        List<Ingredient> tempIngredientList;
        ingredientDataManager = new IngredientDataManager(mContext);
        // The recipe's ingredients are loaded before its groceries are deleted, then every checked
        // one is reset to unchecked.
        tempIngredientList = ingredientDataManager.getIngredients(recipeId);

        daoSession.queryBuilder(Grocery.class)
                .where(GroceryDao.Properties.RecipeId.eq(recipeId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.clear();

        for (int i = 0; i <tempIngredientList.size() ; i++) {
            Ingredient localIngredient = tempIngredientList.get(i);
            // Only ingredients that change are written back.
            if (localIngredient.getChecked() == true){
                localIngredient.setChecked(false);
                ingredientDao.update(localIngredient);
            }
        }
    }

    /**
     * Moves a recipe's groceries into GroceryDone as done rows, then deletes the groceries and
     * unchecks the recipe's ingredients. With no groceries, the done rows are still wiped.
     */
    public void setGroceryChecked(Long recipeId){
        groceryDoneDataManager = new GroceryDoneDataManager(mContext);
        // Read before removeGroceriesOfSelectedRecipe deletes these rows at the end; a later read
        // would copy nothing.
        List<Grocery> tempGroceryList = getGroceryListOnRecipeId(recipeId);
       // Existing done rows for the recipe are replaced, not merged, so repeating the move leaves
       // one copy per grocery.
       if (groceryDoneDataManager.checkRecipeIdExistsOnGroceryDone(recipeId)){
           daoSession.queryBuilder(GroceryDone.class)
                   .where(GroceryDoneDao.Properties.RecipeId.eq(recipeId))
                   .buildDelete().executeDeleteWithoutDetachingEntities();
           daoSession.clear();
        }
        for (Grocery gro : tempGroceryList){
            GroceryDone doneTemp = new GroceryDone(null, gro.getRecipeId(),gro.getIngredientId(),true);
            groceryDoneDataManager.createGroceryDone(doneTemp);
        }
        removeGroceriesOfSelectedRecipe(recipeId);
    }

    public boolean checkRecipeIdExistsOnGrocery(Long recipeId){
      List<Grocery> checkList = groceryDao.queryBuilder()
              .where(GroceryDao.Properties.RecipeId.eq(recipeId))
              .build()
              .list();
        // True as soon as one grocery row has this recipe id.
        return checkList.size() > 0? true : false;
    }

    public List<Grocery> getGroceryListOnRecipeId(Long recipeId){
        return groceryDao.queryBuilder()
                .where(GroceryDao.Properties.RecipeId.eq(recipeId))
                .build()
                .list();
    }
}
