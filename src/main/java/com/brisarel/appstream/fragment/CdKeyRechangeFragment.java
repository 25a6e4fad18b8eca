/*
 * Redeems CD keys onto specific mobiles, sending one key for each selected mobile. init requests
 * the user's groups. onGetUserGCGroup then builds an expandable mobile list from the presenter's
 * generateList and wires child clicks to selection, the search box to filtering, and the
 * select-none and select-all labels. Each change to the selection rewrites the count label. The
 * confirm button checks the keys and the selection and sends keys and mobile IDs as two arrays.
 * onExchanged reports failed keys in a copy dialog and always posts a home refresh event. The
 * function list and query callbacks do nothing here.
 */
package com.brisarel.appstream.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.brisarel.appstream.R;
import com.brisarel.appstream.adapter.ELAMobileList;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.FragmentCdkeyRechangeBinding;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.module.MCDKey;
import com.brisarel.appstream.pojo.resp.CDKeyChangeResp;
import com.brisarel.appstream.pojo.resp.CDKeyQueryResp;
import com.brisarel.appstream.pojo.resp.GetFunctionCustomizationResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;
import com.brisarel.appstream.presenter.PCDKey;
import com.brisarel.appstream.utils.ClipboardUtils;
import com.brisarel.appstream.utils.DialogUtils;
import com.brisarel.appstream.view.MyTextWatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CdKeyRechangeFragment extends BaseFragment implements MCDKey {

    private FragmentCdkeyRechangeBinding binding;
    /**
     * Null until the group list arrives. A confirm before then is rejected with the select-mobile
     * toast.
     */
    private ELAMobileList elaMobileList;
    private ClipboardUtils clipboardUtils;
    private PCDKey pcdKey;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCdkeyRechangeBinding.inflate(inflater);
        init();
        return binding.getRoot();
    }

    private void init() {
        clipboardUtils = new ClipboardUtils();
        pcdKey = new PCDKey(this);
        pcdKey.getGCGroup();

        // Each input gets its own clear icon.
        new MyTextWatcher(binding.etCDKey, binding.ivCleanCDKey);
        new MyTextWatcher(binding.etSearch, binding.ivCleanSearch);

        binding.btConfirm.setOnClickListener((View v) -> {
            String key = binding.etCDKey.getText().toString();
            if (TextUtils.isEmpty(key)) {
                toast(getString(R.string.pleaseInputCDKey));
                return;
            }
            // Key parsing works line by line: blank lines are skipped and any other line must be
            // exactly 12 characters. For example, three valid lines require exactly three selected
            // mobiles further down.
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

            if (datas.size() == 0) {
                toast(getString(R.string.pleaseInputRightCDKey));
                return;
            }

            if (elaMobileList == null) {
                toast(getString(R.string.select_mobile));
                return;
            }

            // The selection is read when confirm is pressed. The confirmation dialog then uses
            // this snapshot, not the selection at the time of the tap.
            List<MobileBean> selectedMobiles = elaMobileList.getSelectedMobileBean();

            if(selectedMobiles.size()==0){
                toast(getString(R.string.select_mobile));
                return;
            }

            // Keys and mobiles must match in count, so the two arrays sent to exchange always have
            // the same length.
            if(selectedMobiles.size()!=datas.size()){
                toast(getString(R.string.cd_equal_phone));
                return;
            }

            Dialog dialog = DialogUtils.createSelectDialog(getContext(),
                    getString(R.string.ruSureUWannaExchange), getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] cdkeys = new String[datas.size()];
                    datas.toArray(cdkeys);
                    String[] mobileIds=new String[selectedMobiles.size()];
                    for(int i=0;i<selectedMobiles.size();i++){
                        // String concatenation turns each Long mobile ID into text; a null ID
                        // would become the text "null".
                        mobileIds[i]=""+selectedMobiles.get(i).getMobileId();
                    }

                    // Unlike the function-based redemption, the function ID is always 0 here and
                    // the mobiles are named explicitly.
                    Long mobileFunctionId = 0L;
                    pcdKey.exchange(binding.btConfirm, mobileFunctionId, cdkeys, mobileIds);
                    showLoading(null);
                }
            }, null);
            dialog.show();
        });
    }

    @Override
    public void onGetUserGCGroup(List<UserGCGroupResp.DataBean.GdataBean> modulelist) {
        // Builds a new adapter each time this callback runs, and the listeners below are
        // registered again on the same views.
        elaMobileList = new ELAMobileList(getContext(), pcdKey.generateList(getContext(), modulelist),
                new ELAMobileList.ISelectMobileChanged() {
                    @Override
                    public void onChanged(List<MobileBean> selectedMobileBean) {
                        // For example, selecting five mobiles shows the prefix string, then 5,
                        // then the suffix string.
                        binding.tvMobileCount.setText(getStringSafe(R.string.selectedMobilesPrefix) + selectedMobileBean.size() + getStringSafe(R.string.selectedMobilesSuffix));
                    }
                });
        binding.elvMobileList.setAdapter(elaMobileList);
        binding.elvMobileList.setNestedScrollingEnabled(true);
        binding.elvMobileList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                elaMobileList.selectMobile(groupPosition, childPosition);
                // Returning true marks the click as handled, so the list performs no default
                // child-click handling.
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
                // Filters on every edit using the full current text of the search box.
                elaMobileList.search(s.toString());
            }
        });
        binding.tvCancelSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the whole selection; the count label is updated through the change
                // callback if the adapter reports the change.
                elaMobileList.selectNone();
            }
        });
        binding.tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                elaMobileList.setAll();
            }
        });
    }

    @Override
    public void onQueriedCDKey(CDKeyQueryResp cdKeyQueryResp) {
    }

    @Override
    public void onExchanged(CDKeyChangeResp cdKeyChangeResp) {
        toastMSG(cdKeyChangeResp.getMsg());
        List<String> sDatas = new ArrayList<>();
        for (CDKeyChangeResp.DataBean dataBean : cdKeyChangeResp.getData()) {
            // Keeps only the key codes whose per-key message equals the fixed failure marker
            // string.
            if ("失败".equals(dataBean.getMsg())) {
                sDatas.add(dataBean.getKeycode());
            }
        }
        if (sDatas.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String sData : sDatas) {
                sb.append(sData);
                sb.append("\n");
            }
            Dialog dialog = DialogUtils.createSelectDialog(getBaseActivity(),
                    "使用失败的激活码", sb.toString(), "复制激活码", "关闭", (View v) -> {
                clipboardUtils.copy(getBaseActivity(), sb.toString());
                toast("激活码复制成功");
                // Both buttons finish the host activity. With no failures, no dialog is shown.
                finishActivity();
            }, (View v) -> {
                finishActivity();
            });
            dialog.show();
        }
        // Sent after every exchange response, whether or not any key failed.
        EventBus.getDefault().post(new RefreshHomeData(true));
    }

    @Override
    public void onGetMobileFunctions(GetFunctionCustomizationResp getFunctionCustomizationResp) {
    }
}
