/*
 * Runs two checks on custom view behaviour, using the app, addRecipe and start members of Hosted.
 * The first finds FontUtil's typeface loaders by signature alone, and checks that each one loads a
 * face and that the slide layout's title view carries the Brandon bold face. The second opens the
 * recipe details screen for a recipe with fifteen ingredients. It then checks that the ingredient
 * and step lists stretch to the full height of their rows, so the pager holding them grows taller
 * than its grandparent view.
 */
package com.example.vietnam_cookbook.customviews;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.vietnam_cookbook.Hosted;
import com.example.vietnam_cookbook.R;
import com.example.vietnam_cookbook.RecipeDetailsActivity;
import com.example.vietnam_cookbook.utils.FontUtil;

import org.junit.Test;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CustomViewsTest extends Hosted {

    @Test
    public void everyFontFontUtilNamesLoadsAndTheTextViewUsesItsAttribute() throws Exception {
        int loaders = 0;
        // A loader is any static method that returns Typeface and takes one parameter, whatever
        // its name; each is invoked with app as that argument and must not return null.
        for (Method method : FontUtil.class.getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.getReturnType() == Typeface.class
                    && method.getParameterTypes().length == 1) {
                method.setAccessible(true);
                assertNotNull(method.getName(), method.invoke(null, app));
                loaders++;
            }
        }
        // This pins the number of loaders, so adding or removing such a method in FontUtil means
        // changing 15 here.
        assertEquals(15, loaders);

        View slide = LayoutInflater.from(app).inflate(R.layout.item_slider, null);
        // assertSame, not assertEquals, so the title must hold the very object that getTypeFace
        // returns for this path; that passes only if repeated calls give back the same instance.
        assertSame(FontUtil.getTypeFace(app, "fonts/Brandon_bld.otf"),
                ((TextView) slide.findViewById(R.id.textTitleView)).getTypeface());
    }

    @Test
    public void ingredientAndStepListsGrowToAllTheirRowsInsideTheScrollView() {
        String[] ingredients = new String[15];
        for (int i = 0; i < ingredients.length; i++) {
            ingredients[i] = "ingredient " + i;
        }
        Long id = addRecipe("Big Pho", 2, ingredients);
        RecipeDetailsActivity activity = start(RecipeDetailsActivity.class,
                new Intent(app, RecipeDetailsActivity.class).putExtra("RECIPE_ID", id));

        ListView ingredientList = activity.findViewById(R.id.ingredient_listview);
        // A child count of 15 means every ingredient row was laid out as a child, not just those
        // that fit a limited height.
        assertEquals(15, ingredientList.getChildCount());
        int rows = 0;
        for (int i = 0; i < ingredientList.getChildCount(); i++) {
            rows += ingredientList.getChildAt(i).getHeight();
        }
        assertTrue(ingredientList.getHeight() >= rows);
        View pager = activity.findViewById(R.id.foodDetailViewPager);
        assertTrue(pager.getHeight() >= ingredientList.getHeight());
        // The pager must be at least as tall as the ingredient list, and strictly taller than its
        // grandparent, so the content overflows that container.
        assertTrue(pager.getHeight() > ((View) pager.getParent().getParent()).getHeight());

        ListView steps = activity.findViewById(R.id.step_listview);
        // The step list is measured directly, with an exact width of 320 and an unspecified
        // height; its measured height must be at least three times the measured height of its
        // first row at the same width.
        steps.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        View row = steps.getAdapter().getView(0, null, steps);
        row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(steps.getMeasuredHeight() >= 3 * row.getMeasuredHeight());
    }
}
