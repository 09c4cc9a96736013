/*
 * Shows a three-page introductory slider while a background task imports recipes, with their
 * ingredients and steps, from a bundled JSON resource into the data managers. onCreate binds the
 * views, sets up the progress ring, pager and button, and then starts the import. The task sends
 * percentage progress to the ring and, when done, swaps the ring for the button that opens
 * MainActivity.
 */
package com.example.vietnam_cookbook;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.vietnam_cookbook.adapters.SliderAdapter;
import com.example.vietnam_cookbook.datamanager.IngredientDataManager;
import com.example.vietnam_cookbook.datamanager.RecipeDataManager;
import com.example.vietnam_cookbook.datamanager.StepDataManager;
import com.example.vietnam_cookbook.datamanager.jsonmodels.JsonIngredient;
import com.example.vietnam_cookbook.datamanager.jsonmodels.JsonRecipe;
import com.example.vietnam_cookbook.datamanager.jsonmodels.JsonResult;
import com.example.vietnam_cookbook.datamanager.jsonmodels.JsonStep;
import com.example.vietnam_cookbook.datamanager.models.OnBoardItem;
import com.example.vietnam_cookbook.utils.DimensionUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;

public class OnBoardingActivity extends AppCompatActivity {

    @BindView(R.id.viewPagerOnboard)
    ViewPager viewPager;

    @BindView(R.id.tabLayoutOnboard)
    TabLayout tabLayout;

    @BindView(R.id.moveBtnOnboard)
    Button moveBtnOnboard;

    @BindView(R.id.circleProgressView)
    CircleProgressView circleProgressView;

