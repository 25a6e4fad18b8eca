/*
 * Lets the user mount a cloud-disk volume on one of their remote phones and then browse, select,
 * copy, cut, paste, rename, delete, download and upload files on that phone. onFragmentReady asks
 * fileService for the phone list, showServerInfo filters it into the spinner and asks mountService
 * for disk info, and showCloudDiskInfo picks the disk, fills the space bar and wires mount and
 * unmount on the spinner. startExplorer then lists currentPath, and showPhoneExplorer fills the
 * adapter. The fields currentPath, mobileUrl, mobileId, selectedMountIndex and clipboard hold the
 * state that all the later file actions read. showServerInfo must run before showCloudDiskInfo
 * because the latter reads mobileServers.
 */
package com.brisarel.appstream.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisarel.appstream.CloudDiskFileActivity;
import com.brisarel.appstream.DownloadActivity;
import com.brisarel.appstream.FileUploadActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.UploadActivity;
import com.brisarel.appstream.adapter.CapacityAdapter;
import com.brisarel.appstream.adapter.PhoneExplorerAdapter;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.databinding.FragmentCloudDiskFileMgrBinding;
import com.brisarel.appstream.eventbus.FileOperationCallback;
import com.brisarel.appstream.presenter.CloudDiskPresenter;
import com.brisarel.appstream.presenter.PhoneController;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.CloudDiskAddCapInfo;
import com.brisarel.appstream.pojo.resp.CloudDiskBundleResp;
import com.brisarel.appstream.pojo.resp.CloudDiskInfoResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.utils.DialogHelper;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.ImageLoader;
import com.brisarel.appstream.view.CloudDiskView;
import com.brisarel.appstream.view.MobileConnectView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机文件资源管理器
 */
public class PhoneFileExplorerFragment extends BaseFragment implements MobileConnectView,  CloudDiskView {
    /**
     * Loads phone file listings and runs the file operations; its replies come back through the
     * MobileConnectView callbacks such as showPhoneExplorer and showServerInfo.
     */
    private PhoneController fileService;
    /**
     * Queries disk info and capacity options and mounts or unmounts phones; its replies come back
     * through the CloudDiskView callbacks such as showCloudDiskInfo and showCapacityOptions.
     */
    private CloudDiskPresenter mountService;
    /**
     * 挂载的手机服务器列表
     */
    private List<MobileServerResp.DataBean> mobileServers;
    /**
     * Created on the first showPhoneExplorer reply and reused afterwards; it is null before that,
     * so every handler that touches it checks for null first.
     */
    private PhoneExplorerAdapter explorerAdapter;
    /**
     * Folder on the phone, kept with a trailing slash so that folder names can be appended; for
     * example "./" plus a click on "DCIM" gives "./DCIM/". It is empty after onCreateView until
     * showServerInfo or resetToRoot sets "./".
     */
    private StringBuilder currentPath;
    /**
     * Address of the mounted phone, looked up from SessionManager by mobileId; it is null when the
     * session is not logged in.
     */
    private String mobileUrl;
    /**
     * Spinner position of the mounted phone. Position 0 is the "unmount" entry, and server i of
     * mobileServers sits at position i + 1.
     */
    private int selectedMountIndex;
    /**
     * 当前挂载手机的id
     */
    private long mobileId;
    /**
     * 云平台id
     */
    private Long clusterId;
    /**
     * Built on the first showOperateMenu call and reused, so its listeners read the fields as they
     * are when clicked.
     */
    private AlertDialog operateDialog;
    /**
     * Built on the first toggleHeader call; it animates the header height between 0 and the dp65
     * dimension.
     */
    private ValueAnimator sizeAnimator;
    /**
     * Layout params of svFileType, captured in onCreateView; the animator changes their height on
     * each frame.
     */
    private ViewGroup.LayoutParams headerLayoutParams;
    /**
     * Disk chosen by showCloudDiskInfo; null until the first successful reply.
     */
    private CloudDiskInfoResp.DataBean currentDisk;
    /**
     * Files waiting to be pasted; null means the paste button stays hidden and pasteFiles only
     * shows a hint.
     */
    private ClipboardState clipboard;
    private FragmentCloudDiskFileMgrBinding binding;

