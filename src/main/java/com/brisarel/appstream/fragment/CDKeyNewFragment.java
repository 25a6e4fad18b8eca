/*
 * Redeems one or more CD keys against a mobile function that the user picks from a grid. init
 * creates a PCDKey presenter with this fragment as its MCDKey callback and requests the function
 * list. onGetMobileFunctions fills a two-column grid whose selected item supplies the function ID.
 * The confirm button checks the typed keys, asks for confirmation and calls exchange. onExchanged
 * lists the keys that failed in a dialog that offers to copy them, and always posts a home refresh
 * event. The group and query callbacks do nothing here.
 */
package com.brisarel.appstream.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brisarel.appstream.R;
import com.brisarel.appstream.adapter.RVASelection;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.FragmentCdkeyNewBinding;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.module.MCDKey;
import com.brisarel.appstream.pojo.resp.CDKeyChangeResp;
import com.brisarel.appstream.pojo.resp.CDKeyQueryResp;
import com.brisarel.appstream.pojo.resp.GetFunctionCustomizationResp;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;
import com.brisarel.appstream.presenter.PCDKey;
import com.brisarel.appstream.utils.ClipboardUtils;
import com.brisarel.appstream.utils.DialogUtils;
import com.brisarel.appstream.view.MyTextWatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CDKeyNewFragment extends BaseFragment implements MCDKey {

    /**
     * Set in onCreateView and read by the click listeners and the presenter callbacks, so those
     * must not run before onCreateView.
     */
    private FragmentCdkeyNewBinding binding;
    /**
     * Stays null until a non-empty function list arrives. Until then a confirmed exchange sends
     * function ID 0.
     */
    private RVASelection rvaSelection;
    private ClipboardUtils clipboardUtils;
    private PCDKey pcdKey;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCdkeyNewBinding.inflate(inflater);
        init();
        return binding.getRoot();
    }

    private void init() {
        clipboardUtils = new ClipboardUtils();
        pcdKey = new PCDKey(this);
        pcdKey.getMobileFunctions();

        // Pairs the key input with its clear icon.
        new MyTextWatcher(binding.etCDKey, binding.ivCleanPwd);

        binding.btConfirm.setOnClickListener((View v) -> {
            String key = binding.etCDKey.getText().toString();
            if (TextUtils.isEmpty(key)) {
                toast(getString(R.string.pleaseInputCDKey));
                return;
            }
            // One key per line, and blank lines are skipped. For example,
            // "ABCDEFGHIJKL\n\nMNOPQRSTUVWX" gives two keys. A single non-empty line that is not
            // exactly 12 characters aborts the whole submission.
            String[] splitKey = key.split("\n");
            List<String> datas = new ArrayList<>();
            for (String s : splitKey) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() != 12) {
                        toast(getString(R.string.pleaseInputRightCDKey));
                        return;
                    } else {
                        datas.add(s);
                    }
                }
            }

            // Catches input made only of line breaks, which passes the isEmpty check above but
            // yields no keys.
            if (datas.size() == 0) {
                toast(getString(R.string.pleaseInputRightCDKey));
                return;
            }
            Dialog dialog = DialogUtils.createSelectDialog(getContext(),
                    getString(R.string.ruSureUWannaExchange), getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keys go to the presenter as an array, and null is passed where the mobile ID
                    // list would go.
                    String[] cdkeys = new String[datas.size()];
                    datas.toArray(cdkeys);
                    Long mobileFunctionId = 0L;
                    if (rvaSelection != null) {
                        mobileFunctionId = rvaSelection.getSelectedItem().getId();
                    }
                    pcdKey.exchange(binding.btConfirm, mobileFunctionId, cdkeys, null);
                    showLoading(null);
                }
            }, null);
            dialog.show();
        });
    }

    @Override
    public void onGetUserGCGroup(List<UserGCGroupResp.DataBean.GdataBean> modulelist) {

    }

    @Override
    public void onQueriedCDKey(CDKeyQueryResp cdKeyQueryResp) {

    }

    @Override
    public void onExchanged(CDKeyChangeResp cdKeyChangeResp) {
        toastMSG(cdKeyChangeResp.getMsg());
        List<String> sDatas = new ArrayList<>();
        // Collects the key codes whose per-key message equals the fixed failure marker string; the
        // remaining keys are not listed.
        for (CDKeyChangeResp.DataBean dataBean : cdKeyChangeResp.getData()) {
            if ("失败".equals(dataBean.getMsg())) {
                sDatas.add(dataBean.getKeycode());
            }
        }
        if (sDatas.size() > 0) {
            // Each failed code is followed by a line break. For example, two failures give
            // "K1\nK2\n", which is both the dialog body and the exact text copied.
            StringBuilder sb = new StringBuilder();
            for (String sData : sDatas) {
                sb.append(sData);
                sb.append("\n");
            }
            Dialog dialog = DialogUtils.createSelectDialog(getBaseActivity(),
                    "使用失败的激活码", sb.toString(), "复制激活码", "关闭", (View v) -> {
                        clipboardUtils.copy(getBaseActivity(), sb.toString());
                        toast("激活码复制成功");
                        // Both dialog buttons finish the host activity. When there are no
                        // failures, no dialog is shown and the activity stays open.
                        finishActivity();
                    }, (View v) -> {
                        finishActivity();
                    });
            dialog.show();
        }
        // Posted whether or not any key failed, so home data is refreshed after every exchange
        // response.
        EventBus.getDefault().post(new RefreshHomeData(true));
    }

    @Override
    public void onGetMobileFunctions(GetFunctionCustomizationResp getFunctionCustomizationResp) {
        List<GetFunctionCustomizationResp.DataBean> vAdapterSysDatas = getFunctionCustomizationResp.getData();
        // A missing or empty function list is handled as a network failure, and rvaSelection stays
        // null.
        if (vAdapterSysDatas == null || vAdapterSysDatas.size() == 0) {
            onNetCrashed();
            return;
        }
        rvaSelection = new RVASelection(vAdapterSysDatas);
        binding.listSys.setAdapter(rvaSelection);
        // Two columns with vertical scrolling turned off, so the grid does not scroll on its own.
        binding.listSys.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }
}
