/*
 * Pages through a fixed list of views that are already built, in a ViewPager. instantiateItem adds
 * the view for a position to the container and returns that view as the page key, and destroyItem
 * removes it again. isViewFromObject matches a page to its key by identity.
 */
package com.brisarel.appstream.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
    private List<View> views;

    public ViewListPagerAdapter(ArrayList<View> views)
    {
        this.views = views;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));  //删除页卡
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) { //这个方法用来实例化页卡
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
