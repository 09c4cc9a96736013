package com.example.vietnam_cookbook.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.vietnam_cookbook.R;
import com.example.vietnam_cookbook.datamanager.database.DaoMaster;
import com.example.vietnam_cookbook.datamanager.database.DaoSession;

public class AppUtils {
    public static void showToast(Context mContext, String message, boolean isLong) {
        if (isLong) {
            Toast.makeText(mContext,
                    message, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mContext,
                    message, Toast.LENGTH_SHORT).show();
        }
    }

    private static Context dbContext;
    private static DaoMaster daoMaster;

    /**
     * The application opens one helper and one writable "recipe_db" connection, and each call gets
     * a fresh session on it. The first opening may create or upgrade the file, which can be slow.
     */
    public static DaoSession getDaoSession(Context mContext) {
        if (daoMaster == null || dbContext != mContext.getApplicationContext()) {
            dbContext = mContext.getApplicationContext();
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(dbContext, "recipe_db", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            daoMaster = new DaoMaster(db);
        }
        return daoMaster.newSession();
    }

    /**
     * The snackbar is shown before it is styled. The styling still applies because it changes the
     * same view. The text lookup depends on the support library layout containing
     * R.id.snackbar_text.
     */
    public static void setSnackBar(View mView, String message, Context mContext) {
        Snackbar snackbar = Snackbar.make(mView, message, Snackbar.LENGTH_SHORT);
        snackbar.show();

        // get snackbar view
        View snackbarView = snackbar.getView();

        // change snackbar text color
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorSnackbar));
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
