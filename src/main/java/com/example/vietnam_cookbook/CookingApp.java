/*
 * Application subclass whose startup only runs the default Application behaviour.
 */
package com.example.vietnam_cookbook;

import android.app.Application;

public class CookingApp extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
