package com.example.vietnam_cookbook.datamanager.jsonmodels;

/**
 * Root of the bundled recipes JSON: {"recipes": [...]}.
 */
public class JsonResult {

    private JsonRecipe[] recipes;

    public JsonRecipe[] getRecipes() {
        return recipes;
    }
}