    /**
     * 返回上级目录
     *
     * @return 是否成功返回
     */
    private boolean navigateToParent() {
        // A null parent is taken as "already at the top", and the caller then falls back to the
        // disk summary view.
        String parentPath = FileUtils.getParentPath(currentPath.toString());
        if (parentPath == null) {
            return false;
        }
        // The trailing slash is added back so that the folder-name appends in the item click
        // handler keep a valid path.
        currentPath = new StringBuilder(parentPath);
        currentPath.append("/");
        showLoading(null);
        // The new listing arrives in showPhoneExplorer, which also leaves selection mode.
        fileService.loadExplorerFiles(mobileUrl, mobileId, currentPath.toString(), 1);
        return true;
    }

    /**
     * These View-click adapters are wired in onCreateView by method reference, and each one
     * forwards to a public action that can also be called without a View.
     */
    private void onSelectMountClick(View view) {
        onSelectMountClick0();
    }

    private void onToggleHeaderClick(View view) {
        toggleHeader();
    }

    private void onPasteClick(View view) {
        pasteFiles();
    }

    private void onBackClick(View view) {
        goBack();
    }

    private void onUploadClick(View view) {
        startFileUpload();
    }

    private void onRefreshClick(View view) {
        refreshFiles();
    }

    private void onStartExplorerClick(View view) {
        startExplorer();
    }

    private void onEnterEditModeClick(View view) {
        enterSelectionMode();
    }

    private void onDownloadClick(View view) {
        downloadSelected();
    }

    private void onOpenDownloadPageClick(View view) {
        openDownloadPage();
    }

    private void onOpenUploadPageClick(View view) {
        openUploadPage();
    }

    private void onDeleteClick(View view) {
        deleteSelected();
    }

    private void onCreateFolderClick(View view) {
        createFolder();
    }

    private void onOperateMenuClick(View view) {
        showOperateMenu();
    }

    /**
     * 重置为根目录
     */
    private void resetToRoot() {
        // Hides the file tree and shows the space bar and search row again. handleBackPressed
        // reads llSpaceBar's visibility to tell which of the two views is open.
        binding.llFileTreeView.setVisibility(View.GONE);
        binding.llSpaceBar.setVisibility(View.VISIBLE);
        binding.rlSearchFile.setVisibility(View.VISIBLE);
        if (explorerAdapter != null) {
            // Clears the old folder's entries so they don't flash when the tree is opened again.
            explorerAdapter.setItems(new ArrayList<>());
        }
        // The next startExplorer lists from the root.
        currentPath = new StringBuilder("./");
    }

