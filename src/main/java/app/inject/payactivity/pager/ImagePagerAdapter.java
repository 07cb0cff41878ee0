/*
 * Feeds a ViewPager with one page per drawable resource id: the page count follows the list size,
 * each page is inflated from a shared item layout with its image taken from the list, and the
 * inflated view itself serves as the page key.
 */
package app.inject.payactivity.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.valmera.app.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public Context context;
    public ArrayList<Integer> imageResIds;
    public LayoutInflater inflater;

    public ImagePagerAdapter(Context context, ArrayList<Integer> imageResIds) {
        this.context = context;
        this.imageResIds = imageResIds;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageResIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key object, which destroyItem also casts back to a View.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and added by hand below, so the container holds each
        // page view exactly once.
        View itemView = inflater.inflate(R.layout.layout_view_pager_item, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.image_view);
        imageView.setImageResource(imageResIds.get(position));

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view from the container and refreshes its drawable state.
        container.removeView((View) object);
        container.refreshDrawableState();
    }

}
