/*
 * Holds direct references to the views of the item_download_file layout: an icon and a progress
 * image, two nested LinearLayouts, a RelativeLayout and five text views under a LinearLayout root.
 * Either inflate overload builds the tree from the layout and passes it to bind, while bind alone
 * serves a tree that is already inflated. bind resolves the ten children in a fixed order and
 * builds the holder only if every one exists; otherwise it throws, naming the first ID that was
 * absent. The fields are set once in the private constructor and never change.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ItemDownloadFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final LinearLayout llDownloadFailed;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlDownloadProgress;

  @NonNull
  public final TextView tvDownloadFailedHint;

  @NonNull
  public final TextView tvDownloadProgress;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after each of the ten lookups returned a non-null view, so every
   * public field is non-null for the holder's whole life.
   */
  private ItemDownloadFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivProgress, @NonNull LinearLayout llDownloadFailed,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlDownloadProgress,
      @NonNull TextView tvDownloadFailedHint, @NonNull TextView tvDownloadProgress,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivProgress = ivProgress;
    this.llDownloadFailed = llDownloadFailed;
    this.llTitle = llTitle;
    this.rlDownloadProgress = rlDownloadProgress;
    this.tvDownloadFailedHint = tvDownloadFailedHint;
    this.tvDownloadProgress = tvDownloadProgress;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and has no parent-derived
    // layout params until some caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off in this call even when the caller asks for it, because the explicit
    // addView below handles that; a null parent combined with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_download_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing inflate through bind means a layout lacking any required ID fails right away, not
    // later when a field is first used.
    return bind(root);
  }

  @NonNull
  public static ItemDownloadFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      // The lookups run in declaration order, so when several views are missing, the reported ID
      // is the earliest in this sequence; for example, if both ll_downloadFailed and tv_title are
      // absent, only ll_downloadFailed is named.
      id = R.id.ll_downloadFailed;
      LinearLayout llDownloadFailed = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadFailed == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_downloadProgress;
      RelativeLayout rlDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_downloadFailedHint;
      TextView tvDownloadFailedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadFailedHint == null) {
        break missingId;
      }

      id = R.id.tv_downloadProgress;
      TextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_fileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_fileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind expects the top-level view of this layout; any
      // other root type fails here, but only after all ten children were found.
      return new ItemDownloadFileBinding((LinearLayout) rootView, ivIcon, ivProgress,
          llDownloadFailed, llTitle, rlDownloadProgress, tvDownloadFailedHint, tvDownloadProgress,
          tvFileName, tvFileSize, tvTitle);
    }
    // id holds the ID that caused the break, and getResourceName turns it into a readable name, of
    // the form package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
