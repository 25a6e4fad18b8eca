/*
 * Lets the user browse and manage the folders of a remote phone picked from a spinner.
 * onCreateView wires the listeners and builds two presenters, then requests the phone list. The
 * spinner's selection sets currentIP, currentMid and tempPath and asks for space info. Presenter
 * callbacks (onGetFiles, onGetSpaceInfo and the others) write their results back into the views.
 * tempPath is the shared current directory: navigation, folder creation, paste and upload all read
 * it. Selection mode swaps the toolbar buttons. Cut or copy keeps the selected entries in a
 * FileClipper until paste sends them, and an EventBus FileOperationCallback triggers a fresh
 * listing and space refresh.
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brisarel.appstream.DownloadActivity;
import com.brisarel.appstream.FileMGRApplicationsActivity;
import com.brisarel.appstream.FileUploadActivity;
import com.brisarel.appstream.MyFileActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.UploadActivity;
import com.brisarel.appstream.adapter.LVANetPhoneFiles;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.FragmentNetPhoneFileMgrBinding;
import com.brisarel.appstream.eventbus.FileOperationCallback;
import com.brisarel.appstream.module.MPhoneOperation;
import com.brisarel.appstream.module.MPhoneTransfer;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.presenter.PPhoneOperation;
import com.brisarel.appstream.presenter.PPhoneTransfer;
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
 * Acts as the view side for both PPhoneOperation and PPhoneTransfer; the presenters report back
 * through the interface methods below, several of which are left empty.
 */
public class NetPhoneFileMgrFragment extends BaseFragment implements MPhoneOperation, MPhoneTransfer {

    private FragmentNetPhoneFileMgrBinding binding;
    private LVANetPhoneFiles lvaNetPhoneFiles;
    private PPhoneOperation pPhoneOperation;
    private PPhoneTransfer pPhoneTransfer;
    /**
     * Last phone list received; the spinner's positions index into getData(), so the spinner
     * listener and onFileChanges both depend on this having arrived.
     */
    private MobileServerResp mobileServerResp;
    /**
     * Built on the first moreFunction call and reused afterwards, so its click listeners read the
     * fields at click time, not at build time.
     */
    private AlertDialog ad_moreFunction;
    /**
     * Null means nothing was cut or copied; setShowCheckBox(false) shows the paste button only
     * when this is set.
     */
    private FileClipper fileClipper;
    /**
     * Current remote directory, sent with every listing, create, paste and upload request. Once a
     * phone is chosen it starts as "./" and ends with "/".
     */
    private StringBuilder tempPath;
    /**
     * Null or empty means no started phone has been chosen; showFileTree refuses to open the tree
     * in that case.
     */
    private String currentIP;
    //current spinner position
    private int currentSelectedMobile;
    /**
     * 0 means no preset phone; a value set before the list arrives is matched in
     * onGetMobileServerList to pick the initial spinner position.
     */
    private long currentMid;

    //search bar animation
    private ValueAnimator va_showSearchBar;
    /**
     * The same params object is mutated by the search bar animator; a height of 0 is read as "bar
     * hidden".
     */
    private ViewGroup.LayoutParams lp_rlSearchFile;

