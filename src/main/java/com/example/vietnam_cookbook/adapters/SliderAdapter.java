/*
 * Presents a list of OnBoardItem objects as ViewPager pages, each with an image, a title and a
 * content text taken from the item at that position. instantiateItem inflates and fills a fresh
 * page, adds it to the container and returns the view as its key. isViewFromObject matches pages
 * by identity, and destroyItem removes the same view. The page count is the list size.
 */
package com.example.vietnam_cookbook.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.vietnam_cookbook.R;
import com.example.vietnam_cookbook.datamanager.models.OnBoardItem;

import java.util.List;

//Adapt the java object (in this scenario onBoardItem object) in memory to the View
public class SliderAdapter extends PagerAdapter {

    private Context context;
    private List<OnBoardItem> list;
    LayoutInflater mLayoutInflater;

    public SliderAdapter(Context context, List<OnBoardItem> list) {
        this.context = context;
        this.list = list;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated without a parent, so layout parameters on the layout's root are not applied;
        // the container assigns its own when the view is added.
        View view = mLayoutInflater.inflate(R.layout.item_slider, null);
        ImageView imageView = view.findViewById(R.id.imageTop);
        TextView title = view.findViewById(R.id.textTitleView);
        TextView description = view.findViewById(R.id.textContentView);

        imageView.setImageResource(list.get(position).getImageRes());
        title.setText(list.get(position).getText());
        description.setText(list.get(position).getContent());

        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(final ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
