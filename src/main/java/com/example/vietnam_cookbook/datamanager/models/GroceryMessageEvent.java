/*
 * Carries a reload flag and a list of selected recipes between components over EventBus. Both
 * subscribers in DoneFragment receive every instance that is posted.
 */
package com.example.vietnam_cookbook.datamanager.models;

import com.example.vietnam_cookbook.datamanager.database.Recipe;

import java.util.List;

public class GroceryMessageEvent {
    public boolean reload;
    /**
     * Held by reference. DoneFragment.toggleDoneTrashIcon keeps this same list as its selection
     * and later clears it, which empties the event's list too. It must not be null, since that
     * handler calls size() on it.
     */
    public List<Recipe> selectedItems;

    public GroceryMessageEvent(boolean reload, List<Recipe> selectedItems) {
        this.reload = reload;
        this.selectedItems = selectedItems;
    }

    public List<Recipe> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(List<Recipe> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public boolean isReload() {
        return reload;
    }

    public void setReload(boolean reload) {
        this.reload = reload;
    }
}
