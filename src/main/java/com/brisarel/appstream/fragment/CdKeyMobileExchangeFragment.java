/*
 * Redeems activation keys onto mobiles the user selects, and requires one key per selected mobile.
 * initViews creates the loader and requests the group list. showGroupList then builds a searchable
 * expandable list whose adapter holds the selection and drives the count label. submitCdKeys
 * checks the key text and the selection size, then confirms and sends the keys and mobile ids with
 * customization id 0. showCdKeyChange reports failed keys in a copyable dialog and posts a home
 * refresh event, and the customization callback does nothing in this screen.
 */
package com.brisarel.appstream.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.brisarel.appstream.R;
import com.brisarel.appstream.adapter.MobileSelectAdapter;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.view.GroupCustomizationView;
import com.brisarel.appstream.databinding.FragmentCdkeyRechangeBinding;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.presenter.CdKeyGroupLoader;
import com.brisarel.appstream.pojo.resp.CDKeyChangeResp;
import com.brisarel.appstream.pojo.resp.GetFunctionCustomizationResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;
import com.brisarel.appstream.utils.ClipboardHelper;
import com.brisarel.appstream.utils.DialogHelper;
import com.brisarel.appstream.view.ClearButtonWatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CdKeyMobileExchangeFragment extends BaseFragment implements GroupCustomizationView {

    private FragmentCdkeyRechangeBinding binding;
    /**
     * Null until showGroupList runs; submitCdKeys treats null the same as an empty selection.
     */
    private MobileSelectAdapter mobileAdapter;
    private CdKeyGroupLoader presenter;
    private ClipboardHelper clipboardHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        binding = FragmentCdkeyRechangeBinding.inflate(inflater);

        initViews();

        return binding.getRoot();
    }

    @Override
    public void showGroupList(List<UserGCGroupResp.DataBean.GdataBean> groups) {
        // The loader turns the raw groups into the adapter's group list, and each selection change
        // rewrites the label as prefix, count and suffix, so three selected mobiles show the
        // prefix, then "3", then the suffix.
        mobileAdapter = new MobileSelectAdapter(getContext(), presenter.buildGroups(getContext(), groups),
                new MobileSelectAdapter.SelectionListener() {
                    @Override
                    public void onSelectionChanged(List<MobileBean> selectedMobiles) {
                        binding.tvMobileCount.setText(getStringSafe(R.string.selectedMobilesPrefix) + selectedMobiles.size() + getStringSafe(R.string.selectedMobilesSuffix));
                    }
                });
        binding.elvMobileList.setAdapter(mobileAdapter);

        // setNestedScrollingEnabled exists only from Lollipop on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.elvMobileList.setNestedScrollingEnabled(true);
        }

        binding.elvMobileList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Toggles selection of the tapped child, and returning true marks the click as
                // handled.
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
                // The filter runs after every edit with the whole current search text.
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

    @Override
    public void showFunctionCustomization(GetFunctionCustomizationResp resp) {

    }

    @Override
    public void showCdKeyChange(CDKeyChangeResp resp) {
        showMessage(resp.getMsg());

        List<String> falseList = new ArrayList<>();
        // As in the grid screen, only per-key messages equal to the literal failure text are
        // collected.
        for (CDKeyChangeResp.DataBean item : resp.getData()) {
            if ("失败".equals(item.getMsg())) {
                falseList.add(item.getKeycode());
            }
        }

        if (falseList.size() > 0) {
            // Failed keys are joined one per line, which is also the text copied to the clipboard.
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

        // Posted after every response, including ones where no key failed.
        EventBus.getDefault().post(new RefreshHomeData(true));
    }

    private void initViews() {
        clipboardHelper = new ClipboardHelper();
        presenter = new CdKeyGroupLoader(this);
        // The group list requested here is delivered to showGroupList.
        presenter.loadGroups();

        // Each watcher pairs an input field with its own clear icon.
        new ClearButtonWatcher(binding.etCDKey, binding.ivCleanCDKey);
        new ClearButtonWatcher(binding.etSearch, binding.ivCleanSearch);

        binding.btConfirm.setOnClickListener(v -> submitCdKeys(v));
    }

    private void submitCdKeys(View v) {
        String cdkeys = binding.etCDKey.getText().toString();
        if (TextUtils.isEmpty(cdkeys)) {
            showToast(getString(R.string.pleaseInputCDKey));
            return;
        }

        // Empty lines are skipped, and any other line that is not exactly 12 characters aborts the
        // whole submission with a single toast.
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

        // Happens only when the input held nothing but line breaks.
        if (ckeyList.size() == 0) {
            showToast(getString(R.string.pleaseInputRightCDKey));
            return;
        }

        // A null adapter means the group list has not arrived yet.
        if (mobileAdapter == null) {
            showToast(getString(R.string.select_mobile));
            return;
        }
        List<MobileBean> mobiles = mobileAdapter.getSelectedMobiles();
        if (mobiles.size() == 0) {
            showToast(getString(R.string.select_mobile));
            return;
        }

        // The counts must match exactly: 2 keys with 3 selected mobiles is rejected, and both
        // arrays are later sent in their list order.
        if (mobiles.size() != ckeyList.size()) {
            showToast(getString(R.string.cd_equal_phone));
            return;
        }

        DialogHelper.createConfirmDialog(getContext(), getString(R.string.ruSureUWannaExchange), getString(R.string.confirm),
                getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] cdkeys = new String[ckeyList.size()];
                        ckeyList.toArray(cdkeys);

                        String[] selectedMobileIds = new String[mobiles.size()];
                        for (int i = 0; i < mobiles.size(); i++) {
                            // Each mobile id is converted to a string by concatenating it with an
                            // empty string.
                            selectedMobileIds[i] = mobiles.get(i).getMobileId() + "";
                        }

                        // The customization id is fixed at 0 here; mobile ids take its place in
                        // the request.
                        presenter.exchangeCdKey(binding.btConfirm, (long) 0, cdkeys, selectedMobileIds);
                        showLoading(null);
                    }
                }, null)
                .show();
    }

    /**
     * Copies the failed-key list shown in the dialog, then calls dismissLoading.
     */
    private void copyActivationCodes(StringBuilder sb, View v) {
        clipboardHelper.copyText(getBaseActivity(), sb.toString());
        showToast("激活码复制成功");
        dismissLoading();
    }

    /**
     * The close button of the failure dialog only calls dismissLoading.
     */
    private void dismissDialog(View v) {
        dismissLoading();
    }
}
