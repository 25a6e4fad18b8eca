/*
 * Holds direct references to the views of the item_gc_mobiles layout: a checkbox, an image view
 * and two text views under a ConstraintLayout root. Both inflate overloads inflate that layout and
 * pass it to bind, which resolves the four children by ID in a fixed order. The holder is built
 * only when all four exist; otherwise bind throws a NullPointerException naming the first missing
 * ID.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ItemGcMobilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbGcMobile;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvMobileName;

  @NonNull
  public final TextView tvTimeRemain;

  private ItemGcMobilesBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbGcMobile,
      @NonNull ImageView imageView, @NonNull TextView tvMobileName,
      @NonNull TextView tvTimeRemain) {
    this.rootView = rootView;
    this.cbGcMobile = cbGcMobile;
    this.imageView = imageView;
    this.tvMobileName = tvMobileName;
    this.tvTimeRemain = tvTimeRemain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGcMobilesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGcMobilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does so on request and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gc_mobiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGcMobilesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The order is cb_gc_mobile, imageView, tv_mobileName, then tv_timeRemain, and later IDs are
    // not searched once one is missing.
    missingId: {
      id = R.id.cb_gc_mobile;
      CheckBox cbGcMobile = ViewBindings.findChildViewById(rootView, id);
      if (cbGcMobile == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_mobileName;
      TextView tvMobileName = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileName == null) {
        break missingId;
      }

      id = R.id.tv_timeRemain;
      TextView tvTimeRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemain == null) {
        break missingId;
      }

      // All four fields are non-null here; the cast needs the root given to bind to be a
      // ConstraintLayout.
      return new ItemGcMobilesBinding((ConstraintLayout) rootView, cbGcMobile, imageView,
          tvMobileName, tvTimeRemain);
    }
    // Example: if only tv_timeRemain is missing, the first three lookups pass and the message
    // names tv_timeRemain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
