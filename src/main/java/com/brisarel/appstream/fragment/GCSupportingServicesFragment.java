/*
 * Runs a two-step purchase flow whose requests go through the presenter pvpn. A button click shows
 * loading and requests the user's info. onGetUserVPNInfo then opens a dialog where the user picks
 * mobiles. Its Next button stores the picked mobiles in selectedMobiles and requests bundles for
 * their IDs. onGetVPNBundle opens a second dialog that shows how many mobiles were picked and a
 * grid of priced bundles. It depends on that order, because the count label reads selectedMobiles,
 * which only the Next handler sets.
 */
package com.brisarel.appstream.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisarel.appstream.R;
import com.brisarel.appstream.adapter.GVAVPNLeaseBundle;
import com.brisarel.appstream.adapter.RVAGCSelectOrderMobile;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.FragmentGcSupportingServicesBinding;
import com.brisarel.appstream.module.MVPN;
import com.brisarel.appstream.pojo.resp.UserVPNInfoResp;
import com.brisarel.appstream.pojo.resp.VPNBundleResp;
import com.brisarel.appstream.presenter.PVPN;
import com.brisarel.appstream.utils.PaymentMethodUtils;

import java.util.List;

public class GCSupportingServicesFragment extends BaseFragment implements MVPN {

    /**
     * Created in onCreateView with this fragment as its callback; the results of its two requests
     * come back through onGetUserVPNInfo and onGetVPNBundle.
     */
    private PVPN pvpn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentGcSupportingServicesBinding binding = FragmentGcSupportingServicesBinding.inflate(inflater, container, false);
        pvpn = new PVPN(getBaseActivity(), this);
        binding.btBuyWujiVPN.setOnClickListener(view -> buyWujiVPN());
        return binding.getRoot();
    }

    /**
     * The loading window stays up until onGetUserVPNInfo hides it.
     */
    public void buyWujiVPN() {
        showLoading(null);
        pvpn.getUserVPNInfo();
    }

    @Override
    public void onGetUserVPNInfo(UserVPNInfoResp body) {
        hideLoadingWindow();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = View.inflate(getContext(), R.layout.dialog_gc_select_order_mobile, null);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        // Both tv_exit and bt_cancel only close the dialog; no request is sent.
        view.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


        RecyclerView rvList = view.findViewById(R.id.rv_list);
        // The adapter is built from the response's MVinfo list and holds the per-row selection
        // state that Next reads back.
        RVAGCSelectOrderMobile rvagcSelectOrderMobile = new RVAGCSelectOrderMobile(body.getData().getMVinfo());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(rvagcSelectOrderMobile);

        CheckBox cb_selectAll = view.findViewById(R.id.cb_selectAll);
        cb_selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked is read after the click has toggled the box, so ticking it selects
                // every row and unticking it clears every row.
                rvagcSelectOrderMobile.selectAll(cb_selectAll.isChecked());
            }
        });

        view.findViewById(R.id.bt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the selection is checked, so an empty selection leaves
                // only a toast and the user must start again from the buy button.
                alertDialog.dismiss();
                showLoading(null);
                // Kept in a field because onGetVPNBundle later reads its size for the count label;
                // the request itself sends only the selected IDs.
                selectedMobiles = rvagcSelectOrderMobile.getSelectedMobiles();
                if (selectedMobiles.size() == 0) {
                    hideLoadingWindow();
                    toast(getString(R.string.pleaseSelectAtLeastOneMobile));
                } else {
                    pvpn.getVPNBundle(rvagcSelectOrderMobile.getSelectedMobilesID());
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Null until the first Next click with a selection; onGetVPNBundle reads it for the
     * selected-count text.
     */
    private List<UserVPNInfoResp.DataBean.MVinfoBean> selectedMobiles;

    /**
     * 获取VPN可购买线路
     */
    @Override
    public void onGetVPNBundle(VPNBundleResp body) {
        hideLoadingWindow();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = View.inflate(getContext(), R.layout.dialog_gc_ip_proxy_order, null);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.tv_selectCount)).setText(getString(R.string.selectedMobilesCount) + selectedMobiles.size() + getString(R.string.piece));

        GridView gridView = view.findViewById(R.id.gv_lease);
        // The adapter gets the whole response and tracks which price cell is selected.
        GVAVPNLeaseBundle gvavpnLeaseBundle = new GVAVPNLeaseBundle(body, getContext());
        Button bt_pay = view.findViewById(R.id.bt_pay);
        // 选择线路(价格)
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same position indexes the adapter and body.getData(); for example, tapping
                // the third cell marks it and shows the third bundle's total on the pay button.
                gvavpnLeaseBundle.setSelectedPricePosition(position);
                bt_pay.setText(getString(R.string.confirmToPay) + body.getData().get(position).getTotal() + getString(R.string.yuan));
            }
        });

        /**
         * 支付
         */
        // 初始化价格
        Double total = body.getData().get(0).getTotal();
        // Before any tap, the label shows the first bundle's total, read with get(0), so the
        // response data must hold at least one bundle.
        bt_pay.setText(getString(R.string.confirmToPay) + total + getString(R.string.yuan));
        // Built with the dialog view and the initial total; the instance is not kept in a field.
        new PaymentMethodUtils(getBaseActivity(), view, total);
        // The adapter is attached after the click listener and the initial label are set.
        gridView.setAdapter(gvavpnLeaseBundle);
        alertDialog.show();
    }

}
