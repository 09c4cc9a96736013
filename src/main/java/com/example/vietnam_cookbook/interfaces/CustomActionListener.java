/*
 * Declares a single no-argument callback that callers run to trigger an action.
 */
package com.example.vietnam_cookbook.interfaces;

public interface CustomActionListener {
    void action();
}
