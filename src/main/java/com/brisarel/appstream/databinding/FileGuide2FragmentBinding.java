/*
 * Binds file_guide_2_fragment, a RelativeLayout root with eight image views and a nested
 * RelativeLayout, to public final fields. Both inflate overloads end in bind, which looks up each
 * of the nine children in a fixed order. The binding exists only when all are found; otherwise a
 * NullPointerException names the first absent id. Callers reuse the fields instead of repeating id
 * searches.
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

public final class FileGuide2FragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final ImageView ivSelection;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final ImageView ivUpper;

  @NonNull
  public final RelativeLayout rlFunctions;

  /**
   * Private and reached only from bind, so no field is ever null.
   */
  private FileGuide2FragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDownload, @NonNull ImageView ivMore, @NonNull ImageView ivNewDir,
      @NonNull ImageView ivPaste, @NonNull ImageView ivSelection, @NonNull ImageView ivUpload,
      @NonNull ImageView ivUpper, @NonNull RelativeLayout rlFunctions) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivMore = ivMore;
    this.ivNewDir = ivNewDir;
    this.ivPaste = ivPaste;
    this.ivSelection = ivSelection;
    this.ivUpload = ivUpload;
    this.ivUpper = ivUpper;
    this.rlFunctions = rlFunctions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received.
    return rootView;
  }

  @NonNull
  public static FileGuide2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileGuide2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root for bind to cast.
    View root = inflater.inflate(R.layout.file_guide_2_fragment, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileGuide2FragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_delete;
      // The generic lookup casts at assignment, so a view under iv_delete that is not an ImageView
      // throws ClassCastException, not the missing-view error.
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

      id = R.id.rl_functions;
      RelativeLayout rlFunctions = ViewBindings.findChildViewById(rootView, id);
      if (rlFunctions == null) {
        break missingId;
      }

      // A root other than a RelativeLayout throws ClassCastException at this cast.
      return new FileGuide2FragmentBinding((RelativeLayout) rootView, ivDelete, ivDownload, ivMore,
          ivNewDir, ivPaste, ivSelection, ivUpload, ivUpper, rlFunctions);
    }
    // id keeps the last value tried, so if iv_paste and rl_functions are both missing the message
    // reports iv_paste.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
