/*
 * Declares a callback that fires once an animation has finished.
 */
package com.example.vietnam_cookbook.interfaces;

public interface CustomAnimationListener {
    void onAnimationEnd();
}
