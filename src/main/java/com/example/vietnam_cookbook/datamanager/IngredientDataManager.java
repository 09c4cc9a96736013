/*
 * Creates, queries and updates Ingredient rows through the greenDAO session from AppUtils, and can
 * be written to a Parcel. Only ingredientList goes through the parcel, holding whatever
 * getIngredients last loaded; a manager rebuilt from a parcel gets that list but no session or
 * DAO.
 */
package com.example.vietnam_cookbook.datamanager;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.example.vietnam_cookbook.datamanager.database.DaoSession;
import com.example.vietnam_cookbook.datamanager.database.Grocery;
import com.example.vietnam_cookbook.datamanager.database.GroceryDao;
import com.example.vietnam_cookbook.datamanager.database.GroceryDone;
import com.example.vietnam_cookbook.datamanager.database.GroceryDoneDao;
import com.example.vietnam_cookbook.datamanager.database.Ingredient;
import com.example.vietnam_cookbook.datamanager.database.IngredientDao;
import com.example.vietnam_cookbook.utils.AppUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * This class will provide some functions to manipulate with Ingredient entity
 */

public class IngredientDataManager implements Parcelable {
    DaoSession daoSession;
    /**
     * Set by getIngredients and by the parcel constructor; null until one of them runs.
     */
    List<Ingredient> ingredientList;

    IngredientDao ingredientDao;

    public IngredientDataManager(Context context) {
        daoSession = AppUtils.getDaoSession(context);
        ingredientDao = initIngredientDao(daoSession);
    }

    //Function to create new Ingredient
    public Long createIngredient(Long recipeId, String name, float amount, String unit) {
        // A null id lets greenDAO assign the key, and every new ingredient starts unchecked.
        Ingredient ingredient = new Ingredient(null, recipeId, name, amount, unit, false);

        // insert returns the row id it assigned, which the caller receives.
        return ingredientDao.insert(ingredient);
    }

    private IngredientDao initIngredientDao(DaoSession session) {
        return session.getIngredientDao();
    }

    //Get list of Ingredient each Recipe
    public List<Ingredient> getIngredients(Long recipeId) {
        // Rows are sorted by ascending id, and the list is also kept for writeToParcel.
        ingredientList = ingredientDao
                .queryBuilder()
                .where(IngredientDao.Properties.RecipeId.eq(recipeId))
                .orderAsc(IngredientDao.Properties.Id)
                .build()
                .list();
        return ingredientList;
    }

    public int getCheckedIngredientsQuantity(Long recipeId){
        int checked =0;
        List<Ingredient> ingredientQuanList = getIngredients(recipeId);
        // For example a recipe with five ingredients of which two are checked gives 2; a recipe
        // with no ingredients gives 0.
        for (int i = 0; i <ingredientQuanList.size() ; i++) {
            Ingredient temp = ingredientQuanList.get(i);
            if(temp.getChecked()){
                checked +=1;
            }
        }
        return checked;
    }

    /*
    Function to get filtered Ingredient or Ingredient Exist in Grocery
    */
    public List<Ingredient> getIngredientsExistOnGrocery(Long recipeId) {
        QueryBuilder<Ingredient> qb = ingredientDao.queryBuilder();

        // Joins each ingredient's key to Grocery.IngredientId and keeps grocery rows of the given
        // recipe; distinct removes repeats when several grocery rows point to one ingredient.
        qb.join(Grocery.class, GroceryDao.Properties.IngredientId)
                .where(GroceryDao.Properties.RecipeId.eq(recipeId));

        return qb.distinct().list();
    }

    /*
    Function to get filtered Ingredient or Ingredient Exist in Grocery Done
    */
    public List<Ingredient> getIngredientsExistOnGroceryDone(Long recipeId) {
        QueryBuilder<Ingredient> qb = ingredientDao.queryBuilder();

        // The same join as above, made against GroceryDone rows instead.
        qb.join(GroceryDone.class, GroceryDoneDao.Properties.IngredientId).where(GroceryDoneDao.Properties.RecipeId.eq(recipeId));

        return qb.distinct().list();
    }

    public Ingredient getIngredientOnId(Long id){
        // unique returns null when no ingredient has this id.
        return ingredientDao
                .queryBuilder()
                .where(IngredientDao.Properties.Id.eq(id))
                .build().
                        unique();
    }
    /*
    Function to change checked state of an Ingredient
    @param Long id: Id of Ingredient need to set status
    @param boolean checked: boolean represent the checked/not checked state of that Ingredient
    */
    public void setIngredientChecked(Long id,boolean checked) {
        Ingredient resultCheck = getIngredientOnId(id);
        // The id must exist, since the result is used here without a null check.
        resultCheck.setChecked(checked);
        ingredientDao.update(resultCheck);
    }

    //Funtion to update Ingredient
    public void updateIngredient(Ingredient ingredient){
        ingredientDao.update(ingredient);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // If getIngredients never ran, the null list is written and comes back as null.
        parcel.writeTypedList(ingredientList);
    }

    protected IngredientDataManager(Parcel parcel) {
        // Only the list is restored; daoSession and ingredientDao stay null, so the database
        // methods cannot run on this instance.
        ingredientList = parcel.createTypedArrayList(Ingredient.CREATOR);
    }

    /**
     * Android uses this to rebuild the manager from a parcel through the protected constructor.
     */
    public static final Creator<IngredientDataManager> CREATOR = new Creator<IngredientDataManager>() {
        @Override public IngredientDataManager createFromParcel(Parcel parcel) {
            return new IngredientDataManager(parcel);
        }

        @Override public IngredientDataManager[] newArray(int size) {
            return new IngredientDataManager[size];
        }
    };
}
