/*
 * Entity for one ingredient row that can also pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the six fields in the same order: id,
 * recipeId, name, quantity, unit, checked. Any mismatch in order would shift every later value.
 * CREATOR is the entry point Android uses to rebuild an Ingredient from a Parcel. The public
 * constructors serve database loads and code that builds an ingredient directly.
 */
package com.example.vietnam_cookbook.datamanager.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ingredient of a recipe. quantity 0 means nothing is measured; checked means it is on the
 * grocery list.
 */
public class Ingredient implements Parcelable {
    /**
     * id and recipeId are Long objects, so they can be null, for example before insert, and the
     * parcel code keeps that null.
     */
    private Long id;
    private Long recipeId;
    private String name;
    private float quantity;
    private String unit;
    private boolean checked;

    /**
     * An empty instance whose fields are meant to be set one by one through the setters.
     */
    public Ingredient() {
    }

    public Ingredient(Long id, Long recipeId, String name, float quantity, String unit, boolean checked) {
        this.id = id;
        this.recipeId = recipeId;
        this.name = name;
        this.quantity = quantity;
        this.unit = unit;
        this.checked = checked;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 0 declares that the parcel contents hold no file descriptors.
     */
    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue writes a type tag before the value, so a null Long comes back as null.
        // writeLong would have no way to express null.
        parcel.writeValue(id);
        parcel.writeValue(recipeId);
        parcel.writeString(name);
        // quantity is written as a float, so 0 travels as 0.0 and is read back unchanged.
        parcel.writeFloat(quantity);
        parcel.writeString(unit);
        // checked travels as an int, 1 or 0. Reading treats only 1 as true.
        parcel.writeInt(checked ? 1 : 0);
    }

    protected Ingredient(Parcel parcel) {
        // The fields are read in the order they were written. readValue with Long's class loader
        // gives back null or a Long, which is then cast.
        id = (Long) parcel.readValue(Long.class.getClassLoader());
        recipeId = (Long) parcel.readValue(Long.class.getClassLoader());
        name = parcel.readString();
        quantity = parcel.readFloat();
        unit = parcel.readString();
        // Any int other than 1 reads as false.
        checked = parcel.readInt() == 1;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild the object. It must stay public
     * static and keep that name.
     */
    public static final Creator<Ingredient> CREATOR = new Creator<Ingredient>() {
        @Override public Ingredient createFromParcel(Parcel parcel) {
            return new Ingredient(parcel);
        }

        @Override public Ingredient[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The framework fills it
            // when it reads typed arrays.
            return new Ingredient[size];
        }
    };
}
