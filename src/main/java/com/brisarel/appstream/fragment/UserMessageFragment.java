/*
 * Lists the user's messages with pull-to-refresh and paging. Refresh requests start from id 0, and
 * load-more requests pass the id of the last listed item. showUserMessages replaces the list on
 * refresh and appends on load-more. The refresh layout and list view come from RefreshFragment's
 * binding, and onFragmentReady starts the first refresh once the delegate is in place.
 */
package com.brisarel.appstream.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brisarel.appstream.adapter.SystemMessageAdapter;
import com.brisarel.appstream.view.UserMessageView;
import com.brisarel.appstream.presenter.MessagePresenter;
import com.brisarel.appstream.pojo.resp.UserMessageResp;

import java.util.List;

public class UserMessageFragment extends RefreshFragment implements UserMessageView {
    private MessagePresenter presenter;
    private SystemMessageAdapter adapter;

    @Override
    public void showUserMessages(UserMessageResp resp, boolean isRefresh) {
        // A non-zero response code ends both indicators and keeps the current messages.
        if (resp.getCode() != 0) {
            binding.bgarl.endLoadingMore();
            binding.bgarl.endRefreshing();
            return;
        }

        // The adapter is created from the first successful page, whatever isRefresh says, and only
        // the refresh indicator is then ended.
        if (adapter == null) {
            adapter = new SystemMessageAdapter(getContext(), resp.getData().getSysMsg());
            binding.lv.setAdapter(adapter);
        } else {
            List<UserMessageResp.DataBean.SysMsgBean> list = resp.getData().getSysMsg();
            // Appends a load-more page and returns after ending the load-more indicator; refresh
            // pages replace the whole list.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        presenter = new MessagePresenter(getBaseActivity(), this);

        // Must be set before onFragmentReady runs, because beginRefreshing calls back into this
        // delegate.
        binding.bgarl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.loadMessages(0L);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Without an adapter nothing is requested and false is returned to the layout.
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
    public void onFragmentReady() {
        super.onFragmentReady();
        // Starting a refresh goes through the delegate, which loads messages from id 0.
        binding.bgarl.beginRefreshing();
    }
}
