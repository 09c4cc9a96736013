/*
 * Plain entity for one GROCERY_DONE row, with the same four fields as Grocery. GroceryDoneDao
 * writes and reads it field by field. id stays null until insert, when the DAO fills in the new
 * row id.
 */
package com.example.vietnam_cookbook.datamanager.database;

/**
 * An ingredient of a recipe whose groceries are all bought (the Done tab).
 */
public class GroceryDone {
    /**
     * Null until insert. GroceryDoneDao.updateKeyAfterInsert then sets it to the SQLite row id.
     */
    private Long id;
    private Long recipeId;
    private Long ingredientId;
    /**
     * Kept in the DONE column as 1 or 0, and that column rejects NULL.
     */
    private boolean done;

    /**
     * The DAO builds rows through this constructor and then calls every setter.
     */
    public GroceryDone() {
    }

    public GroceryDone(Long id, Long recipeId, Long ingredientId, boolean done) {
        this.id = id;
        this.recipeId = recipeId;
        this.ingredientId = ingredientId;
        this.done = done;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(Long recipeId) {
        this.recipeId = recipeId;
    }

    public Long getIngredientId() {
        return ingredientId;
    }

    public void setIngredientId(Long ingredientId) {
        this.ingredientId = ingredientId;
    }

    public boolean getDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
