/*
 * Hosts a plain list page: it inflates its layout and gives the bgarl pull-to-refresh layout the
 * library's normal refresh header. Callers reach the views through the public binding field, which
 * is null until onCreateView runs.
 */
package com.brisarel.appstream.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.FragmentListViewBinding;

public class ListViewFragment extends BaseFragment {

    public FragmentListViewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentListViewBinding.inflate(inflater, container, false);
        // 设置下拉刷新样式
        binding.bgarl.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        return binding.getRoot();
    }
}
