/*
 * Shows the app list of one remote cloud phone and downloads the APKs the user selects. setMobile
 * must supply the phone's address and ID before the view is created. onCreateView calls
 * onFragmentReady, which shows a loading window and asks PPhoneOperation for the list with a fixed
 * argument of 2. The presenter answers through onGetSupportAPPList, which stores the apps and
 * installs a selectable adapter, or through onGetAPPListFailed; both dismiss the loading window.
 * None of the other MPhoneOperation callbacks has a body here.
 */
package com.brisarel.appstream.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brisarel.appstream.R;
import com.brisarel.appstream.adapter.LVAMobileApplicaions;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.FragmentNetPhoneFileClassifyMgrBinding;
import com.brisarel.appstream.module.MPhoneOperation;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.presenter.PPhoneOperation;
import com.brisarel.appstream.view.ClearButtonWatcher;

import java.util.ArrayList;
import java.util.List;

public class MobileApplicationFragment extends BaseFragment implements MPhoneOperation {

    private FragmentNetPhoneFileClassifyMgrBinding binding;

    private PPhoneOperation pPhoneOperation;

    /**
     * Set by setMobile; it is null until then and is passed as is to every presenter call.
     */
    private String mobileAddr;

    private Long mobileID;

    /**
     * Unfiltered list from the last successful load; search results are built from it.
     */
    private List<APPListResp.DataBean.ApplistBean> apps;

    private LVAMobileApplicaions lvaMobileApplicaions;

    public void setMobile(String mobileAddr, Long mobileID) {
        this.mobileAddr = mobileAddr;
        this.mobileID = mobileID;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNetPhoneFileClassifyMgrBinding.inflate(inflater, container, false);
        pPhoneOperation = new PPhoneOperation(getBaseActivity(), this);
        binding.etSearch.addTextChangedListener(new ClearButtonWatcher(binding.etSearch, binding.ivClean) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing is filtered until the adapter exists.
                if (lvaMobileApplicaions == null) return;
                if ("".equals(s.toString().trim())) {
                    lvaMobileApplicaions.setListContent(apps);
                } else {
                    List<APPListResp.DataBean.ApplistBean> applistBeans = new ArrayList<>();
                    for (int i = 0; i < apps.size(); i++) {
                        // Matching is case-sensitive and uses the raw text, so "we" matches
                        // "weather" but not "Weather"; only the blank check trims.
                        if (apps.get(i).getAppname().contains(s)) applistBeans.add(apps.get(i));
                    }
                    lvaMobileApplicaions.setListContent(applistBeans);
                }
            }
        });
        onFragmentReady();
        return binding.getRoot();
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // onGetSupportAPPList or onGetAPPListFailed dismisses this window.
        getBaseActivity().showLoading(null);
        pPhoneOperation.getAPPList(mobileAddr, mobileID, 2);
    }

    /**
     * 下载选中的APP
     */
    public void downloadSelectedApplications(){
        // Nothing happens before the list has loaded.
        if (lvaMobileApplicaions != null){
            List<APPListResp.DataBean.ApplistBean> selectedAPPs = lvaMobileApplicaions.getSelectedAPPs();
            for (int i = 0; i < selectedAPPs.size(); i++) {
                APPListResp.DataBean.ApplistBean appBean = selectedAPPs.get(i);
                // apkFilePath为空时提示云手机版本过旧，不支持此功能
                String apkFilePath = appBean.getApkFilePath();
                // Stops at the first app without a path, after downloadFile has already been
                // called for the apps before it in the selection.
                if (TextUtils.isEmpty(apkFilePath)){
                    toast(getString(R.string.oldVersionMobileHint));
                    return;
                }
                // 路径前需加"."
                pPhoneOperation.downloadFile(appBean.getAppname(), mobileAddr, mobileID, "."+apkFilePath, 0);
            }
        }
    }

    @Override
    public void onGetAPPListFailed() {
        // Only the loading window closes; the list and any earlier adapter stay as they were.
        getBaseActivity().dismissLoading();
    }

    @Override
    public void onGetSupportAPPList(APPListResp resp) {
        getBaseActivity().dismissLoading();
        // Replaces both the source list and the adapter, so earlier selections are lost.
        apps = resp.getData().getApplist();
        lvaMobileApplicaions = new LVAMobileApplicaions(getContext(), apps);
        binding.lvFiles.setAdapter(lvaMobileApplicaions);
        binding.lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the selection and redraws only the tapped row.
                lvaMobileApplicaions.switchItem(position);
                lvaMobileApplicaions.getView(position, view, parent);
            }
        });
    }

    /**
     * The remaining interface callbacks are not used by this screen.
     */
    @Override
    public void onAPPStarted(Long code) {

    }

    @Override
    public void clearClipper() {

    }

    @Override
    public void notifyRefresh() {

    }

    @Override
    public void onConnectPhone(Long code, String token, String media_server, String msg, Long phone_id, Integer rotate_show, Integer resolution_suggest, List<ConnectPhoneResp.DataBean.BitrateBean> bitrate_ui_arr) {

    }

    @Override
    public void onGetFiles(PhoneExplorerResp resp) {

    }

    @Override
    public void onGetMobilesConnectionInfo(MobileConnectionInfoResp mobileConnectionInfoResp) {

    }

    @Override
    public void onGetMobileServerList(MobileServerResp mobileServerResp) {

    }

    @Override
    public void onConnectPhoneFailed() {

    }

    @Override
    public void onGetMobilesConnectionInfoFailed() {

    }

    @Override
    public void onGetFilesFailed() {

    }
}
