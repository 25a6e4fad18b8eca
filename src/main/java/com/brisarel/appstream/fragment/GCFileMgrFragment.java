/*
 * Browses files on the phones chosen in the host GroupControlActivity and applies upload and
 * delete to that group. explorer takes the first mobile that has an IP, shows the requested path
 * in the path label and asks PPhoneOperation for its listing. onGetFiles fills or refreshes the
 * adapter and wires item clicks: files toggle selection and directories open a new listing. The
 * path label is the only record of the current directory, and upper, upload, delete and the resume
 * refresh all read it. onMobileChange writes the names of the chosen mobiles into a label. The
 * other MPhoneOperation callbacks do nothing here.
 */
package com.brisarel.appstream.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brisarel.appstream.GCFileUploadActivity;
import com.brisarel.appstream.GroupControlActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.adapter.LVANetPhoneFiles;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.FragmentGcFileMgrBinding;
import com.brisarel.appstream.module.MPhoneOperation;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.presenter.PPhoneOperation;
import com.brisarel.appstream.utils.FileUtils;

import java.util.List;

public class GCFileMgrFragment extends BaseFragment implements MPhoneOperation {

    /**
     * Cast host that supplies the mobile list and the loading indicator. Both the listing and the
     * deletes depend on its getMobiles.
     */
    private GroupControlActivity groupControlActivity;
    private FragmentGcFileMgrBinding binding;
    /**
     * Null until the first listing arrives. Upload and delete return early until then.
     */
    private LVANetPhoneFiles lvaNetPhoneFiles;
    private PPhoneOperation pPhoneOperation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGcFileMgrBinding.inflate(inflater, container, false);
        groupControlActivity = ((GroupControlActivity) getActivity());
        pPhoneOperation = new PPhoneOperation(groupControlActivity, this);
        // Fills the mobiles label once at creation. It is public, so the host can call it again
        // when the group changes.
        onMobileChange();
        binding.btUpper.setOnClickListener((View v) -> {
            upper();
        });
        binding.btUpload.setOnClickListener((View v) -> {
            upload();
        });
        binding.btDelete.setOnClickListener((View v) -> {
            delete();
        });
        return binding.getRoot();
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // onFragmentReady can run while the fragment has no context. In that case nothing is loaded.
        if (getContext() == null) {
            return;
        }
        // Lists again whatever path the label currently shows. This starts from the label's
        // initial text when nothing has been browsed yet.
        explorer(binding.tvPath.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running the ready logic on every resume refreshes the listing, for example after
        // returning from the upload screen.
        onFragmentReady();
    }

    public void upper() {
        // A null parent means there is nothing above, so nothing happens. Otherwise a trailing
        // slash is added to match the directory format used in onGetFiles; for example, a parent
        // of /sdcard is browsed as /sdcard/.
        String target = FileUtils.getParentPath(binding.tvPath.getText().toString());
        if (target == null) return;
        StringBuilder sb = new StringBuilder(target).append("/");
        showLoading(null);
        explorer(sb.toString());
    }

    public void upload() {
        if (lvaNetPhoneFiles == null) return;
        Intent intent = new Intent(getContext(), GCFileUploadActivity.class);
        // The upload screen receives the directory currently shown, under the extra key
        // "filePath".
        intent.putExtra("filePath", binding.tvPath.getText().toString());
        startActivity(intent);
    }

    public void delete() {
        if (lvaNetPhoneFiles == null) return;
        groupControlActivity.showLoading(null);
        // The same selected items are sent for deletion to every mobile in the group, including
        // ones without an IP, each with a trailing argument of 0.
        List<PhoneExplorerResp.DataBean> selectedDatas = lvaNetPhoneFiles.getSelectedItems();
        for(int i=0;i<groupControlActivity.getMobiles().size();i++) {
            MobileBean mobileBean=groupControlActivity.getMobiles().get(i);
            pPhoneOperation.deleteFile(
                    mobileBean.getMobileId(),
                    mobileBean.getIP(),
                    selectedDatas, 0
            );
        }
        // Lists the current path again right after the delete requests are issued.
        explorer(binding.tvPath.getText().toString());
    }

