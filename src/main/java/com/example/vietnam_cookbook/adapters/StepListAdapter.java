/*
 * Supplies list rows for a list of Step objects, each row showing the step's sequence number and
 * its content text. getView inflates a row only when the list offers no recycled view, and caches
 * the row's child views in a ViewHolder stored as its tag, so recycled rows skip the lookups.
 * updateItemList swaps the backing list and tells the attached list view to redraw.
 */
package com.example.vietnam_cookbook.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.vietnam_cookbook.R;
import com.example.vietnam_cookbook.datamanager.database.Step;

import java.util.List;

public class StepListAdapter extends BaseAdapter {

    private List<Step> mItemsList;
    private LayoutInflater mLayoutInflater;

    public StepListAdapter(Context context, List<Step> itemsList) {
        mItemsList = itemsList;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return (mItemsList != null) ? mItemsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Only a null or empty list is guarded here; a non-empty list still needs a position
        // within its range.
        return (mItemsList != null && mItemsList.size() > 0)
                ? mItemsList.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, not any id held by the Step.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();

            // attachToRoot is false because the list view adds the row to its parent itself.
            convertView = mLayoutInflater.inflate(R.layout.step_item_list, parent, false);

            viewHolder.itemLayout = convertView.findViewById(R.id.itemStepLayout);
            viewHolder.sequenceNo = convertView.findViewById(R.id.sequenceNo);
            viewHolder.ingredientName = convertView.findViewById(R.id.ingredientName);

            convertView.setTag(viewHolder);
        }

        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // For an empty list getItem returns null, and the check below then leaves the row's text
        // unchanged.
        Step item = (Step) getItem(position);

        //render UI with item's data
        if (item != null && viewHolder != null) {
            viewHolder.sequenceNo.setText(String.valueOf(item.getSeq()));
            viewHolder.ingredientName.setText(item.getContent());
        }

        return convertView;
    }

    public void updateItemList(List<Step> itemsList) {
        mItemsList = itemsList;

        // The list is taken as given, and the list view is told to ask for counts and rows again.
        notifyDataSetChanged();
    }

    public static class ViewHolder {

        TextView sequenceNo;
        TextView ingredientName;

        LinearLayout itemLayout;
    }
}
