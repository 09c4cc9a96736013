/*
 * Tests the history screen. It lists only recipes that have a cooked date, newest first, and
 * supports long-click selection, select all from the menu and removal. After removal the empty
 * layout's back button opens the recipe list, and a tap on a row opens that recipe's details.
 */
package com.example.vietnam_cookbook;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.vietnam_cookbook.datamanager.RecipeDataManager;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HistoryActivityTest extends Hosted {

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.recipeNameTxt)).getText().toString();
    }

    @Test
    public void listsCookedRecipesNewestFirstAndRemovesTheSelected() throws InterruptedException {
        Long pho = addRecipe("Beef Pho", 2);
        Long soup = addRecipe("Sour Soup", 2);
        // Never given a cooked date, so this recipe must stay out of the list.
        addRecipe("Never Cooked", 3);
        new RecipeDataManager(app).setCookedAtDate(pho);
        // The pause makes the second cooked time later than the first, so Sour Soup sorts ahead of
        // Beef Pho.
        Thread.sleep(5);
        new RecipeDataManager(app).setCookedAtDate(soup);
        HistoryActivity activity = start(HistoryActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.history_recycler_view);
        assertEquals(2, list.getChildCount());
        assertEquals("Sour Soup", name(list, 0));
        assertEquals("Beef Pho", name(list, 1));

        list.getChildAt(0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.selectedBackground).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.removeLayout).getVisibility());
        // In selection mode a plain tap deselects the row, and with nothing selected the remove
        // bar hides again.
        list.getChildAt(0).performClick();
        idle();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.removeLayout).getVisibility());

        activity.onMenuItemClick(new RoboMenuItem(R.id.select_all));
        idle();
        // Select all marks rows that were never long-clicked, such as row 1.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.selectedBackground).getVisibility());
        click(activity, R.id.removeLayout);
        // Removal is checked in storage, not only in the list on screen.
        assertTrue(new RecipeDataManager(app).getRecentlyCookedRecipes().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.historyEmptyLayout).getVisibility());
        click(activity, R.id.activityHistoryEmptyBackBtn);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void rowOpensTheDetails() {
        Long pho = addRecipe("Beef Pho", 2);
        new RecipeDataManager(app).setCookedAtDate(pho);
        HistoryActivity activity = start(HistoryActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.history_recycler_view);
        list.getChildAt(0).performClick();
        assertEquals(RecipeDetailsActivity.class.getName(), nextStarted(activity));
    }
}
