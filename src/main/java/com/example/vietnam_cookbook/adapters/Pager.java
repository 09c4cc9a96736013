/*
 * Shows a list of Step objects as ViewPager pages. instantiateItem inflates one page per position,
 * fills in the step's sequence number and content, adds the view to the container and returns that
 * same view as the page key. isViewFromObject then matches pages by identity, and destroyItem
 * removes the view. The page count follows the list size, so the list must not be null.
 */
package com.example.vietnam_cookbook.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.vietnam_cookbook.R;
import com.example.vietnam_cookbook.datamanager.database.Step;

import java.util.List;

public class Pager extends PagerAdapter {
	
	Context mContext;
	private List<Step> stepList;
    LayoutInflater mLayoutInflater;
	public Pager(List<Step> list, Context context){
		this.stepList = list;
		this.mContext=context;
		this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return stepList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Remove the page view from the ViewPager
		container.removeView((View) object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View itemView = mLayoutInflater.inflate(R.layout.step_item_list_cooking, container, false);
		
		Step step = stepList.get(position);

		
		LinearLayout itemStepLayoutCooking = itemView.findViewById(R.id.itemStepLayoutCooking);

		
		TextView sequenceNoCooking = itemView.findViewById(R.id.sequenceNoCooking);
		// The value is converted to text first, because passing an int straight to setText would
		// select the resource-id overload.
		sequenceNoCooking.setText(String.valueOf(step.getSeq()));
		
		TextView ingredientNameCooking = itemView.findViewById(R.id.ingredientNameCooking);
		ingredientNameCooking.setText(step.getContent());
		

		
		// Each page view carries its Step as a tag, so code holding the view can get back to the
		// data.
		itemView.setTag(step);

		
		// Add the page view to the ViewPager
		container.addView(itemView);
		
		return itemView;
	}
}
