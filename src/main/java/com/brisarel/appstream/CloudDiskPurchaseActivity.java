/*
 * Lets the user buy or renew cloud disk space using a grid of capacity packages, a grid of lease
 * options priced for the chosen package, a payment type selector and a pay button. onReady reads
 * the cluster and disk ids, shows loading and asks CloudDiskPresenter for bundles.
 * showCloudDiskBundle then builds both grids and the PayTypeSelector. The activity stays
 * registered on EventBus from onCreate to onDestroy to receive WeChat pay results, and a success
 * result shows a message and closes the screen.
 */
package com.brisarel.appstream;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brisarel.appstream.adapter.CapacityRadioAdapter;
import com.brisarel.appstream.adapter.CloudDiskBundleAdapter;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.view.CloudDiskView;
import com.brisarel.appstream.databinding.ActivityCloudDiskPurchaseBinding;
import com.brisarel.appstream.pojo.resp.CloudDiskAddCapInfo;
import com.brisarel.appstream.pojo.resp.CloudDiskBundleResp;
import com.brisarel.appstream.pojo.resp.CloudDiskInfoResp;
import com.brisarel.appstream.presenter.CloudDiskPresenter;
import com.brisarel.appstream.utils.PayTypeSelector;
import com.brisarel.appstream.utils.TitleBarHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudDiskPurchaseActivity extends BaseActivity implements CloudDiskView {

    private ActivityCloudDiskPurchaseBinding binding;

    private CapacityRadioAdapter packageAdapter;
    private CloudDiskBundleAdapter payTypeAdapter;

    private PayTypeSelector payHelper;

    /**
     * Both default to 0 when their extras are missing, and a non-zero cdiskId selects the renewal
     * request on pay.
     */
    private Long clusterId, cdiskId;

    private CloudDiskPresenter presenter;

    @Override
    public void onReady() {
        super.onReady();
        clusterId = getIntent().getLongExtra("clusterid", 0);
        cdiskId = getIntent().getLongExtra("cdiskId", 0);
        showLoading(null);
        presenter.queryDiskBundles(clusterId);
    }

    @Override
    public void showCloudDiskInfo(CloudDiskInfoResp info) {
    }

    @Override
    public void showCloudDiskEmpty() {
    }

    @Override
    public void showCloudDiskBundle(CloudDiskBundleResp resp) {
        // Must be built before the lease grid, because the lease adapter is seeded with the
        // selected package's prices.
        packageAdapter = new CapacityRadioAdapter(getContext(), resp);
        binding.gvSpace.setAdapter(packageAdapter);
        binding.gvSpace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Changing the package replaces the lease options with that package's prices and
                // re-runs initPresenter on the payment selector.
                packageAdapter.setSelectedIndex(position);
                if (payTypeAdapter != null)
                    payTypeAdapter.setPriceList(packageAdapter.getSelectedPrices());
                if (payHelper != null)
                    payHelper.initPresenter();
            }
        });
        payTypeAdapter = new CloudDiskBundleAdapter(getContext(), packageAdapter.getSelectedPrices());
        binding.gvLease.setAdapter(payTypeAdapter);
        binding.gvLease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                payTypeAdapter.setSelectedIndex(position);
                if (payHelper != null)
                    payHelper.initPresenter();
            }
        });
        // Built last because it reads the price of the currently selected lease option. Until this
        // point payHelper is null, so the pay button returns without doing anything.
        payHelper = new PayTypeSelector(this, findViewById(R.id.ll_payment),
                payTypeAdapter.getSelectedItem().getPrice());
        dismissLoading();
    }

    @Override
    public void showCapacityOptions(List<CloudDiskAddCapInfo.DataBean> data) {
    }

    @Override
    public void onCloudDiskDeleted(Long id) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCloudDiskPurchaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        TitleBarHelper.setTitleBar(this, getString(R.string.cloudDisk));
        presenter = new CloudDiskPresenter(this);
        EventBus.getDefault().register(this);
        // Renewal hides llChooseSpace and gvSpace, where gvSpace is the package list filled in
        // showCloudDiskBundle.
        if (getIntent().getBooleanExtra("flagRenew", false)) {
            binding.llChooseSpace.setVisibility(View.GONE);
            binding.gvSpace.setVisibility(View.GONE);
        }
        binding.tvShowProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RedTitlebarWebActivity.class);
                intent.putExtra("url", ServerUrls.serverProtocolUrl);
                startActivity(intent);
            }
        });
        binding.btPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payHelper == null)
                    return;
                showLoading(null);
                // A purchase sends the cluster id with a disk id of 0, and a renewal sends the
                // disk id with a cluster id of 0. Example: opened from the files screen with
                // cdiskId 42, the request carries 42 and 0L.
                if (cdiskId == 0)
                    presenter.purchaseDisk(payHelper.getSelectedPayType(), 0L,
                            payTypeAdapter.getSelectedItem().getPid(), clusterId);
                else presenter.purchaseDisk(payHelper.getSelectedPayType(), cdiskId,
                        payTypeAdapter.getSelectedItem().getPid(), 0L);
            }
        });
        onReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-initialised each time the activity resumes, but only once the bundles have loaded and
        // created payHelper.
        if (payHelper != null)
            payHelper.initPresenter();
    }

    @Override
    public void hideCloudDiskLoading() {
    }

    @Override
    public void showCloudDiskLoading() {
        // Reached from onWXPayEvent on success, and it shows the success message and then finishes
        // the activity.
        showMessage(getString(R.string.paymentSuccessful));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayEvent(BaseResp resp) {
        // Delivered on the main thread. An errCode of 0 counts as success, while any other code
        // only shows a failure message and leaves the screen open.
        if (resp.errCode != 0)
            showMessage(getString(R.string.paymentFailed));
        else showCloudDiskLoading();
    }
}
