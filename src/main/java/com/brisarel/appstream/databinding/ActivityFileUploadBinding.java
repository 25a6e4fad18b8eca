/*
 * Gives typed access to the views of the activity_file_upload layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and callers that already have an inflated root
 * can call bind directly. bind looks up all nine child views by id in a fixed order and builds the
 * object only after every lookup succeeds. If any lookup fails it throws, so no binding is ever
 * created with a null view field.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

/**
 * Every view field is final and set once, so a binding keeps pointing at the views it found even
 * if the layout is changed afterwards.
 */
public final class ActivityFileUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btUpload;

  @NonNull
  public final EditText etSearchFile;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCleanPwd;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final ListView lvFiles;

  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, which makes bind the only way to create an instance and keeps the
   * non-null promise on every field.
   */
  private ActivityFileUploadBinding(@NonNull LinearLayout rootView, @NonNull Button btUpload,
      @NonNull EditText etSearchFile, @NonNull ImageView ivBack, @NonNull ImageView ivCleanPwd,
      @NonNull ImageView ivSelectAll, @NonNull ListView lvFiles, @NonNull LinearLayout rlTitle,
      @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btUpload = btUpload;
    this.etSearchFile = etSearchFile;
    this.ivBack = ivBack;
    this.ivCleanPwd = ivCleanPwd;
    this.ivSelectAll = ivSelectAll;
    this.lvFiles = lvFiles;
    this.rlTitle = rlTitle;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container against which to read the root's
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; a non-null parent still lets the inflater build matching layout
    // params for the root. Attaching is a separate step, so when attachToParent is true the parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_file_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFileUploadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    // Each break jumps past the return to the code after the block; only a pass through all nine
    // lookups reaches the constructor.
    missingId: {
      id = R.id.bt_upload;
      // The result is null when no view with this id is found under rootView. The typed assignment
      // also relies on the layout giving this id a Button; any other view type throws
      // ClassCastException here.
      Button btUpload = ViewBindings.findChildViewById(rootView, id);
      if (btUpload == null) {
        break missingId;
      }

      id = R.id.et_searchFile;
      EditText etSearchFile = ViewBindings.findChildViewById(rootView, id);
      if (etSearchFile == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clean_pwd;
      ImageView ivCleanPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanPwd == null) {
        break missingId;
      }

      id = R.id.iv_selectAll;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.lv_files;
      ListView lvFiles = ViewBindings.findChildViewById(rootView, id);
      if (lvFiles == null) {
        break missingId;
      }

      id = R.id.rl_title;
      LinearLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // even after all nine views were found.
      return new ActivityFileUploadBinding((LinearLayout) rootView, btUpload, etSearchFile, ivBack,
          ivCleanPwd, ivSelectAll, lvFiles, rlTitle, tvEmpty, tvTitle);
    }
    // Gives the full resource name, for example "com.brisarel.appstream:id/bt_upload", so the
    // message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. For example, a layout missing both et_searchFile and lv_files
    // reports et_searchFile, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
