/*
 * Holds a fixed, ordered list of seven recipe category names and turns an index into display text.
 * Index 0 is "appetizers" and index 6 is "desserts". Any index outside 0 to 6 throws
 * IndexOutOfBoundsException from the list lookup.
 */
package com.example.vietnam_cookbook.helper;

import java.util.ArrayList;

public class CategoryHelp {
    private static final String CATE_1 = "appetizers";
    private static final String CATE_2 = "soups";
    private static final String CATE_3 = "meat";
    private static final String CATE_4 = "chicken";
    private static final String CATE_5 = "fish";
    private static final String CATE_6 = "vegetables";
    private static final String CATE_7 = "desserts";

    public static final boolean ALLOW_MULTIPLE_CATEGORY_SELECTED = false;

    /**
     * Index 2 gives "#meat".
     */
    public static String getText(final int index) {
        return "#" + getCategories().get(index);
    }

    /**
     * Upper-cases only the first letter: index 4 gives "Fish".
     */
    public static String getTypeText(final int index) {
        String category = getCategories().get(index);
        return category.substring(0, 1).toUpperCase() + category.substring(1);
    }

    /**
     * Shared mutable static list; nothing in this class adds to it.
     */
    public static ArrayList<String> currentCategories = new ArrayList<>();

    /**
     * Builds a new list on each call, so callers may change the result without affecting other
     * callers.
     */
    public static ArrayList<String> getCategories() {
        ArrayList<String> categories = new ArrayList<>();

        categories.add(CATE_1);
        categories.add(CATE_2);
        categories.add(CATE_3);
        categories.add(CATE_4);
        categories.add(CATE_5);
        categories.add(CATE_6);
        categories.add(CATE_7);

        return categories;
    }

}
