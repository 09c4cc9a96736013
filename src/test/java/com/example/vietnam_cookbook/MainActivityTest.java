/*
 * Tests the main recipe list. It covers filtering by search text and category buttons, a list
 * opened with no recipes, the round scroll-to-top button, the favorite heart, row taps, the exit
 * dialog on back, and every screen's navigation drawer. shown reads items through the adapter
 * rather than laid-out children, so off-screen rows count too. settle runs timed looper work in 20
 * ms steps and draws the window at each step, which lets scroll and drawer animations finish.
 */
package com.example.vietnam_cookbook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.vietnam_cookbook.datamanager.RecipeDataManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends Hosted {

    private static List<String> shown(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_recipe);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A fresh holder bound to each adapter position covers rows that are not laid out,
            // which getChildAt would miss.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.recipeNameTxt)).getText().toString());
        }
        return names;
    }

    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.edtSearch2)).setText(text);
        // Setting the text fires the search field's listeners, and idle runs any work the change
        // queued.
        idle();
    }

    @Test
    public void listFiltersByTextAndCategory() {
        addRecipe("Beef Pho", 2);
        addRecipe("Chicken Pho", 4);
        addRecipe("Sour Soup", 2);
        addRecipe("Spring Rolls", 1);
        MainActivity activity = start(MainActivity.class, null);
        // With no filter, recipes appear in the order they were added.
        assertEquals(Arrays.asList("Beef Pho", "Chicken Pho", "Sour Soup", "Spring Rolls"), shown(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnCate7).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnCate8).getVisibility());
        assertEquals("#soups", ((TextView) activity.findViewById(R.id.btnCate2)).getText().toString());

        // Matching ignores case: PHO matches both Pho recipes.
        type(activity, "PHO");
        assertEquals(Arrays.asList("Beef Pho", "Chicken Pho"), shown(activity));
        click(activity, R.id.btnCate2);
        // Text and category combine, so only category-2 recipes containing the text remain.
        assertEquals(Arrays.asList("Beef Pho"), shown(activity));
        assertEquals(app.getResources().getColor(R.color.textColorCateButtonSelected),
                ((TextView) activity.findViewById(R.id.btnCate2)).getCurrentTextColor());
        type(activity, "");
        // Clearing the text keeps the category filter, leaving both category-2 recipes.
        assertEquals(Arrays.asList("Beef Pho", "Sour Soup"), shown(activity));
        click(activity, R.id.btnCate4);
        // Choosing another category replaces the first one, whose button returns to the unselected
        // color.
        assertEquals(Arrays.asList("Chicken Pho"), shown(activity));
        assertEquals(app.getResources().getColor(R.color.textColorCateButtonUnselected),
                ((TextView) activity.findViewById(R.id.btnCate2)).getCurrentTextColor());
        // Written straight to the database, this recipe shows only after the pull reloads the
        // list.
        new RecipeDataManager(app).createRecipe("Chicken Curry", "", 4, 0, 1, 1, 1, "file:///android_asset/images/pho_bo.png", 0, 0, 0);
        pull((SwipeRefreshLayout) activity.findViewById(R.id.swipeContainer));
        // The reload keeps category 4 and the empty text in force, so the new recipe shows after
        // Chicken Pho.
        assertEquals(Arrays.asList("Chicken Pho", "Chicken Curry"), shown(activity));
        // A second list screen remembers no category: its first tap filters, a second one clears.
        MainActivity again = start(MainActivity.class, null);
        click(again, R.id.btnCate4);
        assertEquals(Arrays.asList("Chicken Pho", "Chicken Curry"), shown(again));
        click(again, R.id.btnCate4);
        // A second tap on the selected category clears the filter, showing all five recipes.
        assertEquals(5, shown(again).size());
    }

    @Test
    public void aListThatOpenedEmptyStillFilters() {
        MainActivity activity = start(MainActivity.class, null);
        // The recipe is added after the screen opened with an empty list, yet the search below
        // still finds it.
        addRecipe("Beef Pho", 2);
        type(activity, "pho");
        assertEquals(Arrays.asList("Beef Pho"), shown(activity));
    }

    @Test
    public void roundButtonShowsBelowTheTopAndScrollsBack() {
        for (int i = 0; i < 12; i++) {
            // Twelve recipes spread over categories 1 to 7 (for example, i = 7 gives 1 + 0 = 1)
            // make the list longer than the screen.
            addRecipe("Recipe " + i, 1 + i % 7);
        }
        MainActivity activity = start(MainActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recycler_recipe);
        View button = activity.findViewById(R.id.floatingIconBtn);
        assertEquals(View.INVISIBLE, button.getVisibility());

        // smoothScrollBy animates, so settle must run before the position or button is read.
        list.smoothScrollBy(0, 600);
        settle(activity.getWindow().getDecorView());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        button.performClick();
        settle(activity.getWindow().getDecorView());
        // The tap scrolls back until item 0 is fully visible, and the button hides again.
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertEquals(View.INVISIBLE, button.getVisibility());
    }

    @Test
    public void heartSavesTheFavoriteAndRowOpensTheDetails() {
        Long pho = addRecipe("Beef Pho", 2);
        MainActivity activity = start(MainActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recycler_recipe);
        View row = list.getChildAt(0);

        row.findViewById(R.id.toggleLayout).performClick();
        idle();
        // The heart stores favorite as 1, shows the filled heart and posts a snackbar.
        assertEquals(1, new RecipeDataManager(app).getRecipeOnId(pho).getFavorite());
        assertEquals(View.VISIBLE, row.findViewById(R.id.clickedFavoriteBtn).getVisibility());
        assertEquals("Add the recipe to your favorite list ",
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());

        row.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the comparison.
        assertEquals(pho.longValue(), details.getLongExtra("RECIPE_ID", -1));

        activity.onBackPressed();
        // Back on the list asks for confirmation in a dialog titled Exit.
        assertEquals("Exit", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /** The drawer slides while it is drawn, frame by frame. */
    private static void settle(View root) {
        // The bitmap matches the decor view's size; drawing into it runs the draw pass the
        // animations advance on.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Forty frames of 20 ms cover 800 ms of animation time.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(new Canvas(bitmap));
        }
    }

    @Test
    public void drawerMarksTheScreenAndOpensTheOthers() {
        // The three arrays line up by index: a screen, its drawer menu item, and the view that
        // opens its drawer.
        Class<?>[] screens = {MainActivity.class, FavoriteActivity.class, GroceryActivity.class, HistoryActivity.class, ContactActivity.class};
        int[] items = {R.id.nav_recipe_list, R.id.nav_favorite_recipe, R.id.nav_grocery_bag, R.id.nav_recently_history, R.id.nav_contact_us};
        int[] icons = {R.id.iconNav, R.id.menuLayout, R.id.menuLayout, R.id.menuLayout, R.id.navigationItem};
        for (int i = 0; i < screens.length; i++) {
            Activity activity = start(screens[i].asSubclass(Activity.class), null);
            NavigationView drawer = activity.findViewById(R.id.left_drawer);
            // Each screen checks the menu item at its own index, so the menu order must match the
            // screens array.
            assertTrue(drawer.getMenu().getItem(i).isChecked());

            // Different screens open the drawer through different views, hence the icons array.
            click(activity, icons[i]);
            settle(activity.getWindow().getDecorView());
            assertTrue(((DrawerLayout) activity.findViewById(R.id.drawerLayout)).isDrawerOpen(drawer));

            // Each screen opens the next one, and the last wraps to the first: i = 4 gives (4 + 1)
            // % 5 = 0, Contact to Main.
            int next = (i + 1) % screens.length;
            drawer.getMenu().performIdentifierAction(items[next], 0);
            assertEquals(screens[next].getName(), nextStarted(activity));
            // Navigating through the drawer finishes the current screen.
            assertTrue(activity.isFinishing());
        }
    }
}
