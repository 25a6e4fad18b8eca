/*
 * Browses a directory on a remote mobile and applies upload and delete actions to the mobiles held
 * by the hosting GroupControlActivity. openPath writes the path into the path label, picks the
 * first mobile with a known IP, and asks the presenter to list that directory. The result arrives
 * in showPhoneExplorer, which fills the adapter and sets up taps: a file toggles its selection and
 * a folder opens one level deeper. The path label is the shared state, read back by resume, parent
 * navigation, upload and the refresh after a delete.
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
import com.brisarel.appstream.adapter.PhoneExplorerAdapter;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.view.MobileConnectView;
import com.brisarel.appstream.databinding.FragmentGcFileMgrBinding;
import com.brisarel.appstream.presenter.PhoneController;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.utils.FileUtils;

import java.util.List;

public class FileExplorerFragment extends BaseFragment implements MobileConnectView {

    private FragmentGcFileMgrBinding binding;
    private PhoneController presenter;
    private GroupControlActivity activity;
    private PhoneExplorerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGcFileMgrBinding.inflate(inflater, container, false);
        // The cast requires the host to be a GroupControlActivity; it supplies the mobile list and
        // the loading indicator.
        activity = (GroupControlActivity) getActivity();
        presenter = new PhoneController(activity, this);
        showMobileNames();
        binding.btUpper.setOnClickListener(v -> onParentClick(v));
        binding.btUpload.setOnClickListener(v -> onUploadClick(v));
        binding.btDelete.setOnClickListener(v -> onDeleteClick(v));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopening the current path on every resume refreshes the listing, for example after
        // returning from the upload screen.
        onFragmentReady();
    }

    /**
     * This callback and the other empty ones do nothing; among the view callbacks, this screen
     * reacts only to showPhoneExplorer.
     */
    @Override
    public void showServerInfo(MobileServerResp mobileServerResp) {

    }

    @Override
    public void showConnectLoading() {

    }

    @Override
    public void hideConnectLoading() {

    }

    @Override
    public void showPhoneExplorer(PhoneExplorerResp phoneExplorerResp) {
        // The adapter is created on the first listing with selection mode on. Later listings only
        // replace its items, so it lasts for the life of the fragment.
        if (adapter == null) {
            adapter = new PhoneExplorerAdapter(getContext(), phoneExplorerResp.getData(), null);
            adapter.setSelectionMode(true);
        } else {
            adapter.setItems(phoneExplorerResp.getData());
        }
        // The adapter and the click listener are set again on every listing; the listener reads
        // from the current adapter.
        binding.lvFiles.setAdapter(adapter);
        binding.lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhoneExplorerResp.DataBean dataBean = (PhoneExplorerResp.DataBean) adapter.getItem(position);
                // A file toggles its selection. A folder is opened by joining the item's abspath,
                // its filename and a trailing slash; for example, /sdcard/ and DCIM give
                // /sdcard/DCIM/.
                if (dataBean.isFiletype()) {

                    adapter.toggleSelection(position);
                } else {
                    openPath(dataBean.getAbspath() + dataBean.getFilename() + "/");
                }
            }
        });
        // The activity's loading indicator is dismissed once the listing is shown.
        activity.dismissLoading();
    }

    @Override
    public void showConnectPhones(Long userPhoneId, String ip, String connectPort, String token, Long mobileId, Integer fmterW, Integer fmterH, List<ConnectPhoneResp.DataBean.BitrateBean> rateList) {

    }

    @Override
    public void showAppList(APPListResp appListResp) {

    }

    @Override
    public void showConnectEmpty() {

    }

    @Override
    public void onConnectDeleted(Long mobileId) {

    }

    @Override
    public void onConnectClosed() {

    }

    @Override
    public void onConnectRetry() {

    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void showConnectionInfo(MobileConnectionInfoResp mobileConnectionInfoResp) {

    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // Returns early when the fragment is not attached to a context.
        if (getContext() == null) return;
        // Reopens whatever path the label currently shows; on first entry that is the label's
        // initial text.
        openPath(binding.tvPath.getText().toString());
    }

    private void openPath(String path) {
        binding.tvPath.setText(path);
        List<MobileBean> mobiles = activity.getMobiles();
        MobileBean leader = null;
        // Only the first mobile with a non-null IP is browsed. If no mobile has an IP, the user is
        // told to start a mobile and nothing loads.
        for (int i = 0; i < mobiles.size(); i++) {
            if (mobiles.get(i).getIP() != null) {
                leader = mobiles.get(i);
                break;
            }
        }
        if (leader != null) {
            showLoading(null);
            presenter.loadExplorerFiles(leader.getIP(), leader.getMobileId(), path, 0);
        } else {
            showToast(getString(R.string.pleaseStartAtLeastOneMobile));
            activity.dismissLoading();
        }
    }

    public void deleteFilesOnMobiles() {
        if (adapter == null) return;
        activity.showLoading(null);
        // The same selection, taken from the listing of the mobile being browsed, is sent for
        // deletion to every mobile in the activity's list.
        List<PhoneExplorerResp.DataBean> selectedItems = adapter.getSelectedItems();
        for (int i = 0; i < activity.getMobiles().size(); i++) {
            MobileBean mobileBean = activity.getMobiles().get(i);
            presenter.deleteFiles(mobileBean.getMobileId(), mobileBean.getIP(), selectedItems, 0);
        }
        // Requests the current directory again once all delete calls have been issued.
        openPath(binding.tvPath.getText().toString());
    }

    private void onParentClick(View v) {
        goToParentDirectory();
    }

    private void onUploadClick(View v) {
        openUploadActivity();
    }

    private void onDeleteClick(View v) {
        deleteFilesOnMobiles();
    }

    public void showMobileNames() {
        if (activity == null) return;
        List<MobileBean> mobiles = activity.getMobiles();
        StringBuilder sb = new StringBuilder();
        // At most 30 names are joined with commas, and "..." is added when there are more. For
        // example, 32 mobiles show the first 30 names followed by "...".
        int max = 30;
        int len = Math.min(mobiles.size(), max);
        for (int i = 0; i < len; i++) {
            sb.append(mobiles.get(i).getMobileName());
            if (i != len - 1) sb.append(",");
        }
        if (mobiles.size() > max) {
            sb.append("...");
        }
        binding.tvGcWorkingMobiles.setText(sb.toString());
    }

    public void openUploadActivity() {
        // Does nothing before the first listing has loaded. The upload screen receives the current
        // path as the filePath extra.
        if (adapter == null) return;
        Intent intent = new Intent(getContext(), GCFileUploadActivity.class);
        intent.putExtra("filePath", binding.tvPath.getText().toString());
        startActivity(intent);
    }

    public void goToParentDirectory() {
        String parentPath = FileUtils.getParentPath(binding.tvPath.getText().toString());
        // A null parent path leaves the view unchanged. Otherwise a trailing slash is added,
        // matching the form openPath builds for folders.
        if (parentPath == null) return;
        StringBuilder sb = new StringBuilder(parentPath).append("/");
        showLoading(null);
        openPath(sb.toString());
    }
}
