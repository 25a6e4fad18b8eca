/*
 * Lists the user's orders page by page in a pull-to-refresh list, or only recharge orders when
 * started with the "chargingOnly" extra set to true. A refresh, including the first load started
 * at the end of onCreate, goes through onReady, which asks the presenter for the first page of 10
 * starting at 0. Loading more asks for the next 10 after the adapter's last order id. The
 * presenter answers through the OrderListView callbacks, each of which stops the refresh or
 * load-more indicator. Tapping a row opens its details, and a RESULT_OK coming back from there
 * reloads the list from the start.
 */
package com.brisarel.appstream;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.brisarel.appstream.adapter.OrderAdapter;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.ActivityMyOrderBinding;
import com.brisarel.appstream.presenter.OrderPresenter;
import com.brisarel.appstream.view.OrderListView;
import com.brisarel.appstream.pojo.resp.QueryOrderResp;
import com.brisarel.appstream.utils.TitleBarHelper;

import java.util.List;

public class MyOrderActivity extends BaseActivity implements OrderListView {

    private ActivityMyOrderBinding binding;
    private OrderPresenter presenter;
    private OrderAdapter adapter;
    /**
     * Read once in onCreate from the intent; it decides which presenter query every load uses and
     * whether the title is changed.
     */
    private boolean chargingOnly;

    @Override
    public void onReady() {
        super.onReady();
        if (chargingOnly) {
            ((TextView) findViewById(R.id.tv_title)).setText(R.string.rechargeRecord);
            presenter.queryRechargeOrders(0, 10);
        } else {
            presenter.queryOrders(0, 10);
        }
    }

    @Override
    public void onEmptyResult() {
        super.onEmptyResult();
        // Both indicators are ended because an empty result may answer either a refresh or a
        // load-more.
        binding.refreshLayout.endLoadingMore();
        binding.refreshLayout.endRefreshing();
    }

    @Override
    public void showOrderMessages(List<QueryOrderResp.DataBean.OrdermsgBean> ordermsg, boolean isRefresh) {

        if (isRefresh) {
            binding.refreshLayout.endRefreshing();
        } else {
            binding.refreshLayout.endLoadingMore();
        }

        // The first batch creates the adapter; every later batch is handed to updateOrders
        // together with isRefresh.
        if (adapter == null) {
            adapter = new OrderAdapter(getContext(), ordermsg);
            binding.listView.setAdapter(adapter);
        } else {
            adapter.updateOrders(ordermsg, isRefresh);
        }
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // An error message can end either kind of request, so both indicators are stopped.
        binding.refreshLayout.endRefreshing();
        binding.refreshLayout.endLoadingMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when opening order details below, so only a successful
        // return from there reloads the first page.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            onReady();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TitleBarHelper.setTitleBar(this, getString(R.string.myOrders));

        presenter = new OrderPresenter(this);

        // Must be read before beginRefreshing at the end of onCreate, since the first load already
        // branches on it.
        chargingOnly = getIntent().getBooleanExtra("chargingOnly", false);

        binding.refreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                onReady();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (chargingOnly) {
                    // The last shown order id serves as the cursor, so each page continues after
                    // the previous one.
                    presenter.queryRechargeOrders(adapter.getLastOrderId(), 10);
                } else {
                    presenter.queryOrders(adapter.getLastOrderId(), 10);
                }
                return true;
            }
        });
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QueryOrderResp.DataBean.OrdermsgBean order = (QueryOrderResp.DataBean.OrdermsgBean) adapter.getItem(position);

                Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
                intent.putExtra("orderid", order.getOid());
                startActivityForResult(intent, 1);
            }
        });

        binding.refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        // Starts the refresh animation, which through the delegate above calls onReady for the
        // first page.
        binding.refreshLayout.beginRefreshing();
    }
}
