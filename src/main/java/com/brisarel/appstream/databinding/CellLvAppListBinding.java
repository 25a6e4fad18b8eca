/*
 * Binds the cell_lv_app_list layout, a RelativeLayout row with an app icon ImageView, a Switch and
 * two TextViews, to typed fields. inflate yields the root and forwards it to bind, which finds all
 * four children by ID before calling the private constructor; getRoot then returns that root. A
 * child absent from the hierarchy makes bind throw rather than return a partial binding.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class CellLvAppListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  /**
   * Declared as android.widget.Switch, so the view with ID sw_appSwitch must be a Switch or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Switch swAppSwitch;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvPackageName;

  private CellLvAppListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull Switch swAppSwitch, @NonNull TextView tvAppName, @NonNull TextView tvPackageName) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.swAppSwitch = swAppSwitch;
    this.tvAppName = tvAppName;
    this.tvPackageName = tvPackageName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLvAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLvAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; bind must receive the inflated row root, which
    // inflating with attachToRoot true would not return.
    View root = inflater.inflate(R.layout.cell_lv_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLvAppListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // If tv_appName is missing while iv_appIcon and sw_appSwitch exist, the block exits with id
    // set to R.id.tv_appName, and that name is reported.
    missingId: {
      id = R.id.iv_appIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.sw_appSwitch;
      Switch swAppSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swAppSwitch == null) {
        break missingId;
      }

      id = R.id.tv_appName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_packageName;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      return new CellLvAppListBinding((RelativeLayout) rootView, ivAppIcon, swAppSwitch, tvAppName,
          tvPackageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
