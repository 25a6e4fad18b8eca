/*
 * Binds the fragment_cloud_disk_file_mgr layout, a LinearLayout root with twenty-seven required
 * child views, to one public final field per child. Both inflate overloads build the tree from
 * that layout resource and hand its root to bind, which searches for each child by id in
 * alphabetical order of field name. Only when all twenty-seven are found does bind call the
 * private constructor, so a returned holder never has a null field. The first absent id ends the
 * search and becomes a NullPointerException carrying that id's resource name. Nothing else is
 * stored, and no state is shared between instances.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class FragmentCloudDiskFileMgrBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btExpandCap;

  @NonNull
  public final GridLayout glFileTypes;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNewDir;

  @NonNull
  public final ImageView ivPaste;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSelection;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final ImageView ivUpper;

  @NonNull
  public final LinearLayout llDownloadFiles;

  @NonNull
  public final LinearLayout llFileTree;

  @NonNull
  public final LinearLayout llFileTreeView;

  @NonNull
  public final LinearLayout llSpaceBar;

  @NonNull
  public final LinearLayout llUploadFiles;

  @NonNull
  public final ListView lvFiles;

  @NonNull
  public final ProgressBar pbSpace;

  @NonNull
  public final RelativeLayout rlSearchFile;

  @NonNull
  public final Spinner spnNetPhone;

  @NonNull
  public final ScrollView svFileType;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFileMgrSelectTitle;

  @NonNull
  public final TextView tvFreeSpace;

  @NonNull
  public final TextView tvTimeRemain;

  @NonNull
  public final TextView tvTotalSpace;

  /**
   * Takes every view positionally. Ten ImageViews, five LinearLayouts and five TextViews share
   * types, so two swapped arguments still compile yet bind one view to the other's field. Keep
   * this parameter list, the assignments below and the new call in bind in the same order.
   */
  private FragmentCloudDiskFileMgrBinding(@NonNull LinearLayout rootView,
      @NonNull Button btExpandCap, @NonNull GridLayout glFileTypes, @NonNull ImageView ivArrow,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDownload, @NonNull ImageView ivMore,
      @NonNull ImageView ivNewDir, @NonNull ImageView ivPaste, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSelection, @NonNull ImageView ivUpload, @NonNull ImageView ivUpper,
      @NonNull LinearLayout llDownloadFiles, @NonNull LinearLayout llFileTree,
      @NonNull LinearLayout llFileTreeView, @NonNull LinearLayout llSpaceBar,
      @NonNull LinearLayout llUploadFiles, @NonNull ListView lvFiles, @NonNull ProgressBar pbSpace,
      @NonNull RelativeLayout rlSearchFile, @NonNull Spinner spnNetPhone,
      @NonNull ScrollView svFileType, @NonNull TextView tvEmpty,
      @NonNull TextView tvFileMgrSelectTitle, @NonNull TextView tvFreeSpace,
      @NonNull TextView tvTimeRemain, @NonNull TextView tvTotalSpace) {
    this.rootView = rootView;
    this.btExpandCap = btExpandCap;
    this.glFileTypes = glFileTypes;
    this.ivArrow = ivArrow;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivMore = ivMore;
    this.ivNewDir = ivNewDir;
    this.ivPaste = ivPaste;
    this.ivSearch = ivSearch;
    this.ivSelection = ivSelection;
    this.ivUpload = ivUpload;
    this.ivUpper = ivUpper;
    this.llDownloadFiles = llDownloadFiles;
    this.llFileTree = llFileTree;
    this.llFileTreeView = llFileTreeView;
    this.llSpaceBar = llSpaceBar;
    this.llUploadFiles = llUploadFiles;
    this.lvFiles = lvFiles;
    this.pbSpace = pbSpace;
    this.rlSearchFile = rlSearchFile;
    this.spnNetPhone = spnNetPhone;
    this.svFileType = svFileType;
    this.tvEmpty = tvEmpty;
    this.tvFileMgrSelectTitle = tvFileMgrSelectTitle;
    this.tvFreeSpace = tvFreeSpace;
    this.tvTimeRemain = tvTimeRemain;
    this.tvTotalSpace = tvTotalSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call: the view that inflate or bind received.
    return rootView;
  }

  @NonNull
  public static FragmentCloudDiskFileMgrBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params derived from a ViewGroup and stays unattached,
    // leaving the caller to add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudDiskFileMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so a non-null parent only supplies the root's layout params. The root is
    // added below only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cloud_disk_file_mgr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the child lookups, so freshly inflated views and views passed to bind directly
    // are checked the same way.
    return bind(root);
  }

  @NonNull
  public static FragmentCloudDiskFileMgrBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches below rootView, so a child nested at any depth is found. If
      // rootView is not a ViewGroup every lookup finds nothing, so bt_expandCap is the id
      // reported. The result is cast to the declared local type, so a view of another class under
      // this id throws ClassCastException instead of the missing-view error.
      id = R.id.bt_expandCap;
      Button btExpandCap = ViewBindings.findChildViewById(rootView, id);
      if (btExpandCap == null) {
        break missingId;
      }

      id = R.id.gl_fileTypes;
      GridLayout glFileTypes = ViewBindings.findChildViewById(rootView, id);
      if (glFileTypes == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_newDir;
      ImageView ivNewDir = ViewBindings.findChildViewById(rootView, id);
      if (ivNewDir == null) {
        break missingId;
      }

      id = R.id.iv_paste;
      ImageView ivPaste = ViewBindings.findChildViewById(rootView, id);
      if (ivPaste == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_selection;
      ImageView ivSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.iv_upper;
      ImageView ivUpper = ViewBindings.findChildViewById(rootView, id);
      if (ivUpper == null) {
        break missingId;
      }

      // The five LinearLayout lookups follow the ImageViews. Inserting a new child anywhere in
      // this chain changes which id is reported when several are missing; for example, with
      // ll_fileTree and tv_empty both absent, ll_fileTree is named.
      id = R.id.ll_downloadFiles;
      LinearLayout llDownloadFiles = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadFiles == null) {
        break missingId;
      }

      id = R.id.ll_fileTree;
      LinearLayout llFileTree = ViewBindings.findChildViewById(rootView, id);
      if (llFileTree == null) {
        break missingId;
      }

      id = R.id.ll_fileTreeView;
      LinearLayout llFileTreeView = ViewBindings.findChildViewById(rootView, id);
      if (llFileTreeView == null) {
        break missingId;
      }

      id = R.id.ll_spaceBar;
      LinearLayout llSpaceBar = ViewBindings.findChildViewById(rootView, id);
      if (llSpaceBar == null) {
        break missingId;
      }

      id = R.id.ll_uploadFiles;
      LinearLayout llUploadFiles = ViewBindings.findChildViewById(rootView, id);
      if (llUploadFiles == null) {
        break missingId;
      }

      id = R.id.lv_files;
      ListView lvFiles = ViewBindings.findChildViewById(rootView, id);
      if (lvFiles == null) {
        break missingId;
      }

      id = R.id.pb_space;
      ProgressBar pbSpace = ViewBindings.findChildViewById(rootView, id);
      if (pbSpace == null) {
        break missingId;
      }

      id = R.id.rl_searchFile;
      RelativeLayout rlSearchFile = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchFile == null) {
        break missingId;
      }

      id = R.id.spn_netPhone;
      Spinner spnNetPhone = ViewBindings.findChildViewById(rootView, id);
      if (spnNetPhone == null) {
        break missingId;
      }

      id = R.id.sv_fileType;
      ScrollView svFileType = ViewBindings.findChildViewById(rootView, id);
      if (svFileType == null) {
        break missingId;
      }

      // Five TextView lookups close the chain; reaching tv_totalSpace's check means the other
      // twenty-six were found.
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_fileMgrSelectTitle;
      TextView tvFileMgrSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileMgrSelectTitle == null) {
        break missingId;
      }

      id = R.id.tv_freeSpace;
      TextView tvFreeSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeSpace == null) {
        break missingId;
      }

      id = R.id.tv_timeRemain;
      TextView tvTimeRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemain == null) {
        break missingId;
      }

      id = R.id.tv_totalSpace;
      TextView tvTotalSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSpace == null) {
        break missingId;
      }

      // Only reachable after all twenty-seven lookups. The root is cast unchecked, so a bound view
      // that is not a LinearLayout throws ClassCastException here.
      return new FragmentCloudDiskFileMgrBinding((LinearLayout) rootView, btExpandCap, glFileTypes,
          ivArrow, ivDelete, ivDownload, ivMore, ivNewDir, ivPaste, ivSearch, ivSelection, ivUpload,
          ivUpper, llDownloadFiles, llFileTree, llFileTreeView, llSpaceBar, llUploadFiles, lvFiles,
          pbSpace, rlSearchFile, spnNetPhone, svFileType, tvEmpty, tvFileMgrSelectTitle,
          tvFreeSpace, tvTimeRemain, tvTotalSpace);
    }
    // getResourceName turns the int id into its full name, e.g.
    // com.brisarel.appstream:id/pb_space, so the message identifies the view without a numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised rather than returning null, so no partially bound holder ever leaves bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
