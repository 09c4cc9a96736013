package com.example.vietnam_cookbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app with Robolectric as its host (mvn -q test -Dtest=StartApp). It opens the
 * manifest's launcher activity, waits for the recipe import, presses the button that leads on,
 * prints the recipes that the list shows and saves both screens as PNGs under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-hdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The host's part: Robolectric creates no provider from the manifest, Picasso needs its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = org.robolectric.RuntimeEnvironment.getApplication();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(context, found.get(0).activityInfo.name);
        Activity onBoarding = start(launcher);

        final View moveOn = onBoarding.findViewById(R.id.moveBtnOnboard);
        waitFor(() -> moveOn.getVisibility() == View.VISIBLE);
        screenshot(onBoarding, "onboarding.png");
        moveOn.performClick();

        Activity list = start(shadowOf(onBoarding).getNextStartedActivity());
        final RecyclerView recipes = list.findViewById(R.id.recycler_recipe);
        waitFor(() -> recipes.getAdapter() != null && recipes.getChildCount() > 0);
        RecyclerView.Adapter adapter = recipes.getAdapter();
        System.out.println("Recipe list (" + adapter.getItemCount() + "):");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recipes, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            System.out.println("  " + ((TextView) holder.itemView.findViewById(R.id.recipeNameTxt)).getText());
        }
        screenshot(list, "recipe_list.png");
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the app's background work and the main looper run until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // A last pass for animations and images that were still on their way.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("user.dir"), "target/" + name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
