/*
 * Checks the favorites screen. With one of two recipes marked favorite, the list shows only that
 * one. Tapping its heart clears the stored flag, and after a pull-to-refresh the empty layout
 * appears, whose back button opens the recipe list.
 */
package com.example.vietnam_cookbook;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.vietnam_cookbook.datamanager.RecipeDataManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FavoriteActivityTest extends Hosted {

    @Test
    public void heartRemovesAFavoriteAndAnEmptyListLeadsToTheRecipes() {
        Long pho = addRecipe("Beef Pho", 2);
        addRecipe("Sour Soup", 2);
        new RecipeDataManager(app).setFavoriteRecipe(pho);
        FavoriteActivity activity = start(FavoriteActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.favorite_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.toggleLayout).performClick();
        // idle runs the main-looper work the heart queued, so the cleared flag is stored before
        // the database is read.
        idle();
        assertEquals(0, new RecipeDataManager(app).getRecipeOnId(pho).getFavorite());

        pull((SwipeRefreshLayout) activity.findViewById(R.id.favoriteSwipeRefreshLayout));
        // The pull reloads the list from the database, which now holds no favorite.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.favoriteEmptyLayout).getVisibility());
        click(activity, R.id.activityFavoriteEmptyBackBtn);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
    }
}
