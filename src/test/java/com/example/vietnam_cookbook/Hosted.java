package com.example.vietnam_cookbook;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.example.vietnam_cookbook.datamanager.IngredientDataManager;
import com.example.vietnam_cookbook.datamanager.RecipeDataManager;
import com.example.vietnam_cookbook.datamanager.StepDataManager;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host setup shared by the tests: Picasso's provider (Robolectric creates none), AsyncTasks run in
 * place so that idle() finishes them, and recipes written through the app's own data managers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Hosted {
    protected Application app;

    @Before
    public void setUpHost() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(PicassoProvider.class);
        app = RuntimeEnvironment.getApplication();
        // Each test's application keeps its database connection open: keep the log readable.
        dalvik.system.CloseGuard.setEnabled(false);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a pull on the list does: the layout calls its refresh listener. */
    protected static void pull(SwipeRefreshLayout layout) {
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        idle();
    }

    /** A recipe with the given ingredients (quantity 2, unit "g") and three steps. */
    protected Long addRecipe(String name, int category, String... ingredients) {
        Long id = new RecipeDataManager(app).createRecipe(name, "brief of " + name, category, 0, 5, 10, 2,
                "file:///android_asset/images/pho_bo.png", 0, ingredients.length, 3);
        IngredientDataManager ingredientDataManager = new IngredientDataManager(app);
        for (String ingredient : ingredients) {
            ingredientDataManager.createIngredient(id, ingredient, 2, "g");
        }
        StepDataManager stepDataManager = new StepDataManager(app);
        for (int seq = 1; seq <= 3; seq++) {
            stepDataManager.createStep(id, seq, name + " step " + seq);
        }
        return id;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /** The class name of the activity that the given one started last. */
    protected static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
