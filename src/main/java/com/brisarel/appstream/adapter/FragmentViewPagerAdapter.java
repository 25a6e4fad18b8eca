/*
 * Feeds a fragment list to a ViewPager through the state-saving pager adapter: setAlf swaps in a
 * list and notifies the pager, getCount reports zero until a list is set, and getItem returns the
 * fragment at a position.
 */
package com.brisarel.appstream.adapter;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * fragment vp
 */
public class FragmentViewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragmentList;


    public FragmentViewPagerAdapter(FragmentManager fm) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed;
        // off-screen pages are held at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Stores the given list itself, not a copy, so later edits to it show up on the next
     * notifyDataSetChanged.
     */
    public void setAlf(ArrayList<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }


    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Any exception from restoring the saved page state is discarded, and pages are then built
        // anew through getItem.
        try {
            super.restoreState(state, loader);
        } catch (Exception ignored) {

        }
    }

    // Always recreate pages so that notifyDataSetChanged refreshes them
    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
