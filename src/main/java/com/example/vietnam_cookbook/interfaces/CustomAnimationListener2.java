/*
 * Declares callbacks for both the start and the end of an animation.
 */
package com.example.vietnam_cookbook.interfaces;

public interface CustomAnimationListener2 {
    void onAnimationEnd();
    void onAnimationStart();
}
