package com.example.vietnam_cookbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Contact screen: collects a subject and a message, hands them to an email client the user picks,
 * and hosts the navigation drawer.
 */
public class ContactActivity extends AppCompatActivity {

    // initiate variable states of input fields
    private String subject = "";
    /**
     * Both start empty and onCreate copies them into the fields, so a new screen always opens with
     * blank inputs; sendEmail overwrites them on every send attempt.
     */
    private String message = "";

    @BindView(R.id.drawerLayout) DrawerLayout mDrawerLayout;
    @BindView(R.id.left_drawer) NavigationView mLeftDrawer;
    @BindView(R.id.editTxtSubject) EditText mEditTxtSubject;
    @BindView(R.id.editTxtMessage) EditText mEditTxtMessage;
    @BindView(R.id.btnSendEmail) LinearLayout mBtnSendEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        // Binding needs the inflated layout, so it must come after setContentView and before any
        // bound field is used below.
        ButterKnife.bind(this);
        mEditTxtSubject.setText(subject);
        mEditTxtMessage.setText(message);
        setUpButtons();
        setUpNavigationView();
    }

    // function for navigation drawer
    private void setUpNavigationView() {
        // add the default menu by calling the getMenu() on NavigationView instance
        // to get the object of Menu, then call getItem(int index) on this menu instance, and specify the index to find
        // And again on this MenuItem instance, call setChecked(true) to enable the current item checked
        mLeftDrawer.getMenu().getItem(4).setChecked(true);

        // listener to check if the item on the navigation view has been selected
        mLeftDrawer.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Items not listed here, including this screen's own item, only close the drawer;
                // the listed ones open their screen and finish this one so it does not stay on the
                // back stack.
                switch (item.getItemId()) {

                    case R.id.nav_grocery_bag:
                        Intent groceryIntent = new Intent(ContactActivity.this,
                                GroceryActivity.class);
                        startActivity(groceryIntent);
                        finish();
                        break;

                    case R.id.nav_recipe_list:
                        Intent recipeListIntent = new Intent(ContactActivity.this,
                                MainActivity.class);
                        startActivity(recipeListIntent);
                        finish();
                        break;

                    case R.id.nav_favorite_recipe:
                        Intent favoriteIntent = new Intent(ContactActivity.this,
                                FavoriteActivity.class);
                        startActivity(favoriteIntent);
                        finish();
                        break;

                    case R.id.nav_recently_history:
                        Intent searchIntent = new Intent(ContactActivity.this, HistoryActivity.class);
                        startActivity(searchIntent);
                        finish();
                        break;
                }
                // close the drawer after item has been selected
                mDrawerLayout.closeDrawer(GravityCompat.START);

                // Returning true lets the drawer show the picked item as selected.
                return true;
            }
        });
    }

    // set up button for this activity
    private void setUpButtons() {

        // listener to listen for when click on the sending email button
        mBtnSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEmail(); // call send email function
            }
        });
    }

    /**
     * Wired to the navigationItem view by ContactActivity_ViewBinding, not in setUpButtons.
     */
    @OnClick(R.id.navigationItem) public void clickMenuToggle() {

        // check if the menu drawer is open
        if (mDrawerLayout.isDrawerOpen(mLeftDrawer)) {
            mDrawerLayout.closeDrawer(mLeftDrawer); // close the drawer
        } else{
            mDrawerLayout.openDrawer(mLeftDrawer); // open the drawer
        }
    }

    // send message to email address and reset the hint
    private void sendEmail() {

        // Assign the subject and message with the description text string from the input field
        subject = mEditTxtSubject.getText().toString();
        message = mEditTxtMessage.getText().toString();

        // Both fields must be non-empty to send; text made only of spaces still counts as filled
        // because only the empty string is rejected.
        if (!"".equals(subject) && !"".equals(message)) {
            // Intent is for the operation which specify the action, content information and other information
            // Specify action value ACTION_SEND and send data to the other application
            Intent email = new Intent(Intent.ACTION_SEND);

            // put email, subject and message as extra on the email intent to send them
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, subject);
            email.putExtra(Intent.EXTRA_TEXT, message);

            // type of data
            email.setType("message/rfc822"); // MIME type for general email

            // let the user pick the email client that handles the intent
            startActivity(Intent.createChooser(email, "Choose an email client"));
        } else {

            // reset the hint and change the text color on the field to remind user about the rule
            if ("".equals(subject))
            {
                // The hint is only visible while the field is empty, so the red warning shows
                // exactly on the fields that failed; nothing turns it back to its old colour
                // later.
                mEditTxtSubject.setHint("Field can't be empty");
                mEditTxtSubject.setHintTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red_pink));
            }
            if ("".equals(message))
            {
                mEditTxtMessage.setHint("Field can't be empty");
                mEditTxtMessage.setHintTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red_pink));
            }
        }
    }
}
