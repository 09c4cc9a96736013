/*
 * Holds one recipe's fields and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order and the Parcel constructor reads them back in
 * exactly that order, so adding, removing or moving a field means changing both together. Values
 * that may be null go through writeValue, which can carry null, while the primitive ints go
 * through writeInt. RecipeDao fills and stores the same fields through the RECIPE table.
 */
package com.example.vietnam_cookbook.datamanager.database;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A recipe as stored by greenDAO. category is one-based (see CategoryHelp), favorite is 1 or 0 and
 * cookedAt is the time it was last cooked, null when it is not in the history.
 */
public class Recipe implements Parcelable {
    /**
     * Null until the recipe is inserted; RecipeDao.updateKeyAfterInsert then sets it to the
     * generated row id.
     */
    private Long id;
    private String name;
    private String brief;
    private int category;
    private int favorite;
    private int prepDuration;
    private int cookDuration;
    private int makes;
    private String image;
    private int cooked;
    private int ingredientQuantity;
    private int stepQuantity;
    private Date cookedAt;

    /**
     * RecipeDao.readEntity uses this to create an empty recipe and then fills every field from the
     * cursor.
     */
    public Recipe() {
    }

    public Recipe(Long id, String name, String brief, int category, int favorite, int prepDuration,
                  int cookDuration, int makes, String image, int cooked, int ingredientQuantity,
                  int stepQuantity, Date cookedAt) {
        this.id = id;
        this.name = name;
        this.brief = brief;
        this.category = category;
        this.favorite = favorite;
        this.prepDuration = prepDuration;
        this.cookDuration = cookDuration;
        this.makes = makes;
        this.image = image;
        this.cooked = cooked;
        this.ingredientQuantity = ingredientQuantity;
        this.stepQuantity = stepQuantity;
        this.cookedAt = cookedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getPrepDuration() {
        return prepDuration;
    }

    public void setPrepDuration(int prepDuration) {
        this.prepDuration = prepDuration;
    }

    public int getCookDuration() {
        return cookDuration;
    }

    public void setCookDuration(int cookDuration) {
        this.cookDuration = cookDuration;
    }

    public int getMakes() {
        return makes;
    }

    public void setMakes(int makes) {
        this.makes = makes;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCooked() {
        return cooked;
    }

    public void setCooked(int cooked) {
        this.cooked = cooked;
    }

    public int getIngredientQuantity() {
        return ingredientQuantity;
    }

    public void setIngredientQuantity(int ingredientQuantity) {
        this.ingredientQuantity = ingredientQuantity;
    }

    public int getStepQuantity() {
        return stepQuantity;
    }

    public void setStepQuantity(int stepQuantity) {
        this.stepQuantity = stepQuantity;
    }

    public Date getCookedAt() {
        return cookedAt;
    }

    public void setCookedAt(Date cookedAt) {
        this.cookedAt = cookedAt;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue records a type tag before the value, so a null id is written and read back as
        // null, which writeLong could not represent.
        parcel.writeValue(id);
        parcel.writeString(name);
        parcel.writeString(brief);
        parcel.writeInt(category);
        parcel.writeInt(favorite);
        parcel.writeInt(prepDuration);
        parcel.writeInt(cookDuration);
        parcel.writeInt(makes);
        parcel.writeString(image);
        parcel.writeInt(cooked);
        parcel.writeInt(ingredientQuantity);
        parcel.writeInt(stepQuantity);
        // The date travels as its millisecond time, or as null when cookedAt is null; for example
        // a Date of 1000 ms is written as the Long 1000.
        parcel.writeValue(cookedAt == null ? null : cookedAt.getTime());
    }

    protected Recipe(Parcel parcel) {
        // Each read mirrors one write in writeToParcel; reading out of order would shift every
        // later field onto the wrong value without raising an error.
        id = (Long) parcel.readValue(Long.class.getClassLoader());
        name = parcel.readString();
        brief = parcel.readString();
        category = parcel.readInt();
        favorite = parcel.readInt();
        prepDuration = parcel.readInt();
        cookDuration = parcel.readInt();
        makes = parcel.readInt();
        image = parcel.readString();
        cooked = parcel.readInt();
        ingredientQuantity = parcel.readInt();
        stepQuantity = parcel.readInt();
        // Undoes the conversion on the write side: null stays null and 1000 becomes new
        // Date(1000).
        Long time = (Long) parcel.readValue(Long.class.getClassLoader());
        cookedAt = time == null ? null : new Date(time);
    }

    /**
     * Android looks up this static field by name to rebuild Recipe objects and arrays from a
     * Parcel.
     */
    public static final Creator<Recipe> CREATOR = new Creator<Recipe>() {
        @Override public Recipe createFromParcel(Parcel parcel) {
            return new Recipe(parcel);
        }

        @Override public Recipe[] newArray(int size) {
            return new Recipe[size];
        }
    };
}