    /**
     * A null id is ignored and keeps the previous value, so callers can pass an unboxed extra that
     * may be missing.
     */
    public void setSelectedMobileID(Long id){
        if (id == null) return;
        currentMid = id;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNetPhoneFileMgrBinding.inflate(inflater, container, false);

        // Paired with the unregister in onDestroyView, so each recreated view registers exactly
        // once.
        EventBus.getDefault().register(this);
        //init mvp
        pPhoneOperation = new PPhoneOperation(getBaseActivity(), this);
        pPhoneTransfer = new PPhoneTransfer(getBaseActivity(), this);
        //init paths
        tempPath = new StringBuilder();

        // Until onGetSpaceInfo answers, the space labels show a placeholder. A phone without an IP
        // is rejected by reselecting the previous position, so the stored IP, id and path stay on
        // the last valid phone.
        binding.spnNetPhone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                binding.tvFreeSpace.setText("- GB");
                binding.tvTotalSpace.setText("- GB");
                MobileServerResp.DataBean item = mobileServerResp.getData().get(position);
                if (TextUtils.isEmpty(item.getIp())){
                    toast(getString(R.string.netphoneHasNotStarted));
                    binding.spnNetPhone.setSelection(currentSelectedMobile);
                }else{
                    currentSelectedMobile = position;
                    // Switching phones restarts browsing at the root of the new phone.
                    tempPath = new StringBuilder("./");
                    currentIP = item.getIp();
                    currentMid = item.getMobileid();
                    pPhoneTransfer.getSpaceInfo(item.getIp(),item.getMobileid());
                    //refresh file list
                    if (binding.llFileTreeView.getVisibility() == View.VISIBLE){
                        showLoading(null);
                        pPhoneOperation.exploringPhone(currentIP,currentMid,
                                tempPath.toString(),0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Outside selection mode, an entry whose isFiletype() is true starts selection mode with
        // that entry selected. Any other entry is entered as a directory: tempPath "./DCIM/" plus
        // "Camera" becomes "./DCIM/Camera/" before the listing request is sent.
        binding.lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (lvaNetPhoneFiles == null) return;
                if (lvaNetPhoneFiles.isShowCheckBox()) {
                    lvaNetPhoneFiles.switchSelection(position);
                } else {
                    PhoneExplorerResp.DataBean item = (PhoneExplorerResp.DataBean) lvaNetPhoneFiles.getItem(position);
                    if (item.isFiletype()) {
                        lvaNetPhoneFiles.switchSelection(position);
                        setShowCheckBox(true);
                    } else {
                        tempPath.append(item.getFilename());
                        tempPath.append("/");
                        showLoading(null);
                        pPhoneOperation.exploringPhone(currentIP,currentMid,tempPath.toString(),0);
                    }
                }
            }
        });

        // A long press enters selection mode and returns true to consume the press. Once selection
        // mode is on, it returns false and the item click handler toggles entries instead.
        binding.lvFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (lvaNetPhoneFiles == null) return false;
                if (!lvaNetPhoneFiles.isShowCheckBox()) {
                    setShowCheckBox(true);
                    lvaNetPhoneFiles.switchSelection(position);
                    return true;
                }
                return false;
            }
        });

        // The empty view shows whenever the adapter holds no entries, for example after onGetFiles
        // receives null data.
        binding.lvFiles.setEmptyView(binding.tvEmpty);
        //operation on search bar
        lp_rlSearchFile = binding.rlSearchFile.getLayoutParams();

        binding.ivArrow.setOnClickListener(v->performSpinnerClick());
        binding.ivSearch.setOnClickListener(v->showSearchBar());
        binding.llFileTree.setOnClickListener(v->showFileTree());
        binding.llApplications.setOnClickListener((v)->showApplications());
        binding.ivSelection.setOnClickListener(v -> showSelection());
        binding.ivDownload.setOnClickListener(v->download());
        binding.llDownloadFiles.setOnClickListener(v->showDownloads());
        binding.llUploadFiles.setOnClickListener(v->showUploads());
        binding.ivDelete.setOnClickListener(v -> deleteFiles());
        binding.ivNewDir.setOnClickListener((v)->createDir());
        binding.ivMore.setOnClickListener((v)->moreFunction());
        binding.ivPaste.setOnClickListener(v -> paste());
        binding.ivUpper.setOnClickListener(v -> goUpperDir());
        binding.ivUpload.setOnClickListener(v -> upload());

        // Called directly here, so the phone list is requested again each time the view is
        // created.
        onFragmentReady();

        return binding.getRoot();
    }

    public void performSpinnerClick(){
        binding.spnNetPhone.performClick();
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();

        showLoading(null);
        // The loading window opened here is closed in onGetMobileServerList.
        pPhoneOperation.getMobileServerList();
    }

    /**
     * The animator is created on first use. It runs from 0 to the pixel height that R.dimen.dp65
     * resolves to. A bar at height 0 is expanded with start(), and any other height is collapsed
     * with reverse(), so repeated taps toggle the bar.
     */
    public void showSearchBar() {
        if (va_showSearchBar == null) {
            va_showSearchBar = ValueAnimator.ofInt(0, (int) getContext().getResources().getDimension(R.dimen.dp65));
            va_showSearchBar.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lp_rlSearchFile.height = (int) animation.getAnimatedValue();
                    binding.rlSearchFile.setLayoutParams(lp_rlSearchFile);
                }
            });
        }

        if (lp_rlSearchFile.height == 0) {
            va_showSearchBar.start();
        } else {
            va_showSearchBar.reverse();
        }
    }

    @Override
    public void onGetMobileServerList(MobileServerResp resp) {
        // A response that arrives after the fragment has detached is dropped, because getContext()
        // and the views are no longer usable.
        if (getContext() == null) return;
        mobileServerResp = resp;
        List<MobileServerResp.DataBean> data = resp.getData();
        if (data != null && data.size() > 0) {
            String mobileNames[] = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                MobileServerResp.DataBean item = data.get(i);
                mobileNames[i] = item.getMobilename();
                //check default mobile
                if (currentMid != 0) {
                    if (item.getMobileid().equals(currentMid)) {
                        currentSelectedMobile = i;
                    }
                }
            }
            binding.spnNetPhone.setAdapter(new ArrayAdapter(getContext(), R.layout.cell_spinner_textview, mobileNames));
            //start from the first mobile
            MobileServerResp.DataBean item = data.get(0);
            tempPath = new StringBuilder("./");
            currentIP = item.getIp();
            currentMid = item.getMobileid();
        }

        // Runs even when data is null or empty; in that case the path, IP and id are left as they
        // were.
        binding.spnNetPhone.setSelection(currentSelectedMobile);
        hideLoadingWindow();
    }

    @Override
    public void onGetFiles(PhoneExplorerResp resp) {
        if (getContext() == null) return;
        // Null data becomes an empty list, so the adapter always receives a list and the empty
        // view can show.
        if (resp.getData() == null) {
            resp.setData(new ArrayList<>());
        }
        if (lvaNetPhoneFiles == null) {
            // The first listing creates the adapter with a listener that mirrors the adapter's own
            // checkbox changes into the toolbar; later listings only swap its data.
            lvaNetPhoneFiles = new LVANetPhoneFiles(getContext(), resp.getData(), new LVANetPhoneFiles.OnCheckBoxStatusChangeListener() {
                @Override
                public void onChange(boolean isShowCheckBox) {
                    setShowCheckBox(isShowCheckBox);
                }
            });
            binding.lvFiles.setAdapter(lvaNetPhoneFiles);
        } else {
            lvaNetPhoneFiles.setPhoneExplorerResp(resp.getData());
        }
        // Every new listing leaves selection mode, so selections never carry over between
        // directories.
        setShowCheckBox(false);
        hideLoadingWindow();
    }

    /**
     * The connection, app and session callbacks of the presenter interfaces take no action on this
     * screen.
     */
    @Override
    public void onGetMobilesConnectionInfo(MobileConnectionInfoResp resp) {

    }

    @Override
    public void onGetMobilesConnectionInfoFailed() {

    }

    @Override
    public void onGetSupportAPPList(APPListResp resp) {

    }

    @Override
    public void onGetAPPListFailed() {

    }

    @Override
    public void onConnectPhone(Long mobileid, String mobileurl, String mobilename, String mobilepassword, Long gwsessionid, Integer hostid, Integer sessionstatus, List<ConnectPhoneResp.DataBean.BitrateBean> bitrates) {

    }

    @Override
    public void onConnectPhoneFailed() {

    }

    @Override
    public void onAPPStarted(Long sessionid) {

    }

    @Override
    public void onAPPDataCleaned() {

    }

    /**
     * A failed listing changes nothing here; the list keeps its previous entries.
     */
    @Override
    public void onGetFilesFailed() {
    }

    @Override
    public void notifyRefresh() {

    }

    /**
     * Clears the cut or copy selection and hides paste, matching what setShowCheckBox(false) shows
     * when fileClipper is null.
     */
    @Override
    public void clearClipper() {
        fileClipper = null;
        binding.ivPaste.setVisibility(View.GONE);
    }

    /**
     * Does nothing until the first listing has created the adapter. true shows download, delete
     * and more, hides upload, selection and paste, and turns the host's back icon into a cancel
     * that leaves selection mode. false restores those buttons, shows paste only when a clipboard
     * exists, and makes the back icon finish the activity.
     */
    private void setShowCheckBox(boolean flag) {
        if (lvaNetPhoneFiles == null) return;
        if (flag) {
            lvaNetPhoneFiles.setShowCheckBox(true);
            binding.ivDownload.setVisibility(View.VISIBLE);
            binding.ivDelete.setVisibility(View.VISIBLE);
            binding.ivUpload.setVisibility(View.GONE);
            binding.ivSelection.setVisibility(View.GONE);
            binding.ivMore.setVisibility(View.VISIBLE);
            binding.ivPaste.setVisibility(View.GONE);
            if (getActivity() != null) {
                ImageView iv = ((ImageView) getActivity().findViewById(R.id.iv_back));
                GlideUtils.load(getContext(), R.mipmap.ic_cancel, iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setShowCheckBox(false);
                    }
                });
            }

            // The flag is only read here; while it is false, every entry into selection mode calls
            // showGuideStep3. The cast requires the host context to be a MyFileActivity.
            if (!getBaseActivity().getSharedPrefs().getBoolean("passedMyFileGuide3", false)) {
                ((MyFileActivity) getContext()).showGuideStep3();
            }

        } else {
            lvaNetPhoneFiles.setShowCheckBox(false);
            binding.ivDownload.setVisibility(View.GONE);
            binding.ivDelete.setVisibility(View.GONE);
            binding.ivUpload.setVisibility(View.VISIBLE);
            binding.ivSelection.setVisibility(View.VISIBLE);
            binding.ivMore.setVisibility(View.GONE);
            if (fileClipper == null) {
                binding.ivPaste.setVisibility(View.GONE);
            } else {
                binding.ivPaste.setVisibility(View.VISIBLE);
            }
            if (getActivity() != null) {
                ImageView iv = ((ImageView) getActivity().findViewById(R.id.iv_back));
                GlideUtils.load(getContext(), R.mipmap.iv_back_white, iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }
        }
    }

    /***
     * @Description go upper directory
     * @return backResult
     */
    private boolean goUpperDirectory() {
        String pathUpper = FileUtils.getParentPath(tempPath.toString());
        if (pathUpper == null) {
            return false;
        } else {
            tempPath = new StringBuilder(pathUpper);
            tempPath.append("/");
            showLoading(null);
            pPhoneOperation.exploringPhone(currentIP,currentMid,tempPath.toString(), 0);
            return true;
        }
    }

    /**
     * Clearing the adapter stops the old listing from flashing when the tree is reopened. tempPath
     * is kept, and callers only reach this after goUpperDirectory has returned false.
     */
    private void returnToMainPage() {
        binding.llFileTreeView.setVisibility(View.GONE);
        binding.svFileType.setVisibility(View.VISIBLE);
        binding.llSpaceBar.setVisibility(View.VISIBLE);
        if (lvaNetPhoneFiles != null) {
            lvaNetPhoneFiles.setPhoneExplorerResp(new ArrayList<>());
        }
    }

    /**
     * Returns true when the press was handled here. The order is leave selection mode, then go up
     * one directory, then leave the tree view. false is returned only when the category view is
     * already showing and no parent directory exists.
     */
    public boolean onBackPressed() {
        if (lvaNetPhoneFiles != null && lvaNetPhoneFiles.isShowCheckBox()) {
            setShowCheckBox(false);
            return true;
        }
        if (!goUpperDirectory()) {
            if (binding.svFileType.getVisibility() == View.VISIBLE) {
                return false;
            } else {
                returnToMainPage();
            }
        }
        return true;
    }

    /**
     * Opens the tree at whatever tempPath holds, which is "./" after a phone is chosen or the
     * directory last browsed. The first time, it also calls MyFileActivity's showGuideStep2 while
     * the passedMyFileGuide2 flag is false.
     */
    public void showFileTree() {
        if (currentIP == null || "".equals(currentIP)) {
            toast(getString(R.string.netphoneHasNotStarted));
        } else {
            binding.llFileTreeView.setVisibility(View.VISIBLE);
            binding.svFileType.setVisibility(View.GONE);
            binding.llSpaceBar.setVisibility(View.GONE);
            //load the file list in main path
            showLoading(null);
            pPhoneOperation.exploringPhone(currentIP,currentMid,tempPath.toString(),0);
            if (!getBaseActivity().getSharedPrefs().getBoolean("passedMyFileGuide2", false)) {
                ((MyFileActivity) getContext()).showGuideStep2();
            }
        }

    }

    public void showSelection() {
        setShowCheckBox(true);
    }

    /**
     * Sends the adapter's current selection in one request; an empty selection only shows a toast.
     */
    public void download() {
        if (lvaNetPhoneFiles == null) return;
        if (lvaNetPhoneFiles.getSelectedItems().size() > 0) {
            pPhoneOperation.downloadFiles(currentIP,currentMid,lvaNetPhoneFiles.getSelectedItems(),0);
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

    /**
     * The selection is read when Confirm is pressed, not when the dialog opens; Cancel passes a
     * null listener.
     */
    public void deleteFiles() {
        if (lvaNetPhoneFiles == null) return;
        DialogUtils.createSelectDialog(getContext(),
                getString(R.string.areYouSureYouGoingToDeleteTheseFile),
                getString(R.string.confirm),
                getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading(null);
                        pPhoneOperation.deleteFile(currentMid,currentIP,
                                lvaNetPhoneFiles.getSelectedItems(),
                                0);
                    }
                }, null).show();
    }

    /**
     * The new folder path joins the current tempPath, File.separator and the typed name.
     */
    public void createDir() {
        DialogUtils.createInputDialog(getContext(), null,
                getString(R.string.pleaseInsertFolderName),
                getString(R.string.confirm),
                getString(R.string.cancel),
                false, new DialogUtils.OnInputPositiveListener() {
                    @Override
                    public void onInputPositive(View v, String input) {
                        showLoading(null);
                        pPhoneOperation.createDir(currentIP, currentMid,
                                tempPath + File.separator + input,
                                0);
                    }
                }, null)
                .show();
    }

    public void moreFunction() {
        if (ad_moreFunction == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            View view = View.inflate(getContext(), R.layout.dialog_file_operate, null);
            builder.setView(view);
            ad_moreFunction = builder.create();
            DialogUtils.addPopUpAnimation(ad_moreFunction);

            TextView tv_cut = view.findViewById(R.id.tv_cut);
            TextView tv_copy = view.findViewById(R.id.tv_copy);
            TextView tv_paste = view.findViewById(R.id.tv_paste);
            TextView tv_upload = view.findViewById(R.id.tv_upload);
            TextView tv_selectAll = view.findViewById(R.id.tv_selectAll);
            TextView tv_rename = view.findViewById(R.id.tv_rename);

            // Cut and copy each replace any earlier clipboard with the current selection and then
            // leave selection mode, which makes the paste button visible.
            tv_cut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lvaNetPhoneFiles == null) return;
                    List<PhoneExplorerResp.DataBean> list = lvaNetPhoneFiles.getSelectedItems();
                    fileClipper = new FileClipper();
                    fileClipper.setMode(FileClipper.MODE_CUT);
                    fileClipper.setList(list);

                    ad_moreFunction.dismiss();
                    setShowCheckBox(false);
                }
            });

            tv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lvaNetPhoneFiles == null) return;
                    List<PhoneExplorerResp.DataBean> list = lvaNetPhoneFiles.getSelectedItems();
                    fileClipper = new FileClipper();
                    fileClipper.setMode(FileClipper.MODE_COPY);
                    fileClipper.setList(list);

                    ad_moreFunction.dismiss();
                    setShowCheckBox(false);
                }
            });

            tv_paste.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad_moreFunction.dismiss();
                    paste();
                }
            });

            tv_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad_moreFunction.dismiss();
                    upload();
                }
            });

            // The dialog closes before the null check, so it still dismisses before any listing
            // has loaded.
            tv_selectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad_moreFunction.dismiss();
                    if (lvaNetPhoneFiles == null) return;
                    lvaNetPhoneFiles.selectAll();
                }
            });

            // Renaming needs exactly one selected entry. The input dialog is prefilled with its
            // current name, and the selection is read again when the new name is confirmed.
            tv_rename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lvaNetPhoneFiles == null) return;
                    List<PhoneExplorerResp.DataBean> list = lvaNetPhoneFiles.getSelectedItems();
                    if (list.size() == 0) {
                        toast(getString(R.string.pleaseSelectAtLeaseOneFile));
                    } else if (list.size() != 1) {
                        toast(getString(R.string.renameMustSelectOnlyOneFile));
                    } else {
                        PhoneExplorerResp.DataBean item = lvaNetPhoneFiles.getSelectedItems().get(0);
                        DialogUtils.createInputDialog(getContext(), item.getFilename(),
                                null,
                                getString(R.string.confirm),
                                getString(R.string.cancel),
                                false,
                                new DialogUtils.OnInputPositiveListener() {
                                    @Override
                                    public void onInputPositive(View v, String input) {
                                        // Closes the outer operation dialog as well, because the
                                        // rename dialog was opened on top of it.
                                        ad_moreFunction.dismiss();
                                        showLoading(null);
                                        pPhoneOperation.renameFile(currentIP,currentMid,0,lvaNetPhoneFiles.getSelectedItems().get(0),input,0);
                                    }
                                }, null).show();
                    }
                }
            });
        }

        ad_moreFunction.show();
    }

    /**
     * Sends the clipboard's mode and entries with tempPath as the destination. The clipboard is
     * kept until clearClipper runs, so it is not cleared here.
     */
    public void paste() {
        if (fileClipper == null) {
            toast(getString(R.string.pleaseSelectAtLeaseOneFile));
        } else {
            showLoading(null);
            pPhoneOperation.moveFiles(currentIP,currentMid,fileClipper.getMode(),
                    fileClipper.getList(),tempPath.toString(),0);
            setShowCheckBox(false);
        }
    }

    public void showApplications(){
        Intent intent = new Intent(getContext(), FileMGRApplicationsActivity.class);
        // The extra keys must match the ones FileMGRApplicationsActivity reads.
        intent.putExtra("mobileID",currentMid);
        intent.putExtra("mobileUrl",currentIP);
        startActivity(intent);
    }

    /**
     * At the top level there is no parent, so the toolbar leaves selection mode and the view
     * returns to the categories.
     */
    public void goUpperDir() {
        if (!goUpperDirectory()) {
            setShowCheckBox(false);
            returnToMainPage();
        }
    }

    public void upload() {
        Intent intent = new Intent(getContext(), FileUploadActivity.class);
        // The current remote directory is passed as the upload destination, along with the phone's
        // id and IP.
        intent.putExtra("mobilePath",tempPath.toString());
        intent.putExtra("mobileID",currentMid);
        intent.putExtra("mobileURL",currentIP);
        startActivity(intent);
    }

    /**
     * Runs on the main thread. It reloads the current directory and refreshes space info for the
     * phone at currentSelectedMobile, so it expects mobileServerResp to be loaded and that index
     * to be valid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileChanges(FileOperationCallback callback){
        showLoading(null);
        pPhoneOperation.exploringPhone(currentIP,currentMid,tempPath.toString(),0);
        MobileServerResp.DataBean item = mobileServerResp.getData().get(currentSelectedMobile);
        pPhoneTransfer.getSpaceInfo(item.getIp(),item.getMobileid());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    //get space info
    @Override
    public void onGetSpaceInfo(long freeSpace, long totalSpace) {
        binding.tvFreeSpace.setText(FileUtils.formatFileSize(freeSpace));
        binding.tvTotalSpace.setText(FileUtils.formatFileSize(totalSpace));
        binding.pbSpace.setProgress((int)(((double)(totalSpace - freeSpace) / (double)totalSpace) * 100));
    }

    /**
     * Holds one pending cut or copy. mode defaults to 0, so a new clipper counts as MODE_CUT until
     * setMode is called. The list is the one the adapter returned for its selection.
     */
    private class FileClipper {
        private static final int MODE_CUT = 0;
        private static final int MODE_COPY = 1;
        private int mode;
        private List<PhoneExplorerResp.DataBean> list;

        public FileClipper() {

        }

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
}
