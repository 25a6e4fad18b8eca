/*
 * Sells a module bundle for a chosen set of mobiles: the user picks mobiles from a searchable
 * grouped list, a bundle from a grid and a payment type, then pays. onCreateView creates both
 * presenters, registers for EventBus events and calls onFragmentReady, which shows loading and
 * starts the group query and the bundle query. Their callbacks, showGroupData and
 * showModuleBundles, build the mobile and bundle adapters. The pay button reads both adapters and
 * the pay-type selector, and the payment outcome returns as a BaseResp event on the main thread.
 */
package com.brisarel.appstream.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.brisarel.appstream.R;
import com.brisarel.appstream.WebActivity;
import com.brisarel.appstream.adapter.MobileSelectAdapter;
import com.brisarel.appstream.adapter.ModuleBundleAdapter;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.view.GroupListView;
import com.brisarel.appstream.view.ModuleBundleView;
import com.brisarel.appstream.databinding.FragmentStandardIpProxyBinding;
import com.brisarel.appstream.presenter.GroupPresenter;
import com.brisarel.appstream.presenter.PaymentPresenter;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.ModuleBundleQueryResp;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;
import com.brisarel.appstream.utils.PayTypeSelector;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StandardIpProxyFragment extends BaseFragment implements GroupListView, ModuleBundleView {
    private FragmentStandardIpProxyBinding binding;
    private GroupPresenter groupPresenter;
    private PaymentPresenter paymentPresenter;
    private MobileSelectAdapter mobileAdapter;
    private ModuleBundleAdapter bundleAdapter;
    private PayTypeSelector payTypeSelector;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent and then bound, and this root is the view the
        // fragment returns.
        View root = View.inflate(getContext(), R.layout.fragment_standard_ip_proxy, null);
        binding = FragmentStandardIpProxyBinding.bind(root);
        groupPresenter = new GroupPresenter(getContext(), this);
        paymentPresenter = new PaymentPresenter(getContext(), this);

        // Shows a count of zero until group data arrives and the selection listener takes over.
        binding.tvMobileCount.setText(getStringSafe(R.string.selectedMobilesPrefix) + "0" + getStringSafe(R.string.selectedMobilesSuffix));

        binding.tvShowProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", ServerUrls.serverProtocolUrl);
                startActivity(intent);
            }
        });

        // Payment results arrive through onWXRespEvent. This registration must stay paired with
        // the unregister in onDestroy, or a destroyed fragment keeps receiving events.
        EventBus.getDefault().register(this);

        onFragmentReady();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showGroupData(List<UserGCGroupResp.DataBean.GdataBean> groups) {
        // The presenter converts the raw groups, and each selection change rewrites the label as
        // prefix, count and suffix.
        mobileAdapter = new MobileSelectAdapter(getContext(), groupPresenter.buildGroupList(getContext(), groups), new MobileSelectAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(List<MobileBean> selectedMobiles) {
                binding.tvMobileCount.setText(getStringSafe(R.string.selectedMobilesPrefix) + selectedMobiles.size() + getStringSafe(R.string.selectedMobilesSuffix));
            }
        });
        binding.elvMobileList.setAdapter(mobileAdapter);

        // Nested scrolling is only available from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.elvMobileList.setNestedScrollingEnabled(true);
        }

        binding.elvMobileList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Toggles the tapped mobile, and returning true consumes the click.
                mobileAdapter.toggleMobile(groupPosition, childPosition);
                return true;
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters the mobile list on every edit using the full search text.
                mobileAdapter.filter(s.toString());
            }
        });

        binding.tvCancelSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobileAdapter.clearSelection();
            }
        });

        binding.tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobileAdapter.selectAll();
            }
        });
    }

    /**
     * With no groups the list gets no adapter, so mobileAdapter stays null.
     */
    @Override
    public void showGroupEmpty() {

    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // One loading indicator covers both queries, and only showModuleBundles hides it.
        showLoading(null);
        groupPresenter.loadGroups();
        paymentPresenter.queryModuleBundle(ServerUrls.defaultValue);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXRespEvent(BaseResp event) {
        // Any code other than ERR_OK counts as a failed payment; on success the fragment leaves
        // through the activity's back dispatcher.
        if (event.errCode != BaseResp.ErrCode.ERR_OK) {
            showMessage(getString(R.string.paymentFailed));
        } else {
            showMessage(getString(R.string.paymentSuccessful));
            getBaseActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void showModuleBundles(ModuleBundleQueryResp resp) {
        hideLoading();
        // The pay-type selector is seeded with the price of the first bundle in the response.
        payTypeSelector = new PayTypeSelector(getBaseActivity(), getView(), resp.getData().get(0).getPrice());
        bundleAdapter = new ModuleBundleAdapter(getContext(), resp);
        binding.gvLease.setAdapter(bundleAdapter);
        binding.gvLease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped bundle, which getSelectedId returns at payment time.
                bundleAdapter.setSelectedIndex(position);
            }
        });
        binding.btPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one mobile must be selected before any payment request is sent.
                if (mobileAdapter.getSelectedMobiles().size() == 0) {
                    showMessage(getStringSafe(R.string.pleaseSelectAtLeastOneMobile));
                    return;
                }

                showLoading(null);
                // Sends the selected bundle id, the selected mobile ids and the chosen pay type;
                // the result comes back through onWXRespEvent.
                paymentPresenter.buyModule(bundleAdapter.getSelectedId(), mobileAdapter.getSelectedIds(), payTypeSelector.getSelectedPayType());
            }
        });
    }
}
