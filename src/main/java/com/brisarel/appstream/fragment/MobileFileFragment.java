/*
 * Browses and edits the file system of a remote phone chosen from a spinner. onCreateView
 * registers for EventBus events, creates the two presenters and wires the listeners, then
 * onFragmentReady asks for the phone list. showServerInfo fills the spinner, and a spinner
 * selection stores the phone's IP and id and resets currentPath. connectToDevice switches to the
 * file tree, and each listing comes back through showPhoneExplorer. Selection mode, the cut/copy
 * clipboard and the directory path are shared fragment state read by every file action, and a
 * FileOperationCallback event reloads the current folder and the space figures.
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

import androidx.appcompat.app.AlertDialog;

import com.brisarel.appstream.DownloadActivity;
import com.brisarel.appstream.FileMGRApplicationsActivity;
import com.brisarel.appstream.FileUploadActivity;
import com.brisarel.appstream.MyFileActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.UploadActivity;
import com.brisarel.appstream.adapter.PhoneExplorerAdapter;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.FragmentNetPhoneFileMgrBinding;
import com.brisarel.appstream.eventbus.FileOperationCallback;
import com.brisarel.appstream.presenter.PhoneActionPresenter;
import com.brisarel.appstream.presenter.PhoneController;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.utils.DialogHelper;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.ImageLoader;
import com.brisarel.appstream.view.MobileConnectView;
import com.brisarel.appstream.view.SessionView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both presenters: they call back into the MobileConnectView and SessionView
 * methods, and each request first shows the loading indicator that a callback later dismisses.
 */
public class MobileFileFragment extends BaseFragment implements MobileConnectView, SessionView {

    private FragmentNetPhoneFileMgrBinding binding;

    // / / / Presenters
    private PhoneController filePresenter;
    /**
     * Used only for fetchSpaceInfo requests; filePresenter handles the phone list and all file
     * operations.
     */
    private PhoneActionPresenter connectionPresenter;

    // / / / Data
    private MobileServerResp serverResp;

    // / / / File Explorer
    private StringBuilder currentPath;
    /**
     * Created lazily by the first showPhoneExplorer call, so it is null until a listing arrives;
     * every handler that touches it checks for null first.
     */
    private PhoneExplorerAdapter fileAdapter;
    /**
     * A value of 0 means no phone is chosen yet. setMobileId can preset it before the list loads
     * so that showServerInfo selects the matching spinner entry.
     */
    private long mobileId;
    /**
     * An empty or null IP means the phone has not started; connectToDevice and the spinner
     * listener refuse such a phone.
     */
    private String mobileIp;
    // / / / File Operation
    private Clipboard clipboard;

    // / / / Dialog
    private AlertDialog operateDialog;

    // / / / Animator
    private ValueAnimator toggleAnimator;
    /**
     * Captured once so that toggleTopPanel always animates and reapplies the same params instance
     * of svFileType.
     */
    private ViewGroup.LayoutParams layoutParams;

    // / / / Others
    private int selectedIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNetPhoneFileMgrBinding.inflate(inflater, container, false);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, which a second onCreateView would otherwise cause.
        EventBus.getDefault().register(this);

        // Initialize Presenters
        filePresenter = new PhoneController(getBaseActivity(), this);
        connectionPresenter = new PhoneActionPresenter(getBaseActivity(), this);

