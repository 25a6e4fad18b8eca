/*
 * Shows system messages in a pull-to-refresh list with paging. A refresh asks the loader for
 * messages from id 0, and load-more passes the id of the last item shown. showSystemInform then
 * replaces or appends the page depending on isRefresh and ends the matching indicator. The layout
 * and list come from RefreshFragment's binding, and onFragmentReady triggers the first refresh.
 */
package com.brisarel.appstream.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brisarel.appstream.adapter.SystemInfoAdapter;
import com.brisarel.appstream.view.SystemInformView;
import com.brisarel.appstream.presenter.SystemInformLoader;
import com.brisarel.appstream.pojo.resp.SystemInformResp;

import java.util.List;

public class SystemMessageFragment extends RefreshFragment implements SystemInformView {
    private SystemInformLoader presenter;
    private SystemInfoAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        presenter = new SystemInformLoader(getBaseActivity(), this);

        // The delegate is set before onFragmentReady calls beginRefreshing, so the first refresh
        // reaches the loader.
        binding.bgarl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.loadMessages(0L);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Before the first page arrives there is no adapter, so no request is made and
                // false is returned to the layout.
                if (adapter != null) {
                    presenter.loadMessages(adapter.getItemId(adapter.getCount() - 1));
                }
                return adapter != null;
            }
        });

        onFragmentReady();
        return view;
    }

    @Override
    public void showSystemInform(SystemInformResp resp, boolean isRefresh) {
        // A non-zero code stops both indicators and leaves the list unchanged.
        if (resp.getCode() != 0) {
            binding.bgarl.endLoadingMore();
            binding.bgarl.endRefreshing();
            return;
        }

        // The first successful page creates the adapter even for a load-more and then ends only
        // the refresh indicator.
        if (adapter == null) {
            adapter = new SystemInfoAdapter(getContext(), resp.getData().getSysMsg());
            binding.lv.setAdapter(adapter);
        } else {
            List<SystemInformResp.DataBean.SysMsgBean> list = resp.getData().getSysMsg();
            // A load-more page is appended and ends the load-more indicator; a refresh replaces
            // all messages.
            if (!isRefresh) {
                adapter.addMessages(list);
                binding.bgarl.endLoadingMore();
                return;
            }
            adapter.setMessages(list);
        }

        binding.bgarl.endRefreshing();
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        binding.bgarl.beginRefreshing();
    }
}