    private void explorer(String path) {
        binding.tvPath.setText(path);
        MobileBean mb = null;
        List<MobileBean> mobileBeans = groupControlActivity.getMobiles();
        // Only the first mobile with a non-null IP is listed, so the view shows that one phone's
        // files.
        for (int i = 0; i < mobileBeans.size(); i++) {
            if (mobileBeans.get(i).getIP() != null) {
                mb = mobileBeans.get(i);
                break;
            }
        }
        if (mb != null) {
            showLoading(null);
            pPhoneOperation.exploringPhone(
                    mb.getIP(),
                    mb.getMobileId(),
                    path, 0
            );
        } else {
            // With no mobile that has an IP, nothing is requested and the host's loading indicator
            // is dismissed.
            toast(getString(R.string.pleaseStartAtLeastOneMobile));
            groupControlActivity.dismissLoading();
        }
    }

    @Override
    public void onGetFiles(PhoneExplorerResp phoneExplorerResp) {
        // The adapter is created once with checkboxes shown. Later responses only replace its
        // data, so it keeps the same instance.
        if (lvaNetPhoneFiles == null) {
            lvaNetPhoneFiles = new LVANetPhoneFiles(getContext(), phoneExplorerResp.getData(), null);
            lvaNetPhoneFiles.setShowCheckBox(true);
        } else {
            lvaNetPhoneFiles.setPhoneExplorerResp(phoneExplorerResp.getData());
        }
        binding.lvFiles.setAdapter(lvaNetPhoneFiles);

        binding.lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhoneExplorerResp.DataBean dataBean = (PhoneExplorerResp.DataBean) lvaNetPhoneFiles.getItem(position);
                // An entry flagged as a file toggles its checkbox. Any other entry opens its path
                // built as abspath + filename + "/".
                if (dataBean.isFiletype()) {
                    lvaNetPhoneFiles.switchSelection(position);
                } else {
                    explorer(dataBean.getAbspath() + dataBean.getFilename() + "/");
                }
            }
        });

        groupControlActivity.dismissLoading();
    }

    public void onMobileChange() {
        if (groupControlActivity == null) return;

        List<MobileBean> selectedMobiles = groupControlActivity.getMobiles();
        StringBuilder sb = new StringBuilder();

        // At most 30 names are joined with commas. For example, three mobiles A, B and C give
        // "A,B,C", while 32 mobiles give 30 names followed directly by "..." with no comma. An
        // empty group leaves the label empty.
        int len = Math.min(selectedMobiles.size(), 30);

        for (int i = 0; i < len; i++) {
            sb.append(selectedMobiles.get(i).getMobileName());
            if (i != len - 1) {
                sb.append(",");
            }
        }

        if (selectedMobiles.size() > 30) {
            sb.append("...");
        }

        binding.tvGcWorkingMobiles.setText(sb.toString());
    }

    /**
     * This callback and all the MPhoneOperation callbacks below it are empty in this fragment.
     */
    @Override
    public void onGetAPPListFailed() {

    }

    @Override
    public void onAPPStarted(Long processId) {

    }

    @Override
    public void clearClipper() {

    }

    @Override
    public void onGetSupportAPPList(APPListResp appListResp) {

    }

    @Override
    public void onGetFilesFailed() {

    }

    @Override
    public void notifyRefresh() {

    }

    @Override
    public void onGetMobileServerList(MobileServerResp mobileServerResp) {

    }

    @Override
    public void onConnectPhone(Long mobileId, String masip, String port, String socketkey, Long processId, Integer dpival, Integer maxfps, List<ConnectPhoneResp.DataBean.BitrateBean> bitrate) {

    }

    @Override
    public void onConnectPhoneFailed() {

    }

    @Override
    public void onGetMobilesConnectionInfo(MobileConnectionInfoResp mobileConnectionInfoResp) {

    }

    @Override
    public void onGetMobilesConnectionInfoFailed() {

    }
}
