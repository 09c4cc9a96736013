package com.example.vietnam_cookbook.datamanager.jsonmodels;

/**
 * Plain holder for one ingredient as read from JSON. The quantity is kept as a String.
 */
public class JsonIngredient {

    private String name;
    private String quantity;
    private String unit;

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }
}