    /**
     * 设置多选模式状态
     *
     * @param enabled 是否启用多选模式
     */
    private void setSelectionMode(boolean enabled) {
        // Before the first listing there is no adapter, so no mode can be switched.
        if (explorerAdapter == null) {
            return;
        }

        // Selection mode swaps the toolbar to download, delete and more, and hides upload, the
        // select button and paste.
        if (enabled) {
            explorerAdapter.setSelectionMode(true);
            binding.ivDownload.setVisibility(View.VISIBLE); // 显示下载按钮
            binding.ivDelete.setVisibility(View.VISIBLE); // 显示删除按钮
            binding.ivUpload.setVisibility(View.GONE); //隐藏上传布局
            binding.ivSelection.setVisibility(View.GONE); // 隐藏进入编辑模式按钮

            binding.ivMore.setVisibility(View.VISIBLE); // 显示操作按钮
            binding.ivPaste.setVisibility(View.GONE); //隐藏粘贴布局
            if (getActivity() != null) {
                // Points the host activity's back button at cancelling selection. This needs the
                // host to be a CloudDiskFileActivity.
                ImageView iv_back = ((CloudDiskFileActivity) getActivity()).findViewById(R.id.iv_back);
                ImageLoader.loadResourceImage(getContext(), R.mipmap.ic_cancel, iv_back);
                iv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelectionMode(false);
                    }
                });
            }

            // The guide is shown each time selection is entered until the "passedMyFileGuide3"
            // flag is stored as true.
            if (!getBaseActivity().getSharedPrefs().getBoolean("passedMyFileGuide3", false)) {
                ((CloudDiskFileActivity) getContext()).showGuideFragment3();
            }

        } else {
            explorerAdapter.setSelectionMode(false);

            binding.ivDownload.setVisibility(View.GONE);
            binding.ivDelete.setVisibility(View.GONE);
            binding.ivUpload.setVisibility(View.VISIBLE); //显示上传布局
            binding.ivSelection.setVisibility(View.VISIBLE);

            binding.ivMore.setVisibility(View.GONE);
            // 剪贴板中有待粘贴的文件时显示粘贴按钮
            if (clipboard == null) {
                binding.ivPaste.setVisibility(View.GONE);
            } else {
                binding.ivPaste.setVisibility(View.VISIBLE);
            }

            // Restores the back button icon and makes it finish the activity again.
            if (getActivity() != null) {
                ImageView iv_back = ((CloudDiskFileActivity) getActivity()).findViewById(R.id.iv_back);
                ImageLoader.loadResourceImage(getContext(), R.mipmap.iv_back_white, iv_back);
                iv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }

        }

    }

    @Override
    public void showServerInfo(MobileServerResp resp) {
        // A detached fragment ignores the reply.
        if (getContext() == null) return;

        List<MobileServerResp.DataBean> data = resp.getData();
        // Only servers whose mobile id appears in the activity's "availableMidList" extra are
        // offered.
        long[] midList = getActivity().getIntent().getLongArrayExtra("availableMidList");

        // Without that extra the spinner is not filled and disk info is not requested.
        if (midList == null) {
            onEmptyResult();
            hideLoading();
            return;
        }

        // Keeps the server order of the reply. The break stops a server from being added twice
        // when midList repeats an id.
        List<MobileServerResp.DataBean> filteredData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < midList.length; j++) {
                if (data.get(i).getMobileid() == midList[j]) {
                    filteredData.add(data.get(i));
                    break;
                }
            }
        }

        mobileServers = filteredData;

        if (filteredData.size() > 0) {
            // One slot longer than the list, because slot 0 holds "unmount" and each server
            // follows at its index + 1.
            final String[] cellsName = new String[filteredData.size() + 1];
            cellsName[0] = getString(R.string.unmount);
            int i = 0;
            while (i < filteredData.size()) {
                MobileServerResp.DataBean item = filteredData.get(i);
                // ++i both advances the loop and shifts the slot. For servers [A, B], cellsName
                // becomes [unmount, A, B], and if B's id equals mobileId, selectedMountIndex
                // becomes 2.
                cellsName[++i] = item.getMobilename();
                // A mobileId of 0 means no phone is known yet, so no slot is selected.
                if (mobileId != 0 && item.getMobileid() == mobileId) {
                    selectedMountIndex = i;
                }
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.cell_spinner_textview, cellsName);
            binding.spnNetPhone.setAdapter(adapter);
            currentPath = new StringBuilder("./");
        }
        // Disk info is requested even when no server passed the filter; mobileServers is then an
        // empty list.
        mountService.queryDiskInfo(clusterId);

        dismissLoading();
    }

    /**
     * Requests capacity options for the shown disk's cluster (clusterId until disk info has
     * arrived). The reply is shown by showCapacityOptions.
     */
    public void refreshFiles() {
        showLoading(null);
        mountService.queryAddCapInfo(currentDisk != null ? currentDisk.getClusterid() : clusterId);
    }

    public Long getCurrentCid() {
        // Valid only after showCloudDiskInfo has set currentDisk.
        return currentDisk.getCid();
    }

    public void goBack() {
        // At the top level this leaves selection mode and shows the disk summary. Otherwise
        // showPhoneExplorer leaves selection mode once the parent listing arrives.
        if (!navigateToParent()) {
            setSelectionMode(false);
            resetToRoot();
        }
    }

    @Override
    public void showConnectLoading() {
        // Refreshes the disk info and closes the file tree.
        mountService.queryDiskInfo(clusterId);
        resetToRoot();
    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void showPhoneExplorer(PhoneExplorerResp resp) {
        if (getContext() == null) return;

        // A null list becomes empty, so the adapter always gets a list and the empty view can
        // show.
        if (resp.getData() == null) {
            resp.setData(new ArrayList<>());
        }

        if (explorerAdapter == null) {
            // The listener lets the adapter itself switch this fragment's toolbar between normal
            // and selection mode.
            explorerAdapter = new PhoneExplorerAdapter(getContext(), resp.getData(),
                    new PhoneExplorerAdapter.SelectionListener() {
                        @Override
                        public void onSelectionModeChanged(boolean enabled) {
                            setSelectionMode(enabled);
                        }
                    });
            binding.lvFiles.setAdapter(explorerAdapter);
        } else {
            explorerAdapter.setItems(resp.getData());
        }

        // 重置多选模式状态
        setSelectionMode(false);
        dismissLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCloudDiskFileMgrBinding.inflate(inflater, container, false);

        binding.tvFileMgrSelectTitle.setText(R.string.connectPosition);

        // Registered here and unregistered in onDestroyView. The pair must stay balanced or events reach a
        // dead view.
        EventBus.getDefault().register(this);

        // Both presenters take this fragment as their view and must exist before onFragmentReady
        // runs below.
        fileService = new PhoneController(getBaseActivity(), this);
        mountService = new CloudDiskPresenter(getBaseActivity(), this);
        // 设置初始路径
        currentPath = new StringBuilder();

        // Also filled in by showCloudDiskInfo once the disk is known.
        binding.tvTimeRemain.setVisibility(View.VISIBLE);

        // 设置列表项点击事件
        binding.lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (explorerAdapter == null) {
                    return;
                }

                if (explorerAdapter.isSelectionMode()) {
                    // 多选模式下切换选择状态
                    explorerAdapter.toggleSelection(position);
                } else {
                    // 普通模式下：文件夹进入，文件进入多选
                    PhoneExplorerResp.DataBean clickedItem = (PhoneExplorerResp.DataBean) explorerAdapter.getItem(position);
                    // A false file type is handled as a folder: its name is appended to
                    // currentPath before the listing is requested.
                    if (!clickedItem.isFiletype()) {
                        // 进入子目录
                        currentPath.append(clickedItem.getFilename()).append("/");
                        showLoading(null);
                        fileService.loadExplorerFiles(mobileUrl, mobileId, currentPath.toString(), 1);
                    } else {
                        // Tapping a file selects it and switches into selection mode.
                        explorerAdapter.toggleSelection(position);
                        setSelectionMode(true);
                    }
                }
            }
        });

        // 设置长按进入多选模式
        binding.lvFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (explorerAdapter == null) return false;

                // In selection mode the long click is not consumed and selects nothing.
                if (!explorerAdapter.isSelectionMode()) {
                    setSelectionMode(true);
                    explorerAdapter.toggleSelection(position);
                    return true;
                }
                return false;
            }
        });
        // tvEmpty shows whenever the adapter has no items.
        binding.lvFiles.setEmptyView(binding.tvEmpty);
        // Captured once here, so toggleHeader and its animator work on the same params object.
        headerLayoutParams = binding.svFileType.getLayoutParams();

        binding.ivArrow.setOnClickListener(this::onSelectMountClick);
        binding.ivSearch.setOnClickListener(this::onToggleHeaderClick);
        binding.llFileTree.setOnClickListener(this::onStartExplorerClick);
        binding.ivSelection.setOnClickListener(this::onEnterEditModeClick);
        binding.ivDownload.setOnClickListener(this::onDownloadClick);
        binding.llDownloadFiles.setOnClickListener(this::onOpenDownloadPageClick);
        binding.llUploadFiles.setOnClickListener(this::onOpenUploadPageClick);
        binding.ivDelete.setOnClickListener(this::onDeleteClick);
        binding.ivNewDir.setOnClickListener(this::onCreateFolderClick);
        binding.ivMore.setOnClickListener(this::onOperateMenuClick);
        binding.ivPaste.setOnClickListener(this::onPasteClick);
        binding.ivUpper.setOnClickListener(this::onBackClick);
        binding.ivUpload.setOnClickListener(this::onUploadClick);
        binding.btExpandCap.setOnClickListener(this::onRefreshClick);

        // Starts loading only after every listener is wired.
        onFragmentReady();
        return binding.getRoot();
    }

    @Override
    public void showConnectEmpty() {
        // This is the only place the clipboard is cleared, so the paste button hides until the
        // next cut or copy.
        clipboard = null;
        binding.ivPaste.setVisibility(View.GONE);
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle == null) {
            return;
        }
        // A missing key gives 0, which showCloudDiskInfo treats as "use the first disk". A null bundle
        // leaves clusterId unchanged.
        clusterId = bundle.getLong("clusterID", 0L);
    }

    @Override
    public void showConnectionInfo(MobileConnectionInfoResp resp) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showCloudDiskEmpty() {
        // With no disk, the host activity's result is set to 3 for its caller and the spinner is
        // left unfilled.
        getBaseActivity().setResult(3);
        hideLoading();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showCloudDiskInfo(CloudDiskInfoResp resp) {
        List<CloudDiskInfoResp.DataBean> disks = resp.getData();
        // A null or empty disk list stops here with a toast.
        if (disks == null || disks.size() <= 0) {
            showToast(getString(R.string.cloudDiskInfoQueryFailed));
            hideLoading();
            return;
        }

        // 查找当前集群对应的云盘，clusterId 为 0 时取第一个
        for (int i = 0; i < disks.size(); i++) {
            CloudDiskInfoResp.DataBean disk = disks.get(i);
            // A disk with a null cluster id aborts the whole lookup, even if a later disk would
            // match.
            if (disk.getClusterid() == null) {
                showToast(getString(R.string.cloudDiskInfoQueryFailed));
                hideLoading();
                return;
            }
            // A clusterId of 0 (no "clusterID" argument) picks the first disk once it has passed
            // the null check.
            if (clusterId.longValue() == 0L) {
                currentDisk = disks.get(0);
                break;
            }
            // equals compares the two Long values.
            if (disk.getClusterid().equals(clusterId)) {
                currentDisk = disk;
                break;
            }
        }

        if (currentDisk == null) {
            showToast(getString(R.string.cloudDiskInfoQueryFailed));
            hideLoading();
            return;
        }

        // The mounted phone of this disk becomes the target of all file operations.
        mobileId = currentDisk.getMobileid();
        // If the session is not logged in, the exception is only printed and mobileUrl is
        // cleared. startExplorer then refuses to open when that value is null or empty.
        try {
            mobileUrl = SessionManager.getMobileIpById(mobileId);
        } catch (SessionManager.NotLoggedInException e) {
            e.printStackTrace();
            mobileUrl = null;
        }
        binding.tvTimeRemain.setText(getString(R.string.remainTime) + currentDisk.getRemaintime());
        // Both capacities are multiplied by 1024 before formatting; for example 2048 becomes
        // 2097152.
        long remainBytes = currentDisk.getRemaincapa() * 1024L;
        long totalBytes = currentDisk.getCapacity() * 1024L;
        int selection = 0;
        // A remaining capacity of -1 is shown as "unmount" with empty progress, and the spinner
        // goes to slot 0.
        if (currentDisk.getRemaincapa().longValue() != -1L) {
            binding.tvFreeSpace.setText(FileUtils.formatFileSize(remainBytes));
            binding.tvTotalSpace.setText(FileUtils.formatFileSize(totalBytes));
            // Used share as a percentage; for example a total of 100 and a remainder of 25 give
            // (100 - 25) / 100 * 100 = 75.
            binding.pbSpace.setProgress((int) ((double) (totalBytes - remainBytes) / totalBytes * 100.0));
            // 下拉框第 0 项为“未挂载”，服务器列表从第 1 项开始
            for (int i = 0; i < mobileServers.size(); i++) {
                if (mobileServers.get(i).getMobileid().equals(currentDisk.getMobileid())) {
                    selectedMountIndex = i + 1;
                    break;
                }
            }
            selection = selectedMountIndex;
        } else {
            binding.tvFreeSpace.setText(getString(R.string.unmount));
            binding.tvTotalSpace.setText(FileUtils.formatFileSize(totalBytes));
            binding.pbSpace.setProgress(0);
            selectedMountIndex = 0;
        }
        binding.spnNetPhone.setSelection(selection);
        binding.spnNetPhone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking a different server slot starts a mount. Picking the current slot falls
                // into the else branch, which returns because the position is not 0.
                if (position > 0 && position != selectedMountIndex) {
                    final MobileServerResp.DataBean server = mobileServers.get(position - 1);
                    // A server with no IP has no running phone, so the spinner goes back to the
                    // mounted slot.
                    if (TextUtils.isEmpty(server.getIp())) {
                        showToast(getString(R.string.netphoneHasNotStarted));
                        binding.spnNetPhone.setSelection(selectedMountIndex);
                        return;
                    }
                    // 挂载到选中的手机
                    DialogHelper.createConfirmDialog(getContext(), getString(R.string.mountHint),
                            getString(R.string.confirm), getString(R.string.cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (currentDisk == null) {
                                        return;
                                    }
                                    showLoading(null);
                                    // Mounts the chosen phone on this disk by disk cid, server id
                                    // and server IP.
                                    mountService.mountPhone(currentDisk.getCid(), server.getMobileid(), server.getIp());
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancelling puts the spinner back on the mounted slot.
                                    binding.spnNetPhone.setSelection(selectedMountIndex);
                                }
                            }).show();
                } else {
                    // Slot 0 asks to unmount; this is ignored when the disk has no mounted phone
                    // (a null or 0 id).
                    if (position != 0 || currentDisk == null || currentDisk.getMobileid() == null
                            || currentDisk.getMobileid().longValue() == 0L) {
                        return;
                    }
                    // 卸载当前挂载的手机
                    DialogHelper.createConfirmDialog(getContext(), getString(R.string.mountHint),
                            getString(R.string.confirm), getString(R.string.cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (currentDisk == null) {
                                        return;
                                    }
                                    showLoading(null);
                                    // The IP of the mounted phone comes from SessionManager, not
                                    // from the spinner's server list.
                                    Long mountedId = currentDisk.getMobileid();
                                    try {
                                        mountService.unmountPhone(currentDisk.getCid(), mountedId,
                                                SessionManager.getMobileIpById(mountedId));
                                    } catch (SessionManager.NotLoggedInException e) {
                                        // When not logged in, the loading indicator is removed and
                                        // the spinner goes back to the mounted slot.
                                        e.printStackTrace();
                                        dismissLoading();
                                        binding.spnNetPhone.setSelection(selectedMountIndex);
                                    }
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    binding.spnNetPhone.setSelection(selectedMountIndex);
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
    public void onCloudDiskDeleted(Long id) {
        // Needs currentDisk to be set; the disk info is refreshed for the same cluster.
        mountService.queryDiskInfo(currentDisk.getClusterid());
        selectedMountIndex = binding.spnNetPhone.getSelectedItemPosition();  // 记住当前选中卷的索引
        // The given id becomes the phone for later file operations, and its address is looked up
        // again.
        mobileId = id;
        try {
            mobileUrl = SessionManager.getMobileIpById(id);
        } catch (SessionManager.NotLoggedInException e) {
            e.printStackTrace();
            mobileUrl = null;
        }
        resetToRoot();
        dismissLoading();
    }

    @Override
    public void hideConnectLoading() {

    }

    @Override
    public void showCloudDiskBundle(CloudDiskBundleResp resp) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first disk info is asked for by showServerInfo, whose list it selects from.
        if (mobileServers != null) mountService.queryDiskInfo(clusterId);
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // Loading begins with the server list. showServerInfo fills the spinner that showCloudDiskInfo
        // later selects from.
        showLoading(null);
        fileService.loadMobileList();
    }

    public void showOperateMenu() {
        // The dialog and its listeners are built once and reused on later calls.
        if (operateDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            View dialogView = View.inflate(getContext(), R.layout.dialog_file_operate, null);
            builder.setView(dialogView);
            operateDialog = builder.create();
            DialogHelper.applyPopAnimation(operateDialog);
            // 剪切
            dialogView.findViewById(R.id.tv_cut).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (explorerAdapter == null) {
                        return;
                    }
                    // Cut is stored as mode 0 together with the adapter's selected items, and
                    // nothing moves until pasteFiles runs.
                    List<PhoneExplorerResp.DataBean> selected = explorerAdapter.getSelectedItems();
                    clipboard = new ClipboardState();
                    clipboard.setMode(0);
                    clipboard.setItems(selected);
                    operateDialog.dismiss();
                    // Leaving selection mode shows the paste button, because clipboard is now set.
                    setSelectionMode(false);
                }
            });
            // 复制
            dialogView.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (explorerAdapter == null) {
                        return;
                    }
                    List<PhoneExplorerResp.DataBean> selected = explorerAdapter.getSelectedItems();
                    clipboard = new ClipboardState();
                    // Copy is stored as mode 1, otherwise the same as cut.
                    clipboard.setMode(1);
                    clipboard.setItems(selected);
                    operateDialog.dismiss();
                    setSelectionMode(false);
                }
            });
            dialogView.findViewById(R.id.tv_paste).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operateDialog.dismiss();
                    pasteFiles();
                }
            });
            dialogView.findViewById(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operateDialog.dismiss();
                    startFileUpload();
                }
            });
            dialogView.findViewById(R.id.tv_selectAll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operateDialog.dismiss();
                    if (explorerAdapter == null) {
                        return;
                    }
                    // Selection mode stays on, so the user can go on to delete or download.
                    explorerAdapter.selectAll();
                }
            });
            // 重命名，只能选择一个文件
            dialogView.findViewById(R.id.tv_rename).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (explorerAdapter == null) {
                        return;
                    }
                    List<PhoneExplorerResp.DataBean> selected = explorerAdapter.getSelectedItems();
                    // Rename needs exactly one selected item: zero and several each get their own
                    // toast.
                    if (selected.size() == 0) {
                        showToast(getString(R.string.pleaseSelectAtLeaseOneFile));
                    } else if (selected.size() == 1) {
                        PhoneExplorerResp.DataBean item = explorerAdapter.getSelectedItems().get(0);
                        DialogHelper.createInputDialog(getContext(), item.getFilename(), null,
                                getString(R.string.confirm), getString(R.string.cancel), false,
                                new DialogHelper.InputConfirmListener() {
                                    @Override
                                    public void onConfirm(View inputView, String text) {
                                        operateDialog.dismiss();
                                        showLoading(null);
                                        // Passes 0 as the operation together with the typed name.
                                        // The menu closes only when the rename is confirmed.
                                        fileService.operateSingleFile(mobileUrl, mobileId, 0,
                                                explorerAdapter.getSelectedItems().get(0), text, 1);
                                    }
                                }, null).show();
                    } else {
                        showToast(getString(R.string.renameMustSelectOnlyOneFile));
                    }
                }
            });
        }
        operateDialog.show();
    }

    @Override
    public void showCapacityOptions(List<CloudDiskAddCapInfo.DataBean> list) {
        // Removes the loading indicator started by refreshFiles.
        dismissLoading();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View dialogView = View.inflate(getContext(), R.layout.dialog_selection, null);
        builder.setView(dialogView);
        RecyclerView selectionList = dialogView.findViewById(R.id.rv_selectionList);
        selectionList.setLayoutManager(new LinearLayoutManager(getContext()));
        final CapacityAdapter capacityAdapter = new CapacityAdapter(list);
        selectionList.setAdapter(capacityAdapter);
        final AlertDialog dialog = builder.create();
        DialogHelper.applyPopAnimation(dialog);
        DialogHelper.applyDialogWidth(dialog);
        dialogView.findViewById(R.id.bt_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.bt_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showLoading(null);
                // Uses the same cluster fallback as refreshFiles and the option picked in the
                // adapter.
                mountService.addCapacity(currentDisk != null ? currentDisk.getClusterid() : clusterId, capacityAdapter.getSelectedItem().getPid());
            }
        });
        dialog.show();
    }

    /**
     * 处理返回键
     *
     * @return 是否已处理
     */
    public boolean handleBackPressed() {
        // Back first leaves selection mode, then goes up one folder, then closes the tree.
        if (explorerAdapter != null && explorerAdapter.isSelectionMode()) {
            setSelectionMode(false);
            return true;
        }
        if (!navigateToParent()) {
            // Returning false when the summary is already showing lets the caller handle the back
            // press itself.
            if (binding.llSpaceBar.getVisibility() == View.VISIBLE) {
                return false;
            }
            resetToRoot();
        }
        return true;
    }

    /**
     * The paste goes into the current folder. The clipboard stays set until showConnectEmpty clears
     * it.
     */
    public void pasteFiles() {
        if (clipboard == null) {
            showToast(getString(R.string.pleaseSelectAtLeaseOneFile));
        } else {
            showLoading(null);
            // The stored mode and items go to fileService with the current folder as the
            // destination.
            fileService.operateSelectedFiles(mobileUrl, mobileId, clipboard.getMode(), clipboard.getItems(),
                    currentPath.toString(), 1);
            setSelectionMode(false);
        }
    }

    public void onSelectMountClick0() {
        // Opens the spinner's drop-down as if it had been tapped.
        binding.spnNetPhone.performClick();
    }

    public void openDownloadPage() {
        openActivity(DownloadActivity.class);
    }

    public void startExplorer() {
        // Slot 0 means no phone is mounted, so there is nothing to browse.
        if (selectedMountIndex == 0) {
            showToast(getString(R.string.mountDiskHint));
            return;
        }
        // A null or empty address means the phone is not reachable.
        if (mobileUrl != null && !"".equals(mobileUrl)) {
            binding.llFileTreeView.setVisibility(View.VISIBLE);
            binding.llSpaceBar.setVisibility(View.GONE);
            binding.rlSearchFile.setVisibility(View.GONE);
            showLoading(null);
            // Lists currentPath, which is "./" after showServerInfo or resetToRoot.
            fileService.loadExplorerFiles(mobileUrl, mobileId, currentPath.toString(), 1);
            // The guide is shown each time the tree opens until the "passedMyFileGuide2" flag is
            // stored as true.
            if (!getBaseActivity().getSharedPrefs().getBoolean("passedMyFileGuide2", false)) {
                ((CloudDiskFileActivity) getContext()).showGuideFragment2();
            }
        } else {
            showToast(getString(R.string.netphoneHasNotStarted));
        }
    }

    public void toggleHeader() {
        if (sizeAnimator == null) {
            // The upper bound is the dp65 dimension in pixels, cast to int.
            sizeAnimator = ValueAnimator.ofInt(0, (int) getContext().getResources().getDimension(R.dimen.dp65));
            sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    headerLayoutParams.height = (Integer) animation.getAnimatedValue();
                    binding.svFileType.setLayoutParams(headerLayoutParams);
                }
            });
        }
        // A height of 0 counts as collapsed and expands. Any other height collapses, playing the
        // animation back from dp65 to 0.
        if (headerLayoutParams.height == 0) {
            sizeAnimator.start();
        } else {
            sizeAnimator.reverse();
        }
    }

    /**
     * Runs on the main thread for every posted FileOperationCallback and reloads the current
     * folder. It works only while registered between onCreateView and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileChanges(FileOperationCallback callback) {
        showLoading(null);
        fileService.loadExplorerFiles(mobileUrl, mobileId, currentPath.toString(), 1);
    }

    public void enterSelectionMode() {
        setSelectionMode(true);
    }

    public void openUploadPage() {
        openActivity(UploadActivity.class);
    }

    public void startFileUpload() {
        // The upload page receives the current folder, the phone id and address, and a file type
        // of 1.
        Intent intent = new Intent(getContext(), FileUploadActivity.class);
        intent.putExtra("mobilePath", currentPath.toString());
        intent.putExtra("mobileID", mobileId);
        intent.putExtra("mobileURL", mobileUrl);
        intent.putExtra("fileType", 1);
        startActivity(intent);
    }

    @Override
    public void onConnectClosed() {

    }

    @Override
    public void hideCloudDiskLoading() {
        // After a mount or unmount attempt ends, the spinner shows the slot recorded in
        // selectedMountIndex.
        binding.spnNetPhone.setSelection(selectedMountIndex);
    }

    @Override
    public void onConnectRetry() {

    }

    @Override
    public void showConnectPhones(Long id, String url, String token, String name, Long sessionId, Integer width,
            Integer height, List<ConnectPhoneResp.DataBean.BitrateBean> bitrates) {

    }

    @Override
    public void onConnectDeleted(Long id) {

    }

    public void createFolder() {
        DialogHelper.createInputDialog(getContext(), null, getString(R.string.pleaseInsertFolderName),
                getString(R.string.confirm), getString(R.string.cancel), false,
                new DialogHelper.InputConfirmListener() {
                    @Override
                    public void onConfirm(View view, String text) {
                        showLoading(null);
                        // The name is joined with File.separator; for example "./DCIM/" and
                        // "Notes" give "./DCIM//Notes", since the path already ends in a slash and
                        // the separator is "/" on Android.
                        fileService.createFolder(mobileUrl, mobileId, String.valueOf(currentPath) + File.separator + text, 1);
                    }
                }, null).show();
    }

    @Override
    public void showAppList(APPListResp resp) {

    }

    public void deleteSelected() {
        if (explorerAdapter == null) {
            return;
        }
        // The selection is read only when the user confirms, not when the dialog opens.
        DialogHelper.createConfirmDialog(getContext(), getString(R.string.areYouSureYouGoingToDeleteTheseFile),
                getString(R.string.confirm), getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading(null);
                        // Unlike the other fileService calls, this one takes mobileId before
                        // mobileUrl.
                        fileService.deleteFiles(mobileId, mobileUrl, explorerAdapter.getSelectedItems(), 1);
                    }
                }, null).show();
    }

    @Override
    public void showCloudDiskLoading() {

    }

    public void downloadSelected() {
        if (explorerAdapter == null) {
            return;
        }
        int messageId;
        // Starts the download only when something is selected, without a loading indicator; either
        // way a toast reports the outcome.
        if (explorerAdapter.getSelectedItems().size() > 0) {
            fileService.downloadFiles(mobileUrl, mobileId, explorerAdapter.getSelectedItems(), 1);
            messageId = R.string.downloading;
        } else {
            messageId = R.string.pleaseSelectAtLeaseOneFile;
        }
        showToast(getString(messageId));
    }

    /**
     * 剪切/复制的文件，mode 为 0 表示剪切，1 表示复制
     */
    private class ClipboardState {
        private int mode;
        /**
         * The list passed in by cut or copy, sent unchanged by pasteFiles.
         */
        private List<PhoneExplorerResp.DataBean> items;

        public List<PhoneExplorerResp.DataBean> getItems() {
            return items;
        }

        public int getMode() {
            return mode;
        }

        public void setItems(List<PhoneExplorerResp.DataBean> items) {
            this.items = items;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }
}