        // Initialize File Explorer
        currentPath = new StringBuilder();
        // Handles a switch of phone: the space labels are reset to placeholders until
        // fetchSpaceInfo answers.
        binding.spnNetPhone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                binding.tvTotalSpace.setText("- GB");
                binding.tvFreeSpace.setText("- GB");
                // Assumes serverResp is already set, since the spinner adapter is only installed
                // by showServerInfo.
                MobileServerResp.DataBean mobile = serverResp.getData().get(position);
                if (TextUtils.isEmpty(mobile.getIp())) {
                    showToast(getString(R.string.netphoneHasNotStarted));
                    // A phone without an IP cannot be browsed, so the spinner is put back on the
                    // last usable position.
                    binding.spnNetPhone.setSelection(selectedIndex);
                } else {
                    selectedIndex = position;
                    // Every new phone starts at its root, and currentPath always ends in '/' so
                    // directory names can be appended directly.
                    currentPath = new StringBuilder("./");
                    mobileIp = mobile.getIp();
                    mobileId = mobile.getMobileid();

                    connectionPresenter.fetchSpaceInfo(mobile.getIp(), mobile.getMobileid());
                    // The listing is reloaded only while the file tree is shown; otherwise
                    // connectToDevice loads it later from the reset path.
                    if (binding.llFileTreeView.getVisibility() == View.VISIBLE) {
                        showLoading(null);
                        filePresenter.loadExplorerFiles(mobileIp, mobileId, currentPath.toString(), 0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // In selection mode a tap toggles the item; otherwise a folder is opened and a file starts
        // selection mode with that file selected.
        binding.lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (fileAdapter == null) return;
                if (fileAdapter.isSelectionMode()) fileAdapter.toggleSelection(position);
                else {
                    PhoneExplorerResp.DataBean item = (PhoneExplorerResp.DataBean) fileAdapter.getItem(position);
                    if (!item.isFiletype()) {
                        // Example: with currentPath "./" a tap on folder "DCIM" requests
                        // "./DCIM/", which keeps the trailing slash.
                        currentPath.append(item.getFilename()).append("/");
                        showLoading(null);
                        filePresenter.loadExplorerFiles(mobileIp, mobileId, currentPath.toString(), 0);
                    } else {
                        fileAdapter.toggleSelection(position);
                        setSelectMode(true);
                    }
                }
            }
        });
        binding.lvFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (fileAdapter == null) return false;
                // The event is consumed only when it starts selection mode; if selection mode is
                // already on, it returns false and leaves the event unconsumed.
                if (!fileAdapter.isSelectionMode()) {
                    setSelectMode(true);
                    fileAdapter.toggleSelection(position);
                    return true;
                }
                return false;
            }
        });
        // tvEmpty is shown whenever the adapter has no items, including after showFileList empties
        // it.
        binding.lvFiles.setEmptyView(binding.tvEmpty);

        // Construct other useful objects
        layoutParams = binding.svFileType.getLayoutParams();

        // Bind listeners
        binding.ivArrow.setOnClickListener(this::onOpenDeviceClick);
        binding.ivSearch.setOnClickListener(this::onToggleTopPanelClick);
        binding.llFileTree.setOnClickListener(this::onConnectClick);
        binding.llApplications.setOnClickListener(this::onAppManagerClick);
        binding.ivSelection.setOnClickListener(this::onSelectionModeClick);
        binding.ivDownload.setOnClickListener(this::onDownloadClick);
        binding.llDownloadFiles.setOnClickListener(this::onDownloadListClick);
        binding.llUploadFiles.setOnClickListener(this::onUploadListClick);
        binding.ivDelete.setOnClickListener(this::onDeleteClick);
        binding.ivNewDir.setOnClickListener(this::onCreateFolderClick);
        binding.ivMore.setOnClickListener(this::onOperateClick);
        binding.ivPaste.setOnClickListener(this::onPasteClick);
        binding.ivUpper.setOnClickListener(this::onBackClick);
        binding.ivUpload.setOnClickListener(this::onUploadClick);

        // Called here so that the phone list is requested as soon as the view exists.
        onFragmentReady();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the EventBus delivery of onFileChanges along with the view, so no event touches a
        // released binding.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();

        // The loading indicator is dismissed in showServerInfo once the list arrives.
        showLoading(null);
        filePresenter.loadMobileList();
    }

    @Override
    public void showPhoneExplorer(PhoneExplorerResp explorerResp) {
        // Returns when the fragment is detached. A null data list is replaced by an empty one so
        // the adapter always gets a list.
        if (getContext() == null) return;
        else if (explorerResp.getData() == null)
            explorerResp.setData(new ArrayList<>());

        if (fileAdapter == null) {
            // The adapter reports selection-mode changes back through this callback, which keeps
            // the toolbar in step with it.
            fileAdapter = new PhoneExplorerAdapter(getContext(), explorerResp.getData(), selectMode -> MobileFileFragment.this.setSelectMode(selectMode));
            binding.lvFiles.setAdapter(fileAdapter);
        } else fileAdapter.setItems(explorerResp.getData());

        // Every new listing leaves selection mode, so selections never carry over to a different
        // folder.
        setSelectMode(false);
        dismissLoading();
    }

    /**
     * Clears any pending cut or copy, so the paste button stays hidden until a new one is made.
     */
    @Override
    public void showConnectEmpty() {
        clipboard = null;
        binding.ivPaste.setVisibility(View.GONE);
    }

    /**
     * This callback and the other empty ones below are not used by this screen; it reacts only to
     * listings, server info, space data and empty-connection events.
     */
    @Override
    public void showConnectionInfo(MobileConnectionInfoResp connectionInfo) {}

    @Override
    public void showConnectPhones(Long id, String line, String fullLine, String extra,
                                  Long mobileId, Integer mobileNumber, Integer phoneCount, List<ConnectPhoneResp.DataBean.BitrateBean> bitrate) {}

    @Override
    public void onConnectSuccess() {}

    @Override
    public void onConnectRetry() {}

    @Override
    public void onConnectDeleted(Long id) {

    }

    @Override
    public void onConnectClosed() {}

    @Override
    public void showAppList(APPListResp appListResp) {}

    /**
     * Fills the spinner with phone names and picks the entry whose id matches a preset mobileId.
     * Example: with mobileId 7 and ids [3, 7], selectedIndex becomes 1.
     */
    @Override
    public void showServerInfo(MobileServerResp serverInfo) {
        if (getContext() != null) {
            this.serverResp = serverInfo;
            List<MobileServerResp.DataBean> data = serverInfo.getData();
            // With a null or empty list, no adapter is set, yet serverResp is still stored and the
            // loading indicator is still dismissed.
            if (data != null && data.size() > 0) {
                String[] titles = new String[data.size()];
                String text;
                for(int i = 0; i < data.size(); ++i) {
                    MobileServerResp.DataBean mobile = (MobileServerResp.DataBean)data.get(i);
                    text = mobile.getMobilename();
                    titles[i] = text;
                    // A mobileId of 0 matches nothing, so selectedIndex keeps its earlier value, 0
                    // on first load.
                    if ((this.mobileId != 0L) && (mobile.getMobileid().equals(this.mobileId))) {
                        this.selectedIndex = i;
                    }
                }

                ArrayAdapter<String> adapter = new ArrayAdapter(this.getContext(), R.layout.cell_spinner_textview, titles);
                this.binding.spnNetPhone.setAdapter(adapter);
                // The first phone's IP and id are stored as defaults; when the spinner reports the
                // selection, its listener replaces them with those of the chosen entry.
                MobileServerResp.DataBean mobile = (MobileServerResp.DataBean)data.get(0);
                this.currentPath = new StringBuilder("./");
                this.mobileIp = mobile.getIp();
                this.mobileId = mobile.getMobileid();
            }

            this.binding.spnNetPhone.setSelection(this.selectedIndex);
            this.dismissLoading();
        }
    }

    @Override
    public void hideSessionLoading() {}

    @Override
    public void hideConnectLoading() {

    }

    /**
     * Writes usedTime into the free-space label and availableTime into the total label, both
     * formatted by FileUtils.formatFileSize.
     */
    @Override
    public void updateSessionTime(long usedTime, long availableTime) {
        binding.tvFreeSpace.setText(FileUtils.formatFileSize(usedTime));
        binding.tvTotalSpace.setText(FileUtils.formatFileSize(availableTime));

        // The bar shows the remaining share: used 20 and available 80 give (80 - 20) / 80 * 100 =
        // 75. An availableTime of 0 makes the double NaN or infinite, and the int cast then yields
        // 0 or an extreme int.
        double progress = (double) (availableTime - usedTime) / availableTime * 100;
        binding.pbSpace.setProgress((int) progress);
    }

    @Override
    public void showConnectLoading() {

    }


    // / / / Click handlers

    private void onOpenDeviceClick(View v) {
        // These click handlers only forward to the public actions, so the same actions can also be
        // started by the host activity.
        openDeviceSpinner();
    }

    private void onToggleTopPanelClick(View v) {
        toggleTopPanel();
    }

    private void onOperateClick(View v) {
        showOperateDialog();
    }

    private void onPasteClick(View v) {
        pasteFiles();
    }

    private void onBackClick(View v) {
        goBack();
    }

    private void onUploadClick(View v) {
        uploadFiles();
    }

    private void onConnectClick(View v) {
        connectToDevice();
    }

    private void onAppManagerClick(View v) {
        openAppManager();
    }

    private void onSelectionModeClick(View v) {
        enterSelectionMode();
    }

    private void onDownloadClick(View v) {
        downloadSelected();
    }

    private void onDownloadListClick(View v) {
        openDownloadList();
    }

    private void onUploadListClick(View v) {
        openUploadList();
    }

    private void onDeleteClick(View v) {
        deleteSelected();
    }

    private void onCreateFolderClick(View v) {
        createFolder();
    }

    // / / / Other Functions

    private void showFileList() {
        // Returns from the file tree to the phone panel with its search row and space bar; the
        // adapter is emptied so an old listing is not shown on return.
        binding.llFileTreeView.setVisibility(View.GONE);
        binding.rlSearchFile.setVisibility(View.VISIBLE);
        binding.llSpaceBar.setVisibility(View.VISIBLE);

        if (fileAdapter != null)
            fileAdapter.setItems(new ArrayList<>());
    }

    // Set selection mode
    private void setSelectMode(boolean enable) {
        // Does nothing before the first listing, since there is no adapter yet to hold a
        // selection.
        if (fileAdapter == null) return;

        // Selection mode swaps the toolbar: download, delete and more appear, while upload,
        // selection and paste hide.
        if (enable) {
            fileAdapter.setSelectionMode(true);
            binding.ivDownload.setVisibility(View.VISIBLE);
            binding.ivDelete.setVisibility(View.VISIBLE);

            binding.ivUpload.setVisibility(View.GONE);
            binding.ivSelection.setVisibility(View.GONE);
            binding.ivMore.setVisibility(View.VISIBLE);
            binding.ivPaste.setVisibility(View.GONE);

            if (getActivity() != null) {
                // Reaches into the host activity's back button and turns it into a cancel button
                // that only leaves selection mode.
                ImageView view = getActivity().findViewById(R.id.iv_back);
                ImageLoader.loadResourceImage(getContext(), R.mipmap.ic_cancel, view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobileFileFragment.this.setSelectMode(false);
                    }
                });
            }

            // The third guide step is shown until the preference "passedMyFileGuide3" is true; the
            // cast requires the host to be a MyFileActivity.
            if(!this.getBaseActivity().getSharedPrefs().getBoolean("passedMyFileGuide3", false)) {

                ((MyFileActivity)this.getContext()).showGuideStep3();
            }
        } else {
            // Leaving selection mode restores the normal toolbar and hands the back button back to
            // closing the activity.
            fileAdapter.setSelectionMode(false);
            binding.ivDownload.setVisibility(View.GONE);
            binding.ivDelete.setVisibility(View.GONE);

            binding.ivUpload.setVisibility(View.VISIBLE);
            binding.ivSelection.setVisibility(View.VISIBLE);
            binding.ivMore.setVisibility(View.GONE);
            // Paste is offered only while a cut or copy is pending.
            if (clipboard == null) binding.ivPaste.setVisibility(View.GONE);
            else binding.ivPaste.setVisibility(View.VISIBLE);

            if (getActivity() != null) {
                ImageView view = getActivity().findViewById(R.id.iv_back);
                ImageLoader.loadResourceImage(getContext(), R.mipmap.iv_back_white, view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobileFileFragment.this.getActivity().finish();
                    }
                });
            }
        }
    }

    public void deleteSelected() {
        if (fileAdapter == null) return;

        // Deletion runs only after confirmation and sends the adapter's selection at the moment of
        // the tap.
        DialogHelper.createConfirmDialog(getContext(), getString(R.string.areYouSureYouGoingToDeleteTheseFile),
                getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading(null);
                        filePresenter.deleteFiles(mobileId, mobileIp, fileAdapter.getSelectedItems(), 0);
                    }
                }, null).show();
    }

    /**
     * Goes up one folder; at the top folder it leaves selection mode and returns to the phone
     * panel.
     */
    public void goBack() {
        if (!goToParentDirectory()) {
            setSelectMode(false);
            showFileList();
        }
    }

    /**
     * Returns true when it handled back: first by leaving selection mode, then by going up a
     * folder, then by leaving the file tree; false lets the host handle it.
     */
    public boolean onBackPressed() {
        if (fileAdapter != null && fileAdapter.isSelectionMode()) {
            setSelectMode(false);
            return true;
        } else if (!goToParentDirectory()) {
            if (binding.rlSearchFile.getVisibility() == View.VISIBLE) { //if not connected finish
                return false;
            } else {
                showFileList();
            }
        }
        return true;
    }

    private boolean goToParentDirectory() {
        // A null parent means currentPath is already at the top, so the caller handles navigation.
        String parentDir = FileUtils.getParentPath(currentPath.toString());

        if (parentDir == null) return false;

        currentPath = new StringBuilder(parentDir);
        // The trailing slash is added again so the append in the item click still forms valid
        // paths.
        currentPath.append("/");
        showLoading(null);
        filePresenter.loadExplorerFiles(mobileIp, mobileId, currentPath.toString(), 0);
        return true;
    }

    // Public Functions
    public void openDeviceSpinner() {
        // Opens the phone dropdown as if the spinner itself were tapped.
        binding.spnNetPhone.performClick();
    }

    /**
     * A null id is ignored, keeping the earlier value or 0.
     */
    public void setMobileId(Long id) {
        if (id == null) return;
        mobileId = id;
    }

    public void openAppManager() {
        Intent intent = new Intent(this.getContext(), FileMGRApplicationsActivity.class);
        // The extra keys must match what FileMGRApplicationsActivity reads.
        intent.putExtra("mobileID", this.mobileId);
        intent.putExtra("mobileUrl", this.mobileIp);
        startActivity(intent);
    }

    public void openDownloadList() {
        openActivity(DownloadActivity.class);
    }

    /**
     * Delivered on the main thread, so the UI can be touched here; it reloads the current folder
     * and the selected phone's space info after any file operation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileChanges(FileOperationCallback fileOperation) {
        showLoading(null);
        filePresenter.loadExplorerFiles(mobileIp, mobileId, currentPath.toString(), 0);
        // Relies on serverResp holding the phone at selectedIndex; this indexes the list directly.
        MobileServerResp.DataBean mobile = serverResp.getData().get(selectedIndex);
        connectionPresenter.fetchSpaceInfo(mobile.getIp(), mobile.getMobileid());
    }

    /**
     * Holds a pending cut or copy until it is replaced or cleared by showConnectEmpty; pasting
     * does not clear it, so the same items can be pasted again.
     */
    private class Clipboard {
        private List<PhoneExplorerResp.DataBean> items;
        /**
         * Mode 0 is cut and mode 1 is copy, passed unchanged to operateSelectedFiles.
         */
        private int mode;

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

    public void connectToDevice() {
        // A phone without an IP is refused with the same toast as the spinner listener.
        if ((this.mobileIp == null) || ("".equals(this.mobileIp))) {
            showToast(getString(R.string.netphoneHasNotStarted));
            return;
        }

        // Shows the file tree and hides the phone panel; this visibility is also what the spinner
        // listener and onBackPressed check.
        this.binding.llFileTreeView.setVisibility(View.VISIBLE);
        this.binding.rlSearchFile.setVisibility(View.GONE);
        this.binding.llSpaceBar.setVisibility(View.GONE);

        showLoading(null);
        // Loads whatever currentPath holds: "./" after a spinner selection, or an empty path if
        // none was made yet.
        this.filePresenter.loadExplorerFiles(this.mobileIp, this.mobileId, this.currentPath.toString(), 0);


        // The second guide step is shown until "passedMyFileGuide2" is true; like step three, it
        // needs a MyFileActivity host.
        if(!this.getBaseActivity().getSharedPrefs().getBoolean("passedMyFileGuide2", false)) {

            ((MyFileActivity)this.getContext()).showGuideStep2();
        }
    }

    public void toggleTopPanel() {
        if (toggleAnimator == null) {
            // Built once, animating from 0 to the dp65 dimension in pixels; later calls reuse it.
            toggleAnimator = ValueAnimator.ofInt(0, (int) getContext().getResources().getDimension(R.dimen.dp65));
            toggleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the animated height and reapplies the params, since
                    // changing the field alone does not relayout the view.
                    layoutParams.height = (int) animation.getAnimatedValue();
                    binding.svFileType.setLayoutParams(layoutParams);
                }
            });
        }

        // A collapsed panel (height 0) expands; any other height collapses the panel by running
        // the animation backwards.
        if (layoutParams.height == 0) toggleAnimator.start();
        else toggleAnimator.reverse();
    }

    public void openUploadList() {
        openActivity(UploadActivity.class);
    }

    public void enterSelectionMode() {
        setSelectMode(true);
    }

    public void uploadFiles() {
        Intent i = new Intent(getContext(),FileUploadActivity.class);
        // Passes the current folder so the upload lands where the user is browsing; the key casing
        // here differs from openAppManager's, so each must match its receiver.
        i.putExtra("mobilePath",currentPath.toString());
        i.putExtra("mobileID",mobileId);
        i.putExtra("mobileURL",mobileIp);
        startActivity(i);
    }

    public void createFolder() {
        DialogHelper.createInputDialog(getContext(), null, getString(R.string.pleaseInsertFolderName),
                getString(R.string.confirm), getString(R.string.cancel), false,
                new DialogHelper.InputConfirmListener() {
                    @Override
                    public void onConfirm(View view, String text) {
                        showLoading(null);
                        // The new folder path joins currentPath, the platform separator and the
                        // typed name.
                        filePresenter.createFolder(mobileIp, mobileId,
                                currentPath + File.separator + text, 0);
                    }
                }, null).show();
    }

    public void showOperateDialog() {
        // The dialog and its listeners are built once and then reshown; the listeners read
        // fileAdapter and the selection at click time.
        if (operateDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            View view = View.inflate(getContext(), R.layout.dialog_file_operate, null);
            builder.setView(view);
            operateDialog = builder.create();

            DialogHelper.applyPopAnimation(operateDialog);

            view.findViewById(R.id.tv_cut).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fileAdapter == null) return;
                    List<PhoneExplorerResp.DataBean> selectedFiles = fileAdapter.getSelectedItems();

                    // Stores the current selection as a cut; the files are moved only when pasted.
                    clipboard = new Clipboard();
                    // 0 = cut
                    clipboard.setMode(0);
                    clipboard.setItems(selectedFiles);

                    operateDialog.dismiss();
                    MobileFileFragment.this.setSelectMode(false);
                }
            });

            view.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fileAdapter == null) return;

                    List<PhoneExplorerResp.DataBean> selectedFiles = fileAdapter.getSelectedItems();

                    clipboard = new Clipboard();
                    // 1 = copy
                    clipboard.setMode(1);
                    clipboard.setItems(selectedFiles);

                    operateDialog.dismiss();
                    MobileFileFragment.this.setSelectMode(false);
                }
            });

            // Paste, upload and select all close the dialog first and then reuse the same actions
            // as the toolbar.
            view.findViewById(R.id.tv_paste).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operateDialog.dismiss();
                    pasteFiles();
                }
            });

            view.findViewById(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operateDialog.dismiss();
                    uploadFiles();
                }
            });

            view.findViewById(R.id.tv_selectAll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operateDialog.dismiss();
                    if (fileAdapter == null) return;
                    fileAdapter.selectAll();
                }
            });

            view.findViewById(R.id.tv_rename).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fileAdapter == null) return;

                    List<PhoneExplorerResp.DataBean> selectedFiles = fileAdapter.getSelectedItems();
                    String text;
                    // Rename needs exactly one item: none or several selected show a toast
                    // instead.
                    if (selectedFiles.size() == 0) text = getString(R.string.pleaseSelectAtLeaseOneFile);
                    else if (selectedFiles.size() == 1) {
                        PhoneExplorerResp.DataBean fileItem = fileAdapter.getSelectedItems().get(0);
                        // The input dialog starts filled with the current file name, and the
                        // operate dialog stays open until the new name is confirmed.
                        DialogHelper.createInputDialog(getContext(), fileItem.getFilename(), null,
                                getString(R.string.confirm), getString(R.string.cancel), false,
                                new DialogHelper.InputConfirmListener() {
                                    @Override
                                    public void onConfirm(View view, String text) {
                                        operateDialog.dismiss();
                                        showLoading(null);
                                        // Mode 0 of operateSingleFile is used for the rename, with
                                        // the new name as typed.
                                        filePresenter.operateSingleFile(mobileIp, mobileId, 0, fileAdapter.getSelectedItems().get(0), text, 0);
                                    }
                                }, null).show();
                        return;
                    } else text = getString(R.string.renameMustSelectOnlyOneFile);

                    showToast(text);
                }
            });
        }
        operateDialog.show();
    }

    public void pasteFiles() {
        // Without a pending cut or copy, the toast asks the user to select a file first.
        if (clipboard == null) {
            showToast(getString(R.string.pleaseSelectAtLeaseOneFile));
            return;
        }
        showLoading(null);
        // The clipboard's mode and items are applied to the current folder as the destination.
        filePresenter.operateSelectedFiles(mobileIp, mobileId,
                clipboard.getMode(), clipboard.getItems(), currentPath.toString(), 0);
        // Pasting leaves selection mode so the toolbar shows paste again for the same clipboard.
        setSelectMode(false);
    }

    public void downloadSelected() {
        if (fileAdapter == null) return;

        // The selection count picks both the action and the toast: one or more items start the
        // download and show "downloading", none only show the prompt.
        int text = fileAdapter.getSelectedItems().size() > 0 ? R.string.downloading : R.string.pleaseSelectAtLeaseOneFile;
        if (text == R.string.downloading) {
            filePresenter.downloadFiles(mobileIp, mobileId, fileAdapter.getSelectedItems(), 0);
        }
        showToast(getString(text));
    }
}
