/*
 * Redeems activation keys typed one per line, optionally tied to a function customization picked
 * from a two-column grid. initViews creates the loader and asks it for customizations, and its
 * callback showFunctionCustomization installs the grid adapter that submitCdKeys later reads for
 * the selected id. Submission checks the keys, asks for confirmation and passes them to the
 * loader. The loader's answer arrives in showCdKeyChange, which lists failed keys in a copyable
 * dialog and posts a home refresh event. The group-list callback of the shared view interface does
 * nothing here.
 */
package com.brisarel.appstream.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brisarel.appstream.R;
import com.brisarel.appstream.adapter.FunctionSelectAdapter;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.view.GroupCustomizationView;
import com.brisarel.appstream.databinding.FragmentCdkeyNewBinding;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.presenter.CdKeyGroupLoader;
import com.brisarel.appstream.pojo.resp.CDKeyChangeResp;
import com.brisarel.appstream.pojo.resp.GetFunctionCustomizationResp;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;
import com.brisarel.appstream.utils.ClipboardHelper;
import com.brisarel.appstream.utils.DialogHelper;
import com.brisarel.appstream.view.ClearButtonWatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CdKeyExchangeFragment extends BaseFragment implements GroupCustomizationView {
    private FragmentCdkeyNewBinding binding;
    private CdKeyGroupLoader presenter;
    private ClipboardHelper clipboardHelper;
    /**
     * Stays null until showFunctionCustomization receives a non-empty list; submitCdKeys then
     * sends customization id 0.
     */
    private FunctionSelectAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // The binding must exist before initViews, which attaches watchers and listeners to its
        // views.
        binding = FragmentCdkeyNewBinding.inflate(inflater);

        initViews();

        return binding.getRoot();
    }

    @Override
    public void showGroupList(List<UserGCGroupResp.DataBean.GdataBean> resp) {

    }

    @Override
    public void showFunctionCustomization(GetFunctionCustomizationResp resp) {
        List<GetFunctionCustomizationResp.DataBean> groups = resp.getData();

        // On a null or empty list no grid adapter is installed, so the field keeps its previous
        // value, null on first load.
        if (groups == null || groups.size() == 0) {
            onEmptyResult();
            return;
        }

        adapter = new FunctionSelectAdapter(groups);
        binding.listSys.setAdapter(adapter);
        // canScrollVertically returns false, so the grid itself never scrolls vertically.
        GridLayoutManager _GridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.listSys.setLayoutManager(_GridLayoutManager);

    }

    @Override
    public void showCdKeyChange(CDKeyChangeResp resp) {
        showMessage(resp.getMsg());

        // A key counts as failed only when its per-key message equals the literal failure text;
        // any other message is treated as success.
        List<String> falseList = new ArrayList<>();
        for (CDKeyChangeResp.DataBean item : resp.getData()) {
            if ("失败".equals(item.getMsg())) {
                falseList.add(item.getKeycode());
            }
        }

        if (falseList.size() > 0) {
            // Each failed key is followed by a newline, so two failures K1 and K2 give the text
            // "K1\nK2\n" for both the dialog body and the clipboard.
            StringBuilder sb = new StringBuilder();
            for (String code : falseList) {
                sb.append(code);
                sb.append("\n");
            }

            DialogHelper.createTitledDialog(getBaseActivity(), "使用失败的激活码", sb.toString(),
                    "复制激活码", "关闭", v -> {
                        copyActivationCodes(sb, v);
                    }, v -> {
                        dismissDialog(v);
                    }).show();
        }

        // Posted after every response, whether or not any key failed.
        EventBus.getDefault().post(new RefreshHomeData(true));
    }

    private void initViews() {
        clipboardHelper = new ClipboardHelper();
        presenter = new CdKeyGroupLoader(this);
        // Results of this request come back through showFunctionCustomization on this fragment.
        presenter.loadCustomization();

        new ClearButtonWatcher(binding.etCDKey, binding.ivCleanPwd);

        binding.btConfirm.setOnClickListener(v -> submitCdKeys(v));
    }

    private void submitCdKeys(View v) {
        String cdkeys = binding.etCDKey.getText().toString();
        if (TextUtils.isEmpty(cdkeys)) {
            showToast(getString(R.string.pleaseInputCDKey));
            return;
        }

        // Blank lines are skipped, and any other line must be exactly 12 characters or the whole
        // submission stops with one toast; "ABCDEFGHIJKL\n\nABCDEFGHIJKL" yields two keys.
        String[] arr = cdkeys.split("\n");
        List<String> ckeyList = new ArrayList<>();

        for (String item : arr) {
            if (TextUtils.isEmpty(item)) { //跳过空行
                continue;
            }

            if (item.length() != 12) {
                showToast(getString(R.string.pleaseInputRightCDKey));
                return;
            }

            ckeyList.add(item);
        }

        // Reached only when every line was blank, for example an input of "\n\n".
        if (ckeyList.size() == 0) {
            showToast(getString(R.string.pleaseInputRightCDKey));
            return;
        }

        DialogHelper.createConfirmDialog(getContext(), getString(R.string.ruSureUWannaExchange), getString(R.string.confirm),
                getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] cdkeys = new String[ckeyList.size()];
                        ckeyList.toArray(cdkeys);

                        // Stays 0 when the grid adapter was never created.
                        Long selectedId = 0L;
                        if (adapter != null) {
                            selectedId = adapter.getSelectedItem().getId();
                        }

                        // The loading indicator is shown right after the request is issued; the
                        // response arrives in showCdKeyChange.
                        presenter.exchangeCdKey(binding.btConfirm, selectedId, cdkeys, null);
                        showLoading(null);
                    }
                }, null)
                .show();
    }

    /**
     * Puts the newline-joined failed keys on the clipboard, then calls dismissLoading.
     */
    private void copyActivationCodes(StringBuilder sb, View v) {
        clipboardHelper.copyText(getBaseActivity(), sb.toString());
        showToast("激活码复制成功");
        dismissLoading();
    }

    /**
     * Closing the failure dialog only calls dismissLoading.
     */
    private void dismissDialog(View v) {
        dismissLoading();
    }
}
