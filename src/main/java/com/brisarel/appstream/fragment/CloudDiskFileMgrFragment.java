/*
 * Runs the screen for one cloud disk. It shows the disk's remaining time and space, and a spinner
 * lets the user mount the disk on one of the allowed network phones or unmount it. It also browses
 * that phone's files. setArguments stores the cluster id, and onCreateView wires the views and
 * requests the phone list. Each onResume requests disk info, and the presenter callbacks then fill
 * the spinner, pick the disk and set currentMid and currentIP. Every file request (list, download,
 * delete, rename, cut/copy/paste, new folder, upload) targets that phone at the directory in
 * tempPath, and a FileOperationCallback event re-lists it.
 */
package com.brisarel.appstream.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisarel.appstream.CloudDiskFileActivity;
import com.brisarel.appstream.DownloadActivity;
import com.brisarel.appstream.FileUploadActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.UploadActivity;
import com.brisarel.appstream.adapter.LVANetPhoneFiles;
import com.brisarel.appstream.adapter.RVASelectExpandCap;
import com.brisarel.appstream.args.StaticArgs;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.FragmentCloudDiskFileMgrBinding;
import com.brisarel.appstream.eventbus.FileOperationCallback;
import com.brisarel.appstream.module.MCloudDisk;
import com.brisarel.appstream.module.MPhoneOperation;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.CloudDiskAddCapInfo;
import com.brisarel.appstream.pojo.resp.CloudDiskBundleResp;
import com.brisarel.appstream.pojo.resp.CloudDiskInfoResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.presenter.PCloudDisk;
import com.brisarel.appstream.presenter.PPhoneOperation;
import com.brisarel.appstream.utils.DialogUtils;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both presenter callback interfaces, so the presenters created in onCreateView report
 * results straight back into this fragment.
 */
public class CloudDiskFileMgrFragment extends BaseFragment implements MPhoneOperation, MCloudDisk {

    /**
     * Argument key for the cluster id. An absent key yields 0, which onGetDiskInfo reads as "take
     * the first disk in the list".
     */
    public static final String EXTRA_CLUSTER_ID = "clusterID";

    private FragmentCloudDiskFileMgrBinding binding;

    /**
     * The disk being shown. It is null until onGetDiskInfo finds a match, and it is not cleared on
     * later refreshes.
     */
    private CloudDiskInfoResp.DataBean diskBean;
    private LVANetPhoneFiles lvaNetPhoneFiles;
    private PPhoneOperation pPhoneOperation;
    /**
     * Phones from the server list whose id also appears in the activity's availableMidList, kept
     * in server order. Spinner position i+1 shows entry i.
     */
    private List<MobileServerResp.DataBean> mobileFileServerList;
    /**
     * Phone id that every file request is sent to. It is set from the disk's mobile id or from a
     * successful mount.
     */
    private long currentMid;
    /**
     * IP of that phone, or null when StaticArgs could not resolve it. showFileTree refuses to
     * browse while it is null or empty.
     */
    private String currentIP;
    /**
     * Current remote directory, in the "./a/b/" form with a trailing slash. It stays empty until
     * the phone list arrives or returnToMainPage runs.
     */
    private StringBuilder tempPath;
    /**
     * Spinner position of the mounted phone. 0 is the unmount slot, and i+1 is
     * mobileFileServerList entry i.
     */
    private int currentSelectedMobile;

    /**
     * Pending cut or copy. A null value means there is nothing to paste.
     */
    private FileClipper fileClipper;
    /**
     * The "more" dialog, built on first use and reused after that.
     */
    private AlertDialog ad_moreFunction;
    private PCloudDisk pCloudDisk;
    /**
     * Layout params of the search bar, changed in place by the show/hide animation.
     */
    private ViewGroup.LayoutParams lp_rl_searchFile;
    private ValueAnimator va_showSearchBar;
    /**
     * Cluster id from the arguments, where 0 means the first disk.
     */
    private Long clusterID;

    @Override
    public void onGetMobilesConnectionInfoFailed() {}

    @Override
    public void onMountDiskFailed() {
        // Puts the spinner back on the phone that is still mounted. currentSelectedMobile is
        // unchanged, so for positions above 0 the listener ignores this restored selection.
        binding.spnNetPhone.setSelection(currentSelectedMobile);
    }

