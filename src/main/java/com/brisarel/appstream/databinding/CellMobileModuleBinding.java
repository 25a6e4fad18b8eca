/*
 * Binds the cell_mobile_module layout, a RelativeLayout with a CheckBox, an icon ImageView and
 * three TextViews, to public final fields. Callers either inflate the layout through one of the
 * two inflate overloads or pass an existing root to bind. Both paths end in bind, which resolves
 * the five children by ID and constructs the binding only when all of them exist. The
 * single-argument inflate is the same as inflating with no parent and no attachment.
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

public final class CellMobileModuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbModule;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvHighFPSWarning;

  @NonNull
  public final TextView tvModuleName;

  /**
   * Private so that every instance passes through bind's lookups, which back the non-null contract
   * of each field.
   */
  private CellMobileModuleBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbModule,
      @NonNull ImageView ivIcon, @NonNull TextView tvDetails, @NonNull TextView tvHighFPSWarning,
      @NonNull TextView tvModuleName) {
    this.rootView = rootView;
    this.cbModule = cbModule;
    this.ivIcon = ivIcon;
    this.tvDetails = tvDetails;
    this.tvHighFPSWarning = tvHighFPSWarning;
    this.tvModuleName = tvModuleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMobileModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMobileModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_mobile_module, parent, false);
    // attachToParent true assumes parent is non-null; otherwise addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMobileModuleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Lookup order follows the constructor's parameters, so when several children are absent, the
    // one earliest in that order decides the exception message, for example cb_module before
    // tv_moduleName.
    missingId: {
      id = R.id.cb_module;
      CheckBox cbModule = ViewBindings.findChildViewById(rootView, id);
      if (cbModule == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_highFPSWarning;
      TextView tvHighFPSWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvHighFPSWarning == null) {
        break missingId;
      }

      id = R.id.tv_moduleName;
      TextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      return new CellMobileModuleBinding((RelativeLayout) rootView, cbModule, ivIcon, tvDetails,
          tvHighFPSWarning, tvModuleName);
    }
    // The message text is the prefix followed by the resource name, e.g. one ending in
    // id/tv_highFPSWarning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