    /**
     * Pages for the slider: a fixed-size list built in setUpViewPager and handed to SliderAdapter.
     */
    List<OnBoardItem> onBoardItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        ButterKnife.bind(this);
        setUpProgressView();
        setUpViewPager();
        setUpButtons();
        // Started last, so the ring and button it toggles are already bound and configured; a new
        // import runs on every onCreate call.
        new DataImportAsyncTask(this).execute();
    }

    private void setUpProgressView() {
        // Bar and rim are both 10dp, converted to pixels for the screen density; zero contour
        // sizes leave the ring without inner and outer outlines.
        circleProgressView.setBarWidth((int) DimensionUtils.dpToPixels(10, this));
        circleProgressView.setRimWidth((int) DimensionUtils.dpToPixels(10, this));
        circleProgressView.setInnerContourSize(0);
        circleProgressView.setOuterContourSize(0);
        circleProgressView.setUnit("%");
    }

    private void setUpButtons() {
        moveBtnOnboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing after starting MainActivity removes this screen from the back stack,
                // so Back from the main screen does not return here.
                Intent intent = new Intent(OnBoardingActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void setUpViewPager() {
        onBoardItemList = Arrays.asList(
                new OnBoardItem(R.drawable.ic_onboard1, "THAILAND RECIPES", "More than 100 Thai recipes from \n many different categories"),
                new OnBoardItem(R.drawable.ic_onboard2, "GROCERY SHOPPING CART", "Add your recipe and its ingredients to \n shopping cart in one easy step"),
                new OnBoardItem(R.drawable.ic_onboard3, "NEVER FORGET", "Bookmark your favorite recipes as well as \n saving your recently cooking")
        );
        SliderAdapter sliderAdapter = new SliderAdapter(this, onBoardItemList);
        viewPager.setAdapter(sliderAdapter);
        // The true flag makes the tabs repopulate if the adapter's contents change; one tab is
        // made per page.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    private void setUpProgressBar(int value) {
        circleProgressView.setValue(value);
    }

    /**
     * True fades the button in over 400 ms and hides the ring; false starts a 400 ms fade-out,
     * makes the button invisible at once and shows the ring.
     */
    private void showButton(boolean condition) {
        if (condition) {
            moveBtnOnboard.setVisibility(View.VISIBLE);
            ObjectAnimator anim = ObjectAnimator.ofFloat(moveBtnOnboard, "alpha", 0f, 1f);
            anim.setDuration(400);
            anim.start();
            circleProgressView.setVisibility(View.INVISIBLE);
        } else {
            ObjectAnimator anim = ObjectAnimator.ofFloat(moveBtnOnboard, "alpha", 1f, 0f);
            anim.setDuration(400);
            anim.start();
            moveBtnOnboard.setVisibility(View.INVISIBLE);
            circleProgressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every callback except doInBackground runs on the UI thread, so only those callbacks touch
     * views through the activity.
     */
    private class DataImportAsyncTask extends AsyncTask<Void, Integer, Void> {

        Context mContext;
        RecipeDataManager recipeDataManager;
        IngredientDataManager ingredientDataManager;
        StepDataManager stepDataManager;

        /**
         * The context must be an OnBoardingActivity, because the UI callbacks cast it to one.
         */
        DataImportAsyncTask(Context context) {
            mContext = context;
            recipeDataManager = new RecipeDataManager(mContext);
            ingredientDataManager = new IngredientDataManager(mContext);
            stepDataManager = new StepDataManager(mContext);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((OnBoardingActivity) mContext).showButton(false);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ((OnBoardingActivity) mContext).showButton(true);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Only the first published value is used; it is a whole percentage from 0 to 100.
            super.onProgressUpdate(values);
            ((OnBoardingActivity) mContext).setUpProgressBar(values[0]);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // getResources resolves against the enclosing activity; the whole recipes file is
            // parsed in one Gson call.
            final InputStream recipesJSONStream = getResources().openRawResource(R.raw.recipes);
            Reader recipesJSONReader = new InputStreamReader(recipesJSONStream);
            Gson gson = new Gson();
            JsonResult jsonResult = gson.fromJson(recipesJSONReader, JsonResult.class);
            try {
                recipesJSONReader.close();
            } catch (IOException ignored) {
                // The recipes have been read already.
            }
            // With a null result nothing is imported, and onPostExecute still reveals the button.
            if (jsonResult != null) {
                JsonRecipe[] jsonRecipes = jsonResult.getRecipes();
                int count = 0;
                for (JsonRecipe jsonRecipe : jsonRecipes) {
                    // Each recipe is created first because its returned id links the ingredient
                    // and step rows below; its numeric fields arrive as strings, and
                    // Integer.parseInt throws NumberFormatException if any is not a whole number.
                    Long recipeId = recipeDataManager.createRecipe(jsonRecipe.getName(), jsonRecipe.getBrief(), Integer.parseInt(jsonRecipe.getCategory()),
                            Integer.parseInt(jsonRecipe.getFavorite()), Integer.parseInt(jsonRecipe.getPrepDuration()), Integer.parseInt(jsonRecipe.getCookDuration()),
                            Integer.parseInt(jsonRecipe.getMakes()), jsonRecipe.getImage(), Integer.parseInt(jsonRecipe.getCooked()), Integer.parseInt(jsonRecipe.getIngredientQuantity()),
                            Integer.parseInt(jsonRecipe.getStepQuantity()));
                    for (JsonIngredient jsonIngredient : jsonRecipe.getIngredients()) {
                        // A null or empty quantity or unit is stored as null; otherwise the
                        // quantity is parsed as a float, so "1.5" becomes 1.5f.
                        ingredientDataManager.createIngredient(recipeId, jsonIngredient.getName(),
                                (jsonIngredient.getQuantity() != null && !jsonIngredient.getQuantity().isEmpty()) ? Float.parseFloat(jsonIngredient.getQuantity()) : null,
                                (jsonIngredient.getUnit() != null && !jsonIngredient.getUnit().isEmpty()) ? jsonIngredient.getUnit() : null);
                    }
                    for (JsonStep jsonStep : jsonRecipe.getSteps()) {
                        // Step order comes from each step's seq field, not from its position in
                        // the array.
                        stepDataManager.createStep(recipeId, Integer.parseInt(jsonStep.getSeq()), jsonStep.getContent());
                    }
                    count++;
                    // Multiplying before dividing keeps integer division from truncating to zero:
                    // with 3 recipes the ring reads 33, 66 and then 100.
                    publishProgress(count * 100 / jsonResult.getRecipes().length);
                }
            }
            return null;
        }
    }

}
