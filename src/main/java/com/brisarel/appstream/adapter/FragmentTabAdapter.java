/*
 * Pages through a list of fragments that is supplied after construction with setFragments. Each
 * call to setFragments redraws the pager, and because getItemPosition reports every page as gone,
 * all pages are rebuilt from the new list.
 */
package com.brisarel.appstream.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm) {
        // The 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // visible page reaches the resumed state.
        super(fm, 1);
    }

    @Override
    public int getCount() {
        // Before setFragments is called the pager shows no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always recreated
        return -2;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

        // Any exception while restoring saved page state is swallowed, so the pager carries on
        // without that state.
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {

        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

}
