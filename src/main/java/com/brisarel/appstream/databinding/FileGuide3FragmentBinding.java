/*
 * Binds the file_guide_3_fragment layout, whose RelativeLayout root holds six ImageViews and a
 * nested RelativeLayout, to one final field per view. Both inflate overloads build the tree from
 * that layout and pass its root to bind. bind looks up every required child by id and either
 * builds the holder or throws naming the first id it could not find, so a returned instance never
 * has a null field.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class FileGuide3FragmentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows ViewBinding's View return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNewDir;

  @NonNull
  public final ImageView ivUpper;

  @NonNull
  public final RelativeLayout rlFunctions;

  private FileGuide3FragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDownload, @NonNull ImageView ivMore,
      @NonNull ImageView ivNewDir, @NonNull ImageView ivUpper,
      @NonNull RelativeLayout rlFunctions) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivMore = ivMore;
    this.ivNewDir = ivNewDir;
    this.ivUpper = ivUpper;
    this.rlFunctions = rlFunctions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileGuide3FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileGuide3FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only supplies layout params for the
    // root. Attaching is done below and only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.file_guide_3_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileGuide3FragmentBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name and stop at the first miss. For example,
      // if iv_back is present and both iv_delete and iv_upper are absent, the error names
      // iv_delete and iv_upper is never searched.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.iv_upper;
      ImageView ivUpper = ViewBindings.findChildViewById(rootView, id);
      if (ivUpper == null) {
        break missingId;
      }

      id = R.id.rl_functions;
      RelativeLayout rlFunctions = ViewBindings.findChildViewById(rootView, id);
      if (rlFunctions == null) {
        break missingId;
      }

      // The root is cast unchecked, so a top-level view that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view error.
      return new FileGuide3FragmentBinding((RelativeLayout) rootView, ivBack, ivDelete, ivDownload,
          ivMore, ivNewDir, ivUpper, rlFunctions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
