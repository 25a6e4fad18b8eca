package com.brisarel.appstream.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.RefreshBinding;

public class RefreshFragment extends BaseFragment {

    /**
     * Public so the host can reach refreshLayout. It is null until onCreateView runs.
     */
    public RefreshBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RefreshBinding.inflate(inflater, container, false);
        // The refresh header holder is set each time the view is created.
        binding.refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        return binding.getRoot();
    }
}
