package com.brisarel.appstream;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.brisarel.appstream.adapter.ClusterSelectAdapter;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.view.ClusterView;
import com.brisarel.appstream.databinding.ChooseClusterBinding;
import com.brisarel.appstream.pojo.resp.ClusterQueryResp;
import com.brisarel.appstream.presenter.ClusterPresenter;
import com.brisarel.appstream.utils.TitleBarHelper;

import java.util.List;

public class ChooseClusterActivity extends BaseActivity implements ClusterView {

    private ChooseClusterBinding binding;
    private ClusterPresenter presenter;

    private ClusterSelectAdapter adapter;

    /**
     * Intent extras take a primitive array, so the Long list is unboxed into a long[]. A null
     * element would throw NullPointerException. clusterId is a Long, so it goes through the
     * Serializable overload, which getLongExtra still reads back.
     */
    private void startCloudDiskFiles(List<Long> availableMidList, Long clusterId) {
        Intent intent = new Intent(getContext(), CloudDiskFileActivity.class);
        long[] availables = new long[availableMidList.size()];
        for (int i = 0; i < availableMidList.size(); ++i) {
            availables[i] = availableMidList.get(i);
        }
        intent.putExtra("availableMidList", availables);
        intent.putExtra("clusterId", clusterId);
        startActivity(intent);
        hideLoading();
    }

    @Override
    public void onReady() {
        super.onReady();
        showLoading(null);
        presenter.loadClusters();
    }

    /**
     * Builds a new layout manager and adapter on every call.
     */
    @Override
    public void showClusterInfo(final ClusterQueryResp resp) {
        dismissLoading();
        binding.d.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClusterSelectAdapter(resp.getData().getClusterList());
        binding.d.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                // Only the bt_clickToEnter view opens the files. position indexes the same cluster
                // list the adapter was built from.
                if (view.getId() == R.id.bt_clickToEnter) {
                    ClusterQueryResp.DataBean.ClusterMsgBean item = resp.getData().getClusterList().get(position);
                    startCloudDiskFiles(item.getMidlist(), item.getClusterid());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChooseClusterBinding.d(getLayoutInflater());
        setContentView(binding.getRoot());
        TitleBarHelper.setTitleBar(this, getString(R.string.chooseCluster));
        presenter = new ClusterPresenter(this);
        binding.b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until the clusters have loaded and an item is selected.
                if (adapter != null && adapter.getSelectedItem() != null) {
                    ClusterQueryResp.DataBean.ClusterMsgBean item = adapter.getSelectedItem();
                    // block 0 goes to purchase under the lowercase key "clusterid", which is what
                    // CloudDiskPurchaseActivity reads. Any other value opens the files directly.
                    if (item.getBlock() == 0) {
                        Intent intent = new Intent(getContext(), CloudDiskPurchaseActivity.class);
                        intent.putExtra("clusterid", item.getClusterid());
                        startActivity(intent);
                        hideLoading();
                    } else
                        startCloudDiskFiles(adapter.getSelectedItem().getMidlist(),
                                adapter.getSelectedItem().getClusterid());
                }
            }
        });
        // Runs after presenter is set, since onReady uses it.
        onReady();
    }
}
