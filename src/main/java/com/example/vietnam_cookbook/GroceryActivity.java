/*
 * Hosts the grocery screen, which swaps a shopping fragment and a done fragment into
 * R.id.frameLayout as the user switches between two tabs. The tabPosition field is kept in step by
 * the tab listener, and it decides which fragment receives the select-all, deselect-all and remove
 * requests from the popup menu and the remove bar. Both fragments report their selection count
 * back through listener callbacks, which show the remove bar when the count is above zero and hide
 * it otherwise. For four of its items, the navigation drawer starts another activity and finishes
 * this one.
 */
package com.example.vietnam_cookbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.vietnam_cookbook.datamanager.database.Recipe;
import com.example.vietnam_cookbook.fragments.DoneFragment;
import com.example.vietnam_cookbook.fragments.ShoppingFragment;

import java.util.List;

/**
 * Acts as the popup's item listener and as the selection listener for both fragments, so all three
 * send their events into this activity.
 */
public class GroceryActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener, ShoppingFragment.selectedItemsListener,  DoneFragment.selectedDoneItemsListener {

    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.tabLayoutGrocery)
    TabLayout mTabLayoutGrocery;

    @BindView(R.id.left_drawer)
    NavigationView mNavigationView;

    @BindView(R.id.optionsMenuLayout)
    LinearLayout mOptionsMenuLayout;

    @BindView(R.id.removeLayout)
    LinearLayout mRemoveLayout;

    @BindView(R.id.topBar)
    RelativeLayout mTopBar;

    /**
     * 0 means the Shopping tab and 1 means Done; the remove and menu handlers only test for 0, so
     * any other value is treated as Done.
     */
    private int tabPosition;

    /**
     * Created once in onCreate, and the same instance is passed to replace on every switch back to
     * Shopping rather than a new one.
     */
    private ShoppingFragment shoppingFragment;

    private DoneFragment doneFragment;

    /**
     * Holds only the most recent transaction; replaceFragment overwrites it on every call.
     */
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grocery);

        // Must run after setContentView so the @BindView fields can be found in the inflated
        // layout, and before initWidgets, which uses them.
        ButterKnife.bind(this);
        shoppingFragment = new ShoppingFragment();
        doneFragment = new DoneFragment();

        // Shows the Shopping list first. tabPosition is set here by hand because the initial tab
        // selection in setUpTabLayout happens before its listener is attached.
        replaceFragment(shoppingFragment);
        tabPosition = 0;
        initWidgets();
    }

    private void initWidgets() {
        setUpTabLayout();
        setUpNavigationView();
        // Removal goes to whichever fragment matches the current tab, and the bar is hidden right
        // away instead of waiting for a count callback.
        mRemoveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabPosition == 0) {
                    shoppingFragment.removeSelectedRecipies();
                }
                else {
                    doneFragment.removeSelectedRecipies();
                }
                mRemoveLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void setUpNavigationView() {
        // Checks the third drawer entry by position, so reordering the menu resource changes which
        // entry is highlighted.
        mNavigationView.getMenu().getItem(2).setChecked(true);
        mNavigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                        // Each handled item starts its activity and finishes this one, so Back
                        // does not return here; any other id only closes the drawer.
                        switch (menuItem.getItemId()) {
                            case R.id.nav_recipe_list:
                                Intent recipeIntent = new Intent(GroceryActivity.this, MainActivity.class);
                                startActivity(recipeIntent);
                                finish();
                                break;

                            case R.id.nav_contact_us:
                                Intent contactIntent = new Intent(GroceryActivity.this, ContactActivity.class);
                                startActivity(contactIntent);
                                finish();
                                break;

                            case R.id.nav_favorite_recipe:
                                Intent favoriteIntent = new Intent(GroceryActivity.this, FavoriteActivity.class);
                                startActivity(favoriteIntent);
                                finish();
                                break;

                            case R.id.nav_recently_history:
                                Intent historyIntent = new Intent(GroceryActivity.this, HistoryActivity.class);
                                startActivity(historyIntent);
                                finish();
                                break;
                        }

                        mDrawerLayout.closeDrawer(Gravity.START);
                        return true;
                    }
                });
    }

    private void setUpTabLayout() {
        // The true argument selects Shopping at once, and the order of the two addTab calls fixes
        // the positions 0 and 1 that setCurrentTabFragment switches on.
        mTabLayoutGrocery.addTab(mTabLayoutGrocery.newTab().setText("Shopping"), true);
        mTabLayoutGrocery.addTab(mTabLayoutGrocery.newTab().setText("Done"));
        mTabLayoutGrocery.setTabTextColors(getResources().getColor(R.color.tab_unselected_detail), getResources().getColor(R.color.tab_selected_detail));
        mTabLayoutGrocery.setSelectedTabIndicatorColor(getResources().getColor(R.color.tab_selected_detail));

        // Converts 3 dp to pixels. At density 2.0 the indicator is (int)(3 * 2.0) = 6 px tall, and
        // the cast truncates, so density 1.5 gives 4.
        final float scale = getResources().getDisplayMetrics().density;
        int height = (int) (3 * scale);
        mTabLayoutGrocery.setSelectedTabIndicatorHeight(height);

        mTabLayoutGrocery.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored before the swap so that later menu and remove actions target the fragment
                // now shown.
                tabPosition = tab.getPosition();
                setCurrentTabFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Switches on the argument, which shadows the field; positions other than 0 and 1 match no
     * case and leave the current fragment in place.
     */
    private void setCurrentTabFragment(int tabPosition) {
        switch (tabPosition) {
            case 0:
                replaceFragment(shoppingFragment);
                break;
            case 1:
                    replaceFragment(doneFragment);
                break;
        }
    }

    /**
     * Replaces whatever fragment sits in R.id.frameLayout; commit schedules the change rather than
     * running it immediately.
     */
    private void replaceFragment(Fragment fragment) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    @OnClick(R.id.menuLayout)
    public void clickMenuToggle() {
        if (mDrawerLayout.isDrawerOpen(mNavigationView))
            mDrawerLayout.closeDrawer(mNavigationView);
        else
            mDrawerLayout.openDrawer(mNavigationView);
    }

    @OnClick(R.id.optionsMenuLayout)
    public void openPopupMenu() {
        // Anchored to the top bar. END gravity is applied only on API 23 (M) and above, where
        // PopupMenu.setGravity exists.
        PopupMenu popupMenu = new PopupMenu(this, mTopBar);
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.inflate(R.menu.menu_options);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            popupMenu.setGravity(Gravity.END);
        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        // Returns true for the two handled items so the click counts as consumed, and false for
        // any other item.
        switch (menuItem.getItemId()) {
            case R.id.select_all:
                if (tabPosition == 0) {
                    shoppingFragment.selectedAllItems();
                }
                else {
                    doneFragment.selectedAllItems();
                }
                return true;

            case R.id.deselect_all:
                if (tabPosition == 0) {
                    shoppingFragment.unselectedAllItems();
                }
                else {
                    doneFragment.unselectedAllItems();
                }
                return true;
        }
        return false;
    }

    /**
     * Both count callbacks drive the same remove bar, so whichever fragment reported last decides
     * its visibility; zero or a negative count hides it.
     */
    @Override
    public void updateSelectedItems(int quantity) {
        if (quantity > 0)
            mRemoveLayout.setVisibility(View.VISIBLE);
        else
            mRemoveLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateDoneSelectedItems(int quantity) {
        if (quantity > 0)
            mRemoveLayout.setVisibility(View.VISIBLE);
        else
            mRemoveLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Lets a caller push a new recipe list into the held shopping fragment, whether or not that
     * fragment is the one on screen.
     */
    public void updateShoppingGroceryList(List<Recipe> listRecipes) {
        shoppingFragment.updateGroceryList(listRecipes);
    }

    public void updateDoneGroceryList(List<Recipe> listRecipes) {
        doneFragment.updateGroceryList(listRecipes);
    }
}
