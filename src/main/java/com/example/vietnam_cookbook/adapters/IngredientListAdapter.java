package com.example.vietnam_cookbook.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.vietnam_cookbook.R;
import com.example.vietnam_cookbook.datamanager.GroceryDataManager;
import com.example.vietnam_cookbook.datamanager.IngredientDataManager;
import com.example.vietnam_cookbook.datamanager.database.Ingredient;
import com.example.vietnam_cookbook.datamanager.models.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//Adapt the java object (in this scenario ingredient object) in memory to the View
public class IngredientListAdapter extends BaseAdapter {
    /**
     * Used only to build the inflater and the data managers.
     */
    private Activity mActivity;

    //Use LayoutInflater to “inflate” a layout resource (defined by XML) into your Activity's content view
    private LayoutInflater mLayoutInflater;
    private GroceryDataManager groceryDataManager;
    private IngredientDataManager ingredientDataManager;

    /**
     * Replaced by the value passed to the constructor.
     */
    private Long recipeId = 0L;

    //Item = Ingredient
    private List<Ingredient> mItemsList;

    //Constructor
    public IngredientListAdapter(Activity mActivity, List<Ingredient> itemsList, Long recipeId) {
        this.recipeId = recipeId;
        this.mItemsList = itemsList;
        this.mActivity = mActivity;
        this.mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.groceryDataManager =new GroceryDataManager(this.mActivity);
        this.ingredientDataManager =new IngredientDataManager(this.mActivity);
    }

    /**
     * The list is kept by reference, not copied. notifyDataSetChanged redraws the rows against the
     * new list.
     */
    public void updateItemList(List<Ingredient> itemsList) {
        this.mItemsList = itemsList;
        notifyDataSetChanged();
    }

    public List<Ingredient> getmItemsList() {
        return mItemsList;
    }

    //Get count item
    public int getCount() {
        // A null list counts as empty.
        if (this.mItemsList != null) {
            return this.mItemsList.size();
        }
        return 0;
    }

    //Get a item by its index
    public Object getItem(int position) {
        // The guard covers a null or empty list only. A position past the end still throws.
        if (this.mItemsList != null && this.mItemsList.size() > 0)  {
            return mItemsList.get(position);
        }
        return null;
    }


    // Return an ID for an item: here we just use the index.
    public long getItemId(int position) {
        // Positions serve as ids, so ids are not stable across list changes.
        return position;
    }


    //Provide a View (AdapterView) with the name, quantity, unit and grocery toggle for each item (ingredient)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.ingredient_item_list, parent, false);
            //Use ingredient_item_list as the item layout
            viewHolder.itemLayout = convertView.findViewById(R.id.itemLayout);
            viewHolder.toggleBtn = convertView.findViewById(R.id.toggleBtn);
            viewHolder.ingredient_name = convertView.findViewById(R.id.ingredientName);
            viewHolder.ingredient_amount = convertView.findViewById(R.id.quantity);
            viewHolder.ingredient_unit = convertView.findViewById(R.id.unit);

            // The position is stored on the holder so the toggle listener reads the row this view
            // shows now, not the row it was first inflated for.
            viewHolder.position = position;
            //Cache the viewHolder object inside the fresh view
            convertView.setTag(viewHolder);
        } else {
            //Recycle existing view
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.position = position;
        }
        // Bind the data efficiently with the holder (both "data" and "viewholder " know their position)
        final Ingredient mIngredient = (Ingredient) this.getItem(viewHolder.position);
        if (mIngredient != null && viewHolder != null) {
            viewHolder.ingredient_name.setText(mIngredient.getName() );
            // 0 gives an empty text, 2.0 gives "2" and 1.5 gives "1.5". Whole numbers are
            // formatted in the default locale.
            String amount_string = mIngredient.getQuantity() == 0 ? "" :  String.valueOf(mIngredient.getQuantity() % 1 != 0 ? mIngredient.getQuantity() : String.format("%.0f", mIngredient.getQuantity()));
            viewHolder.ingredient_amount.setText(amount_string);
            viewHolder.ingredient_unit.setText(mIngredient.getUnit() == null ? "" :  mIngredient.getUnit());


            // Blank texts leave only the background drawable visible in either state.
            viewHolder.toggleBtn.setText("");
            viewHolder.toggleBtn.setTextOn("");
            viewHolder.toggleBtn.setTextOff("");
            //Detach the listener of a recycled view before restoring the checked state
            viewHolder.toggleBtn.setOnCheckedChangeListener(null);
            // The listener is detached here, so restoring the state writes nothing and posts no
            // event.
            viewHolder.toggleBtn.setChecked(mIngredient.getChecked());
            viewHolder.toggleBtn.setBackgroundResource(R.drawable.add_to_grocery_btn);


            // Order on toggle: store the checked flag, update the grocery list, then notify. The
            // Ingredient in mItemsList takes the new flag too, so a rebound row shows it.
            viewHolder.toggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mItemsList.get(viewHolder.position).setChecked(isChecked);
                    if (isChecked) {
                        ingredientDataManager.setIngredientChecked(mItemsList.get(viewHolder.position).getId(),true);
                        groceryDataManager.addToGroceryList(
                                mItemsList.get(viewHolder.position).getRecipeId(),
                                mItemsList.get(viewHolder.position).getId(),false);
                        // Sticky, so a subscriber that registers later still receives the latest
                        // change. The boolean tells whether the item was added or removed.
                        EventBus.getDefault().postSticky(new MessageEvent(1, true));
                    } else {
                        ingredientDataManager.setIngredientChecked(mItemsList.get(viewHolder.position).getId(),false);
                        groceryDataManager.removeFromGroceryList(
                                mItemsList.get(viewHolder.position).getRecipeId(),
                                mItemsList.get(viewHolder.position).getId());
                        EventBus.getDefault().postSticky(new MessageEvent(1, false));
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * Cached on each row view through setTag to avoid repeated findViewById calls.
     */
    public static class ViewHolder {
        int position;
        TextView ingredient_amount;
        TextView ingredient_name;
        TextView ingredient_unit;
        LinearLayout itemLayout;
        ToggleButton toggleBtn;
    }


}
