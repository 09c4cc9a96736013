/*
 * Hands two fragments made outside the adapter to a ViewPager as its pages. getItem, getCount and
 * getPageTitle all test only for position 0, so the titles and fragments stay matched only while
 * getCount returns 2.
 */
package com.example.vietnam_cookbook.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.vietnam_cookbook.fragments.IngredientFragment;
import com.example.vietnam_cookbook.fragments.StepFragment;

/**
 * The two tabs of the recipe details: ingredients at position 0, steps at 1.
 */
public class FoodDetailsPagerAdapter extends FragmentPagerAdapter {
    private IngredientFragment ingredientFragment;
    private StepFragment stepFragment;

    /**
     * The adapter keeps these two instances for its whole life. FragmentPagerAdapter calls getItem
     * only when its FragmentManager has no fragment tagged for that page, so after a restore the
     * manager's own copies may be shown instead.
     */
    public FoodDetailsPagerAdapter(FragmentManager fm, IngredientFragment ingredientFragment, StepFragment stepFragment) {
        super(fm);
        this.ingredientFragment = ingredientFragment;
        this.stepFragment = stepFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0, even a negative one, gets the steps fragment.
        return position == 0 ? ingredientFragment : stepFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles are fixed English strings, not string resources, so they are not translated.
        return position == 0 ? "Ingredients" : "Steps";
    }
}
