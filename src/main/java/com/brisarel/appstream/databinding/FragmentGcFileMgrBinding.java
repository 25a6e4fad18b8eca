/*
 * Binds the children of the fragment_gc_file_mgr layout to typed final fields: three buttons, a
 * title bar, a file ListView, two TextViews and a plain View under a LinearLayout root. Callers
 * can inflate the layout with either inflate method or pass an existing root to bind. Both paths
 * end in bind, which looks up every child by id and throws if one is absent. A returned instance
 * therefore has all eight view fields set, and it holds no other state.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

/**
 * The constructor is private, so instances come only from bind, after every lookup has succeeded.
 */
public final class FragmentGcFileMgrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btUpload;

  @NonNull
  public final Button btUpper;

  @NonNull
  public final LinearLayout llGcFileTitleBar;

  @NonNull
  public final ListView lvFiles;

  @NonNull
  public final TextView tvGcWorkingMobiles;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final View view2;

  private FragmentGcFileMgrBinding(@NonNull LinearLayout rootView, @NonNull Button btDelete,
      @NonNull Button btUpload, @NonNull Button btUpper, @NonNull LinearLayout llGcFileTitleBar,
      @NonNull ListView lvFiles, @NonNull TextView tvGcWorkingMobiles, @NonNull TextView tvPath,
      @NonNull View view2) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.btUpload = btUpload;
    this.btUpper = btUpper;
    this.llGcFileTitleBar = llGcFileTitleBar;
    this.lvFiles = lvFiles;
    this.tvGcWorkingMobiles = tvGcWorkingMobiles;
    this.tvPath = tvPath;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGcFileMgrBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params for, so the root's
    // layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGcFileMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and never attaches the root itself. Attaching is left to the
    // explicit addView below, which needs a non-null parent whenever attachToParent is true.
    // Passing the parent anyway lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_gc_file_mgr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGcFileMgrBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bt_delete;
      // findChildViewById searches the root's descendants but not the root itself. Because the
      // checks run in this fixed order, a layout missing both bt_upload and lv_files reports only
      // bt_upload.
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_upload;
      Button btUpload = ViewBindings.findChildViewById(rootView, id);
      if (btUpload == null) {
        break missingId;
      }

      id = R.id.bt_upper;
      Button btUpper = ViewBindings.findChildViewById(rootView, id);
      if (btUpper == null) {
        break missingId;
      }

      id = R.id.ll_gc_fileTitleBar;
      LinearLayout llGcFileTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llGcFileTitleBar == null) {
        break missingId;
      }

      id = R.id.lv_files;
      ListView lvFiles = ViewBindings.findChildViewById(rootView, id);
      if (lvFiles == null) {
        break missingId;
      }

      id = R.id.tv_gc_workingMobiles;
      TextView tvGcWorkingMobiles = ViewBindings.findChildViewById(rootView, id);
      if (tvGcWorkingMobiles == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentGcFileMgrBinding((LinearLayout) rootView, btDelete, btUpload, btUpper,
          llGcFileTitleBar, lvFiles, tvGcWorkingMobiles, tvPath, view2);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing bt_upload
    // gives a message ending in :id/bt_upload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
