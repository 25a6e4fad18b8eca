/*
 * Pages through a fixed list of prebuilt views. Each page is added to the container when it is
 * shown and removed when it is released. The View itself serves as the page key.
 */
package com.brisarel.appstream.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom Adapter for ViewPager switching different views
 */
public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Holds the list passed to the constructor, not a copy of it.
     */
    private List<View> al_view;

    public ViewPagerAdapter(ArrayList<View> al_view) {
        this.al_view = al_view;
    }

    @Override
    public int getCount() {
        return al_view.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The returned view is the page key, and isViewFromObject matches it by reference.
        container.addView(al_view.get(position));
        return al_view.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
        // The page is found again by position in the list, not through the object argument.
        container.removeView(al_view.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
