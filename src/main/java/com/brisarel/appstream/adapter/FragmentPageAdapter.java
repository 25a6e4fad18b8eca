/*
 * Feeds a fixed list of fragments to a ViewPager2. The page count is the list size, and
 * createFragment returns the fragment stored at that position rather than a new one.
 */
package com.brisarel.appstream.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentPageAdapter extends FragmentStateAdapter {
    private List<Fragment> fragments;

    public FragmentPageAdapter(FragmentActivity fm, List<Fragment> fgLists)
    {
        super(fm);
        this.fragments = fgLists;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }
}
