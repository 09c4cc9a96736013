/*
 * Holds one recipe's values as plain fields with a getter and setter for each, and does no
 * parsing, conversion or validation. Durations, yield, category, the favorite and cooked markers
 * and both quantities are all kept as strings. Ingredients and steps are kept as arrays of
 * JsonIngredient and JsonStep.
 */
package com.example.vietnam_cookbook.datamanager.jsonmodels;

public class JsonRecipe {

    private String brief;
    private String cookDuration;
    private String image;
    private String name;
    private String makes;
    private String prepDuration;
    /**
     * Stays null until setIngredients is called. The getter returns this same array reference, so
     * a caller that changes its elements changes this object.
     */
    private JsonIngredient[] ingredients;
    private String category;
    /**
     * Kept as a string rather than a boolean, so callers must interpret its text themselves.
     */
    private String favorite;
    /**
     * Like ingredients, stays null until set and is shared by reference through its getter and
     * setter.
     */
    private JsonStep[] steps;
    private String cooked;
    /**
     * Stored as text independently of the array, so nothing here keeps it equal to
     * ingredients.length. The same holds for stepQuantity and steps.
     */
    private String ingredientQuantity;
    private String stepQuantity;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCookDuration() {
        return cookDuration;
    }

    public void setCookDuration(String cookDuration) {
        this.cookDuration = cookDuration;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMakes() {
        return makes;
    }

    public void setMakes(String makes) {
        this.makes = makes;
    }

    public String getPrepDuration() {
        return prepDuration;
    }

    public void setPrepDuration(String prepDuration) {
        this.prepDuration = prepDuration;
    }

    public JsonIngredient[] getIngredients() {
        return ingredients;
    }

    public void setIngredients(JsonIngredient[] ingredients) {
        this.ingredients = ingredients;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public JsonStep[] getSteps() {
        return steps;
    }

    public void setSteps(JsonStep[] steps) {
        this.steps = steps;
    }

    public String getCooked() {
        return cooked;
    }

    public void setCooked(String cooked) {
        this.cooked = cooked;
    }

    public String getIngredientQuantity() {
        return ingredientQuantity;
    }

    public void setIngredientQuantity(String ingredientQuantity) {
        this.ingredientQuantity = ingredientQuantity;
    }

    public String getStepQuantity() {
        return stepQuantity;
    }

    public void setStepQuantity(String stepQuantity) {
        this.stepQuantity = stepQuantity;
    }

    @Override
    public String toString() {
        // The arrays are joined into the string by reference, so they print as the default array
        // text (type and hash), not as their elements.
        return "ClassPojo [brief = " + brief + ", cookDuration = " + cookDuration + ", image = " + image + ", name = " + name + ", makes = " + makes + ", prepDuration = " + prepDuration + ", ingredients = " + ingredients + ", category = " + category + ", favorite = " + favorite + ", steps = " + steps + ", ingredientquantity = " + ingredientQuantity + ", stepquantity = " + stepQuantity + "]";
    }
}
