/*
 * Binds the item_macro_layout row: a LinearLayout with three ImageViews and a TextView, each held
 * as a public final field. The inflate overloads create the view tree and then delegate to bind,
 * which finds each child by id. bind fails with a NullPointerException naming the first child it
 * cannot find. Callers reach the row itself through getRoot and the children through the fields.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ItemMacroLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSetTime;

  @NonNull
  public final TextView tvMacroName;

  private ItemMacroLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivPlay, @NonNull ImageView ivSetTime, @NonNull TextView tvMacroName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPlay = ivPlay;
    this.ivSetTime = ivSetTime;
    this.tvMacroName = tvMacroName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMacroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMacroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned value is this layout's root
    // even when a parent is supplied. Attaching is handled by the explicit addView call below.
    View root = inflater.inflate(R.layout.item_macro_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMacroLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Children are checked in the order ivDelete, ivPlay, ivSetTime, tvMacroName. A layout
      // missing both ivPlay and tvMacroName reports only iv_play.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_setTime;
      ImageView ivSetTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSetTime == null) {
        break missingId;
      }

      // The same tv_macroName id is also resolved by ItemMacroTaskBinding. Each bind searches only
      // beneath its own rootView, so the two layouts do not interfere.
      id = R.id.tv_macroName;
      TextView tvMacroName = ViewBindings.findChildViewById(rootView, id);
      if (tvMacroName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException even
      // though every child was found.
      return new ItemMacroLayoutBinding((LinearLayout) rootView, ivDelete, ivPlay, ivSetTime,
          tvMacroName);
    }
    // Builds a readable name from the int id, so the message names the resource rather than
    // printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