    @Override
    public void onGetMobilesConnectionInfo(MobileConnectionInfoResp resp) {}

    @Override
    public void onMountDiskSuccess(Long mid) {
        // Reloads disk info so space and selection reflect the new mount. The spinner position the
        // user confirmed becomes the current selection.
        pCloudDisk.getCloudDiskInfo(diskBean.getClusterid());
        currentSelectedMobile = binding.spnNetPhone.getSelectedItemPosition();
        currentMid = mid;
        // If the lookup throws, currentIP is cleared, so no request goes to the old phone.
        try {
            currentIP = StaticArgs.getMobileIPByID(mid);
        } catch (StaticArgs.UserInfoIsNullException e) {
            e.printStackTrace();
            currentIP = null;
        }
        // The browser goes back to the root, because tempPath belonged to the previously mounted
        // phone.
        returnToMainPage();
        hideLoadingWindow();
    }

    @Override
    public void onGetDiskInfo(CloudDiskInfoResp resp) {
        // A missing or empty list means no disk can be shown, so the screen closes.
        if (resp.getData() == null || resp.getData().size() <= 0) {
            toastMSG(getString(R.string.cloudDiskInfoQueryFailed));
            finishActivity();
            return;
        }
        // Each entry's cluster id is checked for null before matching, so a null id in any entry
        // reached before the match closes the screen. With clusterID 0 the loop stops at index 0
        // and takes the first disk. Otherwise it takes the first entry whose id equals clusterID.
        for (int i = 0; i < resp.getData().size(); i++) {
            if (resp.getData().get(i).getClusterid() == null) {
                toastMSG(getString(R.string.cloudDiskInfoQueryFailed));
                finishActivity();
                return;
            }
            if (clusterID==0){
                diskBean = resp.getData().get(0);
                break;
            }
            if (resp.getData().get(i).getClusterid().equals(clusterID)) {
                diskBean = resp.getData().get(i);
                break;
            }
        }
        // diskBean keeps any earlier value, so this only fires when no disk has been found yet
        // during this fragment's life.
        if (diskBean == null) {
            toastMSG(getString(R.string.cloudDiskInfoQueryFailed));
            finishActivity();
            return;
        }
        // The disk's own mobile becomes the target for file requests before the spinner is even
        // updated.
        currentMid = diskBean.getMobileid();
        try {
            currentIP = StaticArgs.getMobileIPByID(diskBean.getMobileid());
        } catch (StaticArgs.UserInfoIsNullException e) {
            e.printStackTrace();
            currentIP = null;
        }
        binding.tvTimeRemain.setText(getString(R.string.remainTime)+diskBean.getRemaintime());
        // Both figures are multiplied by 1024 before formatting. Example: capacity 100 and
        // remaincapa 25 give 102400 and 25600, and the bar shows (102400 - 25600) / 102400 * 100 =
        // 75 percent used.
        long freeSpace = diskBean.getRemaincapa() * 1024;
        long totalSpace = diskBean.getCapacity() * 1024;
        // A remaincapa of -1 is shown as the unmounted state: free space reads as the unmount
        // label, the bar is empty and the spinner moves to slot 0.
        if (diskBean.getRemaincapa()!=-1){
            binding.tvFreeSpace.setText(FileUtils.formatFileSize(freeSpace));
            binding.tvTotalSpace.setText(FileUtils.formatFileSize(totalSpace));
            binding.pbSpace.setProgress((int) (((totalSpace - (double) freeSpace) / totalSpace) * 100));
            // Matching adds one to the list index because slot 0 is the unmount entry. If the
            // disk's mobile is not in the list, the earlier selection stays.
            for (int i = 0; mobileFileServerList != null && i < mobileFileServerList.size(); i++) {
                if (mobileFileServerList.get(i).getMobileid().equals(diskBean.getMobileid())) {
                    currentSelectedMobile = i + 1;
                    break;
                }
            }
            binding.spnNetPhone.setSelection(currentSelectedMobile);
        }else {
            binding.tvFreeSpace.setText(getString(R.string.unmount));
            binding.tvTotalSpace.setText(FileUtils.formatFileSize(totalSpace));
            binding.pbSpace.setProgress(0);
            currentSelectedMobile = 0;
            binding.spnNetPhone.setSelection(currentSelectedMobile);
        }

        // A new listener replaces the previous one on every disk-info result, so its dialogs use
        // the latest diskBean and phone list.
        binding.spnNetPhone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking a different phone slot asks to mount the disk there. Comparing with
                // currentSelectedMobile keeps a restored selection from prompting again.
                if (position > 0 && position != currentSelectedMobile){
                    MobileServerResp.DataBean dataBean = mobileFileServerList.get(position - 1);
                    // A phone with no IP cannot take the mount, so the pick is reverted at once.
                    if (TextUtils.isEmpty(dataBean.getIp())) {
                        toast(getString(R.string.netphoneHasNotStarted));
                        binding.spnNetPhone.setSelection(currentSelectedMobile);
                        return;
                    }
                    DialogUtils.createSelectDialog(getContext(), getString(R.string.mountHint), getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // diskBean is read when the dialog is confirmed, not when it was
                            // created.
                            if (diskBean == null) {
                                return;
                            }
                            showLoading(null);
                            pCloudDisk.mountDisk(diskBean.getCid(), dataBean.getMobileid(),dataBean.getIp());
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling restores the spinner to the phone that is actually
                            // mounted.
                            binding.spnNetPhone.setSelection(currentSelectedMobile);
                        }
                    }).show();
                }else if (position==0&&diskBean!=null&&diskBean.getMobileid()!=null&&diskBean.getMobileid()!=0){
                    DialogUtils.createSelectDialog(getContext(), getString(R.string.mountHint), getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (diskBean == null) {
                                return;
                            }
                            showLoading(null);
                            Long mobileid = diskBean.getMobileid();
                            try {
                                // The IP is looked up from the disk's mobile id rather than taken
                                // from currentIP. If the lookup throws, no request is sent, so the
                                // loading window is closed and the spinner reverted here.
                                pCloudDisk.unmountDisk(diskBean.getCid(), mobileid, StaticArgs.getMobileIPByID(mobileid));
                            } catch (StaticArgs.UserInfoIsNullException e) {
                                e.printStackTrace();
                                hideLoadingWindow();
                                binding.spnNetPhone.setSelection(currentSelectedMobile);
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            binding.spnNetPhone.setSelection(currentSelectedMobile);
                        }
                    }).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onDiskOutOfDate() {
        // Sets result code 3 for the calling activity, then closes the screen.
        getBaseActivity().setResult(3);
        finishActivity();
    }

    @Override
    public void onGetExpandCapInfo(List<CloudDiskAddCapInfo.DataBean> data) {
        // Shows the capacity options as a list in a dialog. Cancel only dismisses it.
        hideLoadingWindow();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = View.inflate(getContext(), R.layout.dialog_selection, null);
        builder.setView(view);
        RecyclerView rv_selectionList = view.findViewById(R.id.rv_selectionList);
        rv_selectionList.setLayoutManager(new LinearLayoutManager(getContext()));
        RVASelectExpandCap rvaSelectExpandCap = new RVASelectExpandCap(data);
        rv_selectionList.setAdapter(rvaSelectExpandCap);
        AlertDialog ad_expandCapSelection = builder.create();
        DialogUtils.addPopUpAnimation(ad_expandCapSelection);
        DialogUtils.removeTitleLine(ad_expandCapSelection);
        view.findViewById(R.id.bt_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad_expandCapSelection.dismiss();
            }
        });
        view.findViewById(R.id.bt_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad_expandCapSelection.dismiss();
                showLoading(null);
                // Uses the loaded disk's cluster id, or the argument id if disk info has not
                // arrived. The option's pid comes from the adapter's selected item.
                pCloudDisk.addCap(diskBean != null ? diskBean.getClusterid() : clusterID,rvaSelectExpandCap.getSelectedItem().getPid());
            }
        });
        ad_expandCapSelection.show();
    }

    /**
     * Holds a pending cut or copy: the mode passed to moveFiles and the items that were selected
     * when the choice was made. A non-null fileClipper is what shows the paste icon after
     * selection mode ends.
     */
    private class FileClipper {
        /**
         * These values are sent unchanged as the mode argument of moveFiles.
         */
        private static final int MODE_COPY = 1;
        private static final int MODE_CUT = 0;
        private int mode;
        private List<PhoneExplorerResp.DataBean> list;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public List<PhoneExplorerResp.DataBean> getList() {
            return list;
        }

        public void setList(List<PhoneExplorerResp.DataBean> list) {
            this.list = list;
        }
    }

    /**
     * Valid only after onGetDiskInfo has set diskBean, which is null before that.
     */
    public Long getCid() {
        return diskBean.getCid();
    }


    /**
     * Returns the same cid as getCid and has the same precondition.
     */
    public Long getCDiskID() {
        return diskBean.getCid();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args == null) {
            return;
        }
        // A missing key gives 0, which onGetDiskInfo treats as "first disk".
        clusterID = args.getLong(EXTRA_CLUSTER_ID,0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCloudDiskFileMgrBinding.inflate(inflater, container, false);
        binding.tvFileMgrSelectTitle.setText(R.string.connectPosition);

        // Paired with the unregister in onDestroyView, so events only arrive while this view
        // exists.
        EventBus.getDefault().register(this);

        pPhoneOperation = new PPhoneOperation(getBaseActivity(), this);
        pCloudDisk = new PCloudDisk(getBaseActivity(), this);
        // Left empty here. onGetMobileServerList or returnToMainPage later sets it to "./".
        tempPath = new StringBuilder();

        binding.tvTimeRemain.setVisibility(View.VISIBLE);

        binding.lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (lvaNetPhoneFiles == null) {
                    return;
                }
                // In selection mode a tap only toggles the item.
                if (lvaNetPhoneFiles.isShowCheckBox()) {
                    lvaNetPhoneFiles.switchSelection(position);
                } else {
                    PhoneExplorerResp.DataBean item = (PhoneExplorerResp.DataBean) lvaNetPhoneFiles.getItem(position);
                    // A non-file entry is treated as a folder: its name and a slash are appended
                    // and the new path is listed. Example: "./" and folder "DCIM" give "./DCIM/".
                    if (!item.isFiletype()) {
                        tempPath.append(item.getFilename());
                        tempPath.append("/");
                        showLoading(null);
                        pPhoneOperation.exploringPhone(currentIP, currentMid, tempPath.toString(), 1);
                    } else {
                        // Tapping a file enters selection mode with that file already selected.
                        lvaNetPhoneFiles.switchSelection(position);
                        setShowCheckBox(true);
                    }
                }
            }
        });
        binding.lvFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (lvaNetPhoneFiles == null) {
                    return false;
                }
                // The first long press starts selection mode, selects the item and returns true to
                // consume the press. In selection mode it returns false and leaves the press
                // unconsumed.
                if (!lvaNetPhoneFiles.isShowCheckBox()) {
                    setShowCheckBox(true);
                    lvaNetPhoneFiles.switchSelection(position);
                    return true;
                }
                return false;
            }
        });
        // The empty view shows whenever the adapter holds no entries, including after
        // returnToMainPage clears it.
        binding.lvFiles.setEmptyView(binding.tvEmpty);
        lp_rl_searchFile = binding.rlSearchFile.getLayoutParams();
        binding.ivArrow.setOnClickListener(v -> performSpinnerClick());
        binding.ivSearch.setOnClickListener(v -> showSearchBar());
        binding.llFileTree.setOnClickListener(v -> showFileTree());
        binding.ivSelection.setOnClickListener(v -> showSelection());
        binding.ivDownload.setOnClickListener(v -> download());
        binding.llDownloadFiles.setOnClickListener(v -> showDownloads());
        binding.llUploadFiles.setOnClickListener(v -> showUploads());
        binding.ivDelete.setOnClickListener(v -> deleteFiles());
        binding.ivNewDir.setOnClickListener(v -> createDir());
        binding.ivMore.setOnClickListener(v -> moreFunction());
        binding.ivPaste.setOnClickListener(v -> paste());
        binding.ivUpper.setOnClickListener(v -> goUpperDir());
        binding.ivUpload.setOnClickListener(v -> upload());
        binding.btExpandCap.setOnClickListener(v -> expand());
        // Requests the phone list straight away. Disk info is requested separately, in onResume.
        onFragmentReady();

        return binding.getRoot();
    }

    public void performSpinnerClick() {
        binding.spnNetPhone.performClick();
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        showLoading(null);
        pPhoneOperation.getMobileServerList(); //获取手机文件服务器列表
    }

    public void showSearchBar() {
        if (va_showSearchBar == null) {
            // Built once, animating height from 0 to the dp65 dimension.
            va_showSearchBar = ValueAnimator.ofInt(0, (int) (getContext().getResources().getDimension(R.dimen.dp65)));
            va_showSearchBar.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lp_rl_searchFile.height = (int) animation.getAnimatedValue();
                    binding.rlSearchFile.setLayoutParams(lp_rl_searchFile);
                }
            });
        }
        // Works as a toggle: a collapsed bar (height 0) expands, and any other height runs the
        // animation backwards to collapse it.
        if (lp_rl_searchFile.height == 0) {
            va_showSearchBar.start();
        } else {
            va_showSearchBar.reverse();
        }
    }

    @Override
    public void notifyRefresh() {

    }

    @Override
    public void onGetMobileServerList(MobileServerResp resp) {
        // A missing context means the fragment is no longer attached, so the result is dropped.
        if (getContext() == null) {
            return;
        }

        List<MobileServerResp.DataBean> dataBeans = resp.getData();
        // The hosting activity's intent must carry availableMidList. Without it the screen closes
        // as if the network had failed.
        long[] availableMidList = getActivity().getIntent().getLongArrayExtra("availableMidList");
        if (availableMidList == null) {
            onNetCrashed();
            finishActivity();
            return;
        }
        List<MobileServerResp.DataBean> availableFileServerList = new ArrayList<>();
        // Keeps only servers whose id is in availableMidList, in server order. Example: servers 5,
        // 7, 9 and available ids 9 and 5 give [5, 9].
        for (int i = 0; i < dataBeans.size(); i++) {
            MobileServerResp.DataBean dataBean = dataBeans.get(i);
            for (int j = 0; j < availableMidList.length; j++) {
                if (dataBean.getMobileid() == availableMidList[j]) {
                    availableFileServerList.add(dataBean);
                    break;
                }
            }
        }
        mobileFileServerList = availableFileServerList;

        //显示手机列表
        if (availableFileServerList.size() > 0) {
            // Slot 0 holds the unmount label, so phone names start at index 1. With the list [5,
            // 9] and currentMid 9, the spinner is set to position 2.
            String[] phoneNames = new String[availableFileServerList.size()+1];
            phoneNames[0] = getString(R.string.unmount);
            for (int i = 0; i < availableFileServerList.size(); i++) {
                MobileServerResp.DataBean fileServer = availableFileServerList.get(i);
                phoneNames[i+1] = fileServer.getMobilename();
                if (currentMid!=0&&fileServer.getMobileid() == currentMid) {
                    currentSelectedMobile = i + 1;
                }
            }
            binding.spnNetPhone.setAdapter(new ArrayAdapter(getContext(), R.layout.cell_spinner_textview, phoneNames));
            binding.spnNetPhone.setSelection(currentSelectedMobile);
            // The path is reset to "./" only when at least one phone is available.
            tempPath.replace(0, tempPath.length(), "./");
        }
        hideLoadingWindow();
    }

    @Override
    public void onGetFiles(PhoneExplorerResp resp) {
        if (getContext() == null) {
            return;
        }

        // A null list is replaced with an empty one so the adapter always receives a list.
        if (resp.getData() == null) {
            resp.setData(new ArrayList());
        }
        // The adapter is created on the first result and given new data after that.
        if (lvaNetPhoneFiles == null) {
            lvaNetPhoneFiles = new LVANetPhoneFiles(getContext(), resp.getData(), new LVANetPhoneFiles.OnCheckBoxStatusChangeListener() {
                @Override
                public void onChange(boolean showCheckBox) {
                    setShowCheckBox(showCheckBox);
                }
            });
            binding.lvFiles.setAdapter(lvaNetPhoneFiles);
        } else {
            lvaNetPhoneFiles.setPhoneExplorerResp(resp.getData());
        }
        // Each new listing leaves selection mode.
        setShowCheckBox(false);
        hideLoadingWindow();
    }

    @Override
    public void clearClipper() {
        // Drops the pending cut or copy and hides the paste icon.
        fileClipper = null;
        binding.ivPaste.setVisibility(View.GONE);
    }

    @Override
    public void onGetFilesFailed() {
        // A failed listing reloads disk info by the argument id and resets the browser to the
        // root.
        pCloudDisk.getCloudDiskInfo(clusterID);
        returnToMainPage();
    }

    /**
     * Switches between selection mode and browse mode: the toolbar icons swap, and the activity's
     * back icon changes what it does.
     */
    private void setShowCheckBox(boolean show) {
        if (lvaNetPhoneFiles == null) {
            return;
        }
        if (show) {
            lvaNetPhoneFiles.setShowCheckBox(true);
            binding.ivDownload.setVisibility(View.VISIBLE);
            binding.ivDelete.setVisibility(View.VISIBLE);
            binding.ivUpload.setVisibility(View.GONE);
            binding.ivSelection.setVisibility(View.GONE);
            binding.ivMore.setVisibility(View.VISIBLE);
            binding.ivPaste.setVisibility(View.GONE);
            if (getActivity() != null) {
                // The host must be a CloudDiskFileActivity. In selection mode its back icon
                // becomes a cancel that only leaves selection mode.
                ImageView imageView = ((CloudDiskFileActivity) getActivity()).findViewById(R.id.iv_back);
                GlideUtils.load(getContext(), R.mipmap.ic_cancel, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setShowCheckBox(false);
                    }
                });
            }
            // The third guide appears each time selection mode is entered, until the
            // passedMyFileGuide3 preference is true.
            if (!getBaseActivity().getSharedPrefs().getBoolean("passedMyFileGuide3", false)) ((CloudDiskFileActivity) getContext()).showGuideFragment3();
        } else {
            lvaNetPhoneFiles.setShowCheckBox(false);
            binding.ivDownload.setVisibility(View.GONE);
            binding.ivDelete.setVisibility(View.GONE);
            binding.ivUpload.setVisibility(View.VISIBLE);
            binding.ivSelection.setVisibility(View.VISIBLE);
            binding.ivMore.setVisibility(View.GONE);
            // Paste is offered only while a cut or copy is pending.
            if (fileClipper == null) {
                binding.ivPaste.setVisibility(View.GONE);
            } else {
                binding.ivPaste.setVisibility(View.VISIBLE);
            }
            if (getActivity() != null) {
                ImageView imageView = ((CloudDiskFileActivity) getActivity()).findViewById(R.id.iv_back);
                GlideUtils.load(getContext(), R.mipmap.iv_back_white, imageView);
                // In browse mode the back icon closes the whole activity.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }
        }
    }

    /**
     * Moves tempPath to its parent, lists it and returns true. When FileUtils.getParentPath gives
     * null, it returns false and leaves tempPath as it was. The appended slash keeps the form that
     * folder taps build.
     */
    private boolean goUpperDirectory() {
        String upperDirPath = FileUtils.getParentPath(tempPath.toString());
        if (upperDirPath == null) {
            return false;
        }
        tempPath.replace(0, tempPath.length(), upperDirPath);
        tempPath.append("/");
        showLoading(null);
        pPhoneOperation.exploringPhone(currentIP, currentMid, tempPath.toString(), 1);
        return true;
    }

    private void returnToMainPage() {
        // Hides the browser and shows the main view. The list is emptied and the path reset, so
        // the next showFileTree starts at "./".
        binding.llFileTreeView.setVisibility(View.GONE);
        binding.svFileType.setVisibility(View.VISIBLE);
        binding.llSpaceBar.setVisibility(View.VISIBLE);
        if (lvaNetPhoneFiles != null) {
            lvaNetPhoneFiles.setPhoneExplorerResp(new ArrayList<>());
        }
        tempPath.replace(0, tempPath.length(), "./");
    }

    /**
     * Returns true when the press was handled here. It first leaves selection mode, otherwise goes
     * up one folder, otherwise leaves the browser for the main view. It returns false only when
     * the main view is already showing, so the activity handles back.
     */
    public boolean onBackPressed() {
        if (lvaNetPhoneFiles != null && lvaNetPhoneFiles.isShowCheckBox()) {
            setShowCheckBox(false);
            return true;
        } else if (!goUpperDirectory()) {
            if (binding.svFileType.getVisibility() == View.VISIBLE) {
                return false;
            } else {
                returnToMainPage();
                return true;
            }
        } else {
            return true;
        }
    }

    public void showFileTree() {
        // Browsing needs a mounted phone (the spinner is not on the unmount slot) and a known IP.
        if (currentSelectedMobile==0){
            toast(getString(R.string.mountDiskHint));
            return;
        }
        if (currentIP == null || "".equals(currentIP)) {
            toast(getString(R.string.netphoneHasNotStarted));
            return;
        }
        binding.llFileTreeView.setVisibility(View.VISIBLE);
        binding.svFileType.setVisibility(View.GONE);
        binding.llSpaceBar.setVisibility(View.GONE);
        showLoading(null);
        // Lists whatever directory tempPath holds, which is "./" after returnToMainPage.
        pPhoneOperation.exploringPhone(currentIP, currentMid, tempPath.toString(), 1);
        // The second guide appears on each opening of the browser until passedMyFileGuide2 is
        // true.
        if (!getBaseActivity().getSharedPrefs().getBoolean("passedMyFileGuide2", false)) ((CloudDiskFileActivity) getContext()).showGuideFragment2();
    }

    public void showSelection() {
        setShowCheckBox(true);
    }

    public void download() {
        if (lvaNetPhoneFiles == null) {
            return;
        }
        // Nothing is sent while the selection is empty.
        if (lvaNetPhoneFiles.getSelectedItems().size() > 0) {
            pPhoneOperation.downloadFiles(currentIP, currentMid, lvaNetPhoneFiles.getSelectedItems(), 1);
            toast(getString(R.string.downloading));
        } else {
            toast(getString(R.string.pleaseSelectAtLeaseOneFile));
        }
    }

    public void showDownloads() {
        openActivity(DownloadActivity.class);
    }

    public void showUploads() {
        openActivity(UploadActivity.class);
    }

    public void deleteFiles() {
        if (lvaNetPhoneFiles == null) {
            return;
        }
        // Deletion runs only after confirmation and uses the items selected when confirm is
        // pressed. The selection is not checked for emptiness here.
        DialogUtils.createSelectDialog(getContext(), getString(R.string.areYouSureYouGoingToDeleteTheseFile),
                getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(null);
                pPhoneOperation.deleteFile(currentMid, currentIP, lvaNetPhoneFiles.getSelectedItems(), 1);
            }
        }, null).show();
    }

    public void createDir() {
        DialogUtils.createInputDialog(getContext(), null,
                getString(R.string.pleaseInsertFolderName), getString(R.string.confirm), getString(R.string.cancel),
                false, new DialogUtils.OnInputPositiveListener() {
                    @Override
                    public void onInputPositive(View v, String name) {
                        showLoading(null);
                        // The new folder's path is tempPath followed by File.separator and the
                        // entered name.
                        pPhoneOperation.createDir(currentIP, currentMid, tempPath + File.separator + name
                                , 1);
                    }
                }, null).show();
    }

    public void moreFunction() {
        // The dialog is built once. Its listeners read the fragment's fields at click time, so
        // they act on the current selection and directory.
        if (ad_moreFunction == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            View view = View.inflate(getContext(), R.layout.dialog_file_operate, null);
            builder.setView(view);
            ad_moreFunction = builder.create();
            DialogUtils.addPopUpAnimation(ad_moreFunction);

            view.findViewById(R.id.tv_cut).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lvaNetPhoneFiles == null) {
                        return;
                    }
                    // Stores the current selection as a pending cut. Leaving selection mode then
                    // shows the paste icon.
                    List<PhoneExplorerResp.DataBean> selectedItems = lvaNetPhoneFiles.getSelectedItems();
                    fileClipper = new FileClipper();
                    fileClipper.setMode(FileClipper.MODE_CUT);
                    fileClipper.setList(selectedItems);
                    ad_moreFunction.dismiss();
                    setShowCheckBox(false);
                }
            });

            view.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lvaNetPhoneFiles == null) {
                        return;
                    }
                    // Same as cut, but stored with MODE_COPY.
                    List<PhoneExplorerResp.DataBean> selectedItems = lvaNetPhoneFiles.getSelectedItems();
                    fileClipper = new FileClipper();
                    fileClipper.setMode(FileClipper.MODE_COPY);
                    fileClipper.setList(selectedItems);
                    ad_moreFunction.dismiss();
                    setShowCheckBox(false);
                }
            });

            view.findViewById(R.id.tv_paste).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad_moreFunction.dismiss();
                    paste();
                }
            });

            view.findViewById(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad_moreFunction.dismiss();
                    upload();
                }
            });

            view.findViewById(R.id.tv_selectAll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad_moreFunction.dismiss();
                    if (lvaNetPhoneFiles == null) {
                        return;
                    }
                    lvaNetPhoneFiles.selectAll();
                }
            });

            view.findViewById(R.id.tv_rename).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lvaNetPhoneFiles == null) {
                        return;
                    }
                    List<PhoneExplorerResp.DataBean> selectedItems = lvaNetPhoneFiles.getSelectedItems();
                    // Rename needs exactly one selected item. The dialog is prefilled with its
                    // current name.
                    if (selectedItems.size() == 0) {
                        toast(getString(R.string.pleaseSelectAtLeaseOneFile));
                    } else if (selectedItems.size() != 1) {
                        toast(getString(R.string.renameMustSelectOnlyOneFile));
                    } else {
                        PhoneExplorerResp.DataBean dataBean = lvaNetPhoneFiles.getSelectedItems().get(0);
                        DialogUtils.createInputDialog(getContext(), dataBean.getFilename(), null,
                                getString(R.string.confirm), getString(R.string.cancel), false,
                                new DialogUtils.OnInputPositiveListener() {
                                    @Override
                                    public void onInputPositive(View v, String newName) {
                                        // Closes the "more" dialog as well, since it stays open
                                        // behind the input dialog.
                                        ad_moreFunction.dismiss();
                                        showLoading(null);
                                        pPhoneOperation.renameFile(currentIP, currentMid,
                                                0, lvaNetPhoneFiles.getSelectedItems().get(0),
                                                newName, 1);
                                    }
                                }, null).show();
                    }
                }
            });

        }
        ad_moreFunction.show();
    }

    public void paste() {
        // With nothing cut or copied, paste only shows a toast.
        if (fileClipper == null) {
            toast(getString(R.string.pleaseSelectAtLeaseOneFile));
            return;
        }
        showLoading(null);
        // Sends the pending items and mode to be placed into the current directory. The clipper is
        // not cleared here; clearClipper does that.
        pPhoneOperation.moveFiles(currentIP, currentMid, fileClipper.getMode(), fileClipper.getList(),
                tempPath.toString(), 1);
        setShowCheckBox(false);
    }

    public void goUpperDir() {
        // At the top level, the up icon leaves selection mode and returns to the main view
        // instead.
        if (!goUpperDirectory()) {
            setShowCheckBox(false);
            returnToMainPage();
        }
    }

    public void upload() {
        Intent intent = new Intent(getContext(), FileUploadActivity.class);
        // FileUploadActivity receives the current directory, phone id and IP, so uploads go to the
        // folder being browsed.
        intent.putExtra("mobilePath", tempPath.toString());
        intent.putExtra("mobileID", currentMid);
        intent.putExtra("mobileURL", currentIP);
        intent.putExtra("fileType", 1);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileChanges(FileOperationCallback callback) {
        showLoading(null);
        pPhoneOperation.exploringPhone(currentIP, currentMid, tempPath.toString(), 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The connection, app-list, bundle and purchase callbacks of the interfaces have no effect in
     * this fragment.
     */
    @Override
    public void onConnectPhone(Long mid, String ip, String pwID, String token, Long uid, Integer mode,Integer uiMode,
                               List<ConnectPhoneResp.DataBean.BitrateBean> availBitrateList) {}

    @Override
    public void onConnectPhoneFailed() {}

    @Override
    public void onAPPStarted(Long taskID) {}

    @Override
    public void onGetCloudDiskBundle(CloudDiskBundleResp data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This is where disk info is first requested. It is requested again on every resume, so
        // space, remaining time and the spinner listener refresh after returning from other
        // screens.
        pCloudDisk.getCloudDiskInfo(clusterID);
    }

    @Override
    public void onGetSupportAPPList(APPListResp data) {}

    @Override
    public void onPurchaseSuccessed() {

    }

    @Override
    public void onGetAPPListFailed() {}

    public void expand() {
        showLoading(null);
        // Requests the expansion options, which onGetExpandCapInfo shows. The cluster id falls
        // back to the argument before disk info has loaded.
        pCloudDisk.getExpandCapInfo(diskBean != null ? diskBean.getClusterid() : clusterID);
    }
}
