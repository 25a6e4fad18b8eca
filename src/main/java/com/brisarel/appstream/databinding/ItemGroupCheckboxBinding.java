/*
 * Inflates the item_group_checkbox layout, or wraps an existing one, and keeps direct references
 * to its CheckBox, ImageView and TextView children so callers need no repeated lookups. Both
 * inflate overloads end in bind. bind resolves every child by id and throws if any is absent. A
 * finished instance therefore always holds three non-null views and never re-queries them. getRoot
 * hands back the RelativeLayout that was given to bind.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ItemGroupCheckboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbGroup;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvGroupName;

  private ItemGroupCheckboxBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbGroup,
      @NonNull ImageView ivArrow, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.cbGroup = cbGroup;
    this.ivArrow = ivArrow;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so parent only supplies layout params. If the inflater
    // attached the view itself, it would return the parent, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.item_group_checkbox, parent, false);
    // A true flag with a null parent throws NullPointerException here, so attaching needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupCheckboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cbGroup;
      CheckBox cbGroup = ViewBindings.findChildViewById(rootView, id);
      if (cbGroup == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a RelativeLayout, so bind accepts
      // only this layout's own root and not any ancestor.
      return new ItemGroupCheckboxBinding((RelativeLayout) rootView, cbGroup, ivArrow, tvGroupName);
    }
    // getResourceName turns the int id into its package:type/name text. For example, if only the
    // ImageView is missing, the message ends in id/ivArrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
