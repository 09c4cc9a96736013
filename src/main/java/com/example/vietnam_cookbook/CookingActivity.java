package com.example.vietnam_cookbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.vietnam_cookbook.adapters.Pager;
import com.example.vietnam_cookbook.datamanager.IngredientDataManager;
import com.example.vietnam_cookbook.datamanager.StepDataManager;
import com.example.vietnam_cookbook.datamanager.database.Recipe;
import com.example.vietnam_cookbook.datamanager.database.Step;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a recipe's summary numbers and pages through its steps with a ViewPager.
 */
public class CookingActivity extends AppCompatActivity {

    private Recipe recipeItem;

    private Long recipeId;
    private int stepQuantity;
    private int ingredientQuantity;

    private IngredientDataManager ingredientDataManager;
    private StepDataManager stepDataManager;

    // ==================================== Widgets =====================================
    private Button nextBtn, previousBtn, completeBtn;
    private ImageButton backBtn;
    private ViewPager viewPager;
    private TextView titleTxt, durationValTxt, servingValTxt, stepValTxt, ingredientValTxt;
    private ImageView recipeThumbnailImage;
    // ----------------------------------------------------------------------------------

    private List<Step> stepList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cooking);
        // Get the intent from the sender activity
        Intent intent = getIntent();

        // Initiate the instance of IngredientDataManager for ingredient saving actions
        ingredientDataManager = new IngredientDataManager(getApplication());

        // Initiate the instance of StepDataManager for step of recipe instruction saving actions,
        stepDataManager = new StepDataManager(getApplication());

        // Get recipe data from sender
        recipeItem = intent.getParcelableExtra("RECIPE");
        // The sender must put a Recipe under "RECIPE"; without it getParcelableExtra returns null
        // and this line throws.
        recipeId = recipeItem.getId();

        // Get the quantity of ingredients and steps from data manager class
        ingredientQuantity = ingredientDataManager.getIngredients(recipeId).size();
        // This replaces the empty starting list; the pager adapter and onPageSelected both use
        // this same list object.
        stepList = stepDataManager.getSteps(recipeId);
        stepQuantity = stepList.size();

        // Order matters: widgets must exist before the setup calls below, and initWidgets loads
        // the image from recipeItem, so the recipe must be read first.
        initWidgets(); // call the initialize widget method
        setUpTextViews(); // call text views setting up function
        setUpViewPager();
        setUpBackBtn();
    }

    // ================================ Methods for some components =======================================
    private void setUpTextViews()
    {
        titleTxt.setText(recipeItem.getName());
        // Values are shown as plain numbers, e.g. a duration of 30 shows "30" with no unit added
        // here.
        durationValTxt.setText(String.valueOf(recipeItem.getCookDuration()));
        servingValTxt.setText(String.valueOf(recipeItem.getMakes()));
        ingredientValTxt.setText(String.valueOf(ingredientQuantity));
        stepValTxt.setText(String.valueOf(stepQuantity));
    }

    private void setUpViewPager()
    {
        Pager instructionStepAdapter = new Pager(stepList, this);

        // we already know that ViewPager must rely on PagerAdapter instance to plug fragment page in
        // so set the Adapter in this pager manually on runtime
        viewPager.setAdapter(instructionStepAdapter);

        // Another listener to the change in ViewPager, it is onPageScrollListener
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // when page scrolled, it calls many times before the page is turned over
            // 1st parameter: specify current page
            // 2nd parameter: the percent of the distance that being scrolled from current to next page, the range will be [0, 1)
            // 3rd parameter: the same offset measured in pixels
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Only fires when the page changes, so the buttons' visibility on the first page comes
            // from the layout.
            @Override
            public void onPageSelected(int position) {

                // when the page changed, change visibility of the complete button
                if (position == stepList.size() - 1) {
                    completeBtn.setVisibility(View.VISIBLE);
                    nextBtn.setVisibility(View.INVISIBLE);
                    previousBtn.setVisibility(View.VISIBLE);
                }
                else if (position == 0) {
                    previousBtn.setVisibility(View.INVISIBLE);
                    completeBtn.setVisibility(View.INVISIBLE);
                    nextBtn.setVisibility(View.VISIBLE);
                }
                else {
                    completeBtn.setVisibility(View.INVISIBLE);
                    nextBtn.setVisibility(View.VISIBLE);
                    previousBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Get the current item from viewPager instance by calling getCurrentItem()
                // And then assign to the ViewPager instance to set up the next page
                int next = viewPager.getCurrentItem();
                // ViewPager keeps the index inside the adapter's range, so pressing next on the
                // last page stays there.
                viewPager.setCurrentItem(next + 1, true);
            }
        });

        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // same concept as next button
                int previous = viewPager.getCurrentItem();
                // Likewise previous on page 0 stays on page 0.
                viewPager.setCurrentItem(previous - 1, true);
            }
        });
    }

    // initialize all widgets from the layout for this activity
    private void initWidgets() {
        previousBtn = findViewById(R.id.previousBtn);
        nextBtn = findViewById(R.id.nextBtn);
        viewPager = findViewById(R.id.viewPagerStep);
        completeBtn = findViewById(R.id.completeBtn);
        backBtn = findViewById(R.id.backItem);

        // setting up options text views
        durationValTxt = findViewById(R.id.durationValTxt);
        servingValTxt = findViewById(R.id.servingValTxt);
        ingredientValTxt = findViewById(R.id.ingredientValTxt);
        stepValTxt = findViewById(R.id.stepValTxt);

        // setting up title text view and image view for recipe item image
        titleTxt = findViewById(R.id.titleTxt);
        // The image view must be found before Picasso loads into it; the placeholder shows until
        // the image arrives.
        recipeThumbnailImage = findViewById(R.id.recipeThumbnailImage);

        // Always remember that we still need the reference of ImageView to use picasso to load image
        Picasso.get().load(recipeItem.getImage())
                .placeholder(R.drawable.placeholder).into(recipeThumbnailImage);
    }

    // go back to the main activity and close this one
    public void backToHome(View view) {
        // Its public (View) signature fits a layout onClick attribute; nothing in this class calls
        // it. Unlike the back button, it opens MainActivity instead of just returning.
        Intent intent = new Intent(CookingActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    // method to set up back button
    private void setUpBackBtn() {
        // Back only finishes, returning to whichever screen started this one.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finish this activity
                finish();
            }
        });
    }
}
