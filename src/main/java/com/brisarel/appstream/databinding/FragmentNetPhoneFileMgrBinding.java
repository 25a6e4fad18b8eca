/*
 * Holds typed references to the views of the fragment_net_phone_file_mgr layout so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up all twenty-six child views by id in a fixed order, then hands them
 * and the root to the private constructor. Every field is final and set once, so a binding never
 * changes after it is built. If the layout lacks any one of the ids, bind throws instead of
 * returning a partly filled binding.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentNetPhoneFileMgrBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind fills it by
   * casting the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is non-null by construction, because bind returns a binding only
   * after every lookup has found its view.
   */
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
  public final LinearLayout llApplications;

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
   * Private, so instances come only from bind, which has found every argument in the same view
   * tree. The constructor stores each argument without further checks.
   */
  private FragmentNetPhoneFileMgrBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivDelete, @NonNull ImageView ivDownload,
      @NonNull ImageView ivMore, @NonNull ImageView ivNewDir, @NonNull ImageView ivPaste,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSelection, @NonNull ImageView ivUpload,
      @NonNull ImageView ivUpper, @NonNull LinearLayout llApplications,
      @NonNull LinearLayout llDownloadFiles, @NonNull LinearLayout llFileTree,
      @NonNull LinearLayout llFileTreeView, @NonNull LinearLayout llSpaceBar,
      @NonNull LinearLayout llUploadFiles, @NonNull ListView lvFiles, @NonNull ProgressBar pbSpace,
      @NonNull RelativeLayout rlSearchFile, @NonNull Spinner spnNetPhone,
      @NonNull ScrollView svFileType, @NonNull TextView tvEmpty,
      @NonNull TextView tvFileMgrSelectTitle, @NonNull TextView tvFreeSpace,
      @NonNull TextView tvTimeRemain, @NonNull TextView tvTotalSpace) {
    this.rootView = rootView;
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
    this.llApplications = llApplications;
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

  /**
   * Returns the LinearLayout that was given to bind, with the narrower return type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a standalone tree: no parent supplies layout parameters and nothing is attached, so the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentNetPhoneFileMgrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false,
   * because attaching calls parent.addView and a null parent throws NullPointerException there.
   */
  @NonNull
  public static FragmentNetPhoneFileMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; any parent is used only to create layout
    // parameters for the root. Attaching is done separately below, so bind always gets the
    // layout's own root rather than the parent, which the inflater would return if asked to
    // attach.
    View root = inflater.inflate(R.layout.fragment_net_phone_file_mgr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root that was inflated elsewhere from the same layout. Throws
   * NullPointerException naming the first absent id, or ClassCastException if every child is found
   * but the root is not a LinearLayout.
   */
  @NonNull
  public static FragmentNetPhoneFileMgrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into the shared variable before searching, so when a null result
    // breaks out of this block, the id left behind is the one that failed. For example, with
    // iv_arrow present and iv_delete absent, the break leaves id equal to R.id.iv_delete and the
    // later lookups never run.
    missingId: {
      id = R.id.iv_arrow;
      // findChildViewById searches the descendants of rootView and returns null rather than
      // throwing when nothing matches; the null checks rely on that.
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

      id = R.id.ll_applications;
      LinearLayout llApplications = ViewBindings.findChildViewById(rootView, id);
      if (llApplications == null) {
        break missingId;
      }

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

      // Reached only when all twenty-six lookups succeeded. The cast assumes the layout's root
      // element is a LinearLayout.
      return new FragmentNetPhoneFileMgrBinding((LinearLayout) rootView, ivArrow, ivDelete,
          ivDownload, ivMore, ivNewDir, ivPaste, ivSearch, ivSelection, ivUpload, ivUpper,
          llApplications, llDownloadFiles, llFileTree, llFileTreeView, llSpaceBar, llUploadFiles,
          lvFiles, pbSpace, rlSearchFile, spnNetPhone, svFileType, tvEmpty, tvFileMgrSelectTitle,
          tvFreeSpace, tvTimeRemain, tvTotalSpace);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception signals that the layout and this binding disagree about a required id, and it
    // names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
