/*
 * Holds direct references to the views of the item_file_list layout: a checkbox, three image views
 * and two text views under a LinearLayout root. Both inflate overloads build the tree and pass it
 * to bind, which finds each child by ID and returns a holder only if all six exist. A missing
 * child makes bind throw a NullPointerException whose message holds that child's resource name.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ItemFileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFile;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivFakeCheckBox;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  private ItemFileListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbFile,
      @NonNull ImageView ivArrow, @NonNull ImageView ivFakeCheckBox, @NonNull ImageView ivIcon,
      @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.cbFile = cbFile;
    this.ivArrow = ivArrow;
    this.ivFakeCheckBox = ivFakeCheckBox;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; when attachToParent is true, the addView below attaches
    // the root instead and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each lookup stores its ID in id before searching, so that whichever lookup fails first
    // leaves its own ID behind for the error message.
    missingId: {
      id = R.id.cb_file;
      CheckBox cbFile = ViewBindings.findChildViewById(rootView, id);
      if (cbFile == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_fakeCheckBox;
      ImageView ivFakeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivFakeCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The casted root must be a LinearLayout; this cast runs only once all six children have
      // been found.
      return new ItemFileListBinding((LinearLayout) rootView, cbFile, ivArrow, ivFakeCheckBox,
          ivIcon, tvName, tvSize);
    }
    // Example: if cb_file, iv_arrow and iv_fakeCheckBox resolve but iv_icon does not, the message
    // names iv_icon, and tv_name and tv_size are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
