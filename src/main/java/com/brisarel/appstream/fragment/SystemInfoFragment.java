/*
 * Shows a pull-to-refresh, load-more list of system messages and serves as the presenter's
 * callback. onCreateView builds the presenter and wires the refresh layout's refresh and load-more
 * gestures to presenter requests. It then starts a refresh through onFragmentReady. Each response
 * arrives in onGetSystemInform, which creates, replaces or extends the list adapter and stops the
 * matching spinner. The adapter field outlives the view, so a rebuilt view reattaches the existing
 * list before any new request.
 */
package com.brisarel.appstream.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brisarel.appstream.adapter.LVASystemInform;
import com.brisarel.appstream.module.MSystemInform;
import com.brisarel.appstream.pojo.resp.SystemInformResp;
import com.brisarel.appstream.presenter.PSystemInform;

public class SystemInfoFragment extends ListViewFragment implements MSystemInform {

    private PSystemInform pSystemInform;
    /**
     * Null until the first successful response; after that, whether it is null decides if a later
     * response builds the list or updates it.
     */
    private LVASystemInform lvaSystemInform;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        pSystemInform = new PSystemInform(getBaseActivity(), this);
        if (lvaSystemInform != null) {
            binding.lv.setAdapter(lvaSystemInform);
        }

        binding.bgarl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // A refresh always requests with 0, whereas load-more passes the id of the current
                // last row.
                pSystemInform.getSystemInform(0);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                if (lvaSystemInform != null) {
                    // The last row's id is the request argument, so the next batch is asked for
                    // after it; with no adapter yet, returning false tells the layout that no load
                    // is under way.
                    pSystemInform.getSystemInform(lvaSystemInform.getItemId(lvaSystemInform.getCount() - 1));
                    return true;
                }
                return false;
            }
        });

        // This runs only after the delegate is set, so the beginRefreshing call in onFragmentReady
        // reaches the refresh handler above.
        onFragmentReady();
        return v;
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        binding.bgarl.beginRefreshing();
    }

    @Override
    public void onGetSystemInform(SystemInformResp systemInformResp, boolean isRefresh) {
        // A non-zero code stops both spinners because this method cannot tell which request
        // failed; the list stays unchanged.
        if (systemInformResp.getCode() != 0) {
            binding.bgarl.endLoadingMore();
            binding.bgarl.endRefreshing();
            return;
        }

        // The first successful response builds the adapter whatever isRefresh says, and only the
        // refresh spinner is stopped.
        if (lvaSystemInform == null) {
            lvaSystemInform = new LVASystemInform(getContext(), systemInformResp.getData().getSysMsg());
            binding.lv.setAdapter(lvaSystemInform);
            binding.bgarl.endRefreshing();
        } else {
            if (isRefresh) {
                lvaSystemInform.setSystemInformBean(systemInformResp.getData().getSysMsg());
                binding.bgarl.endRefreshing();
            } else {
                lvaSystemInform.addSystemInformBean(systemInformResp.getData().getSysMsg());
                binding.bgarl.endLoadingMore();
            }
        }
    }
}
