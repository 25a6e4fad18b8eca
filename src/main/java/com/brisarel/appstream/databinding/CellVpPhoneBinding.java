/*
 * Wraps the phone cell layout, a LinearLayout root, and exposes six ImageViews, two LinearLayouts
 * and two TextViews as final fields. Both inflate overloads end in bind, and a view inflated
 * elsewhere can be passed to bind directly. bind looks up all ten children in a fixed order and
 * stops at the first one it cannot find. The private constructor runs only after every lookup
 * succeeded, so each field of an instance holds a view. A missing child becomes a
 * NullPointerException naming that resource.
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

public final class CellVpPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivPayForContinue;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivReboot;

  @NonNull
  public final ImageView ivShortcut;

  @NonNull
  public final ImageView ivShutdown;

  @NonNull
  public final LinearLayout llMobileName;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvTimeRemain;

  /**
   * The six ImageView parameters share one type, as do the two LinearLayouts and the two
   * TextViews, so swapping arguments within a group still compiles. The order must stay in step
   * with the call in bind.
   */
  private CellVpPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFile,
      @NonNull ImageView ivPayForContinue, @NonNull ImageView ivPhone, @NonNull ImageView ivReboot,
      @NonNull ImageView ivShortcut, @NonNull ImageView ivShutdown,
      @NonNull LinearLayout llMobileName, @NonNull LinearLayout llMore,
      @NonNull TextView tvPhoneName, @NonNull TextView tvTimeRemain) {
    this.rootView = rootView;
    this.ivFile = ivFile;
    this.ivPayForContinue = ivPayForContinue;
    this.ivPhone = ivPhone;
    this.ivReboot = ivReboot;
    this.ivShortcut = ivShortcut;
    this.ivShutdown = ivShutdown;
    this.llMobileName = llMobileName;
    this.llMore = llMore;
    this.tvPhoneName = tvPhoneName;
    this.tvTimeRemain = tvTimeRemain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVpPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellVpPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through addView below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_vp_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellVpPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id always holds the lookup being tried, so a break leaves it pointing at the view that was
    // not found. For example, if iv_reboot is missing, iv_file, iv_payForContinue and iv_phone are
    // found, id is R.id.iv_reboot, and later views are never checked. If several are missing, only
    // the first in this order is reported.
    missingId: {
      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_payForContinue;
      ImageView ivPayForContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivPayForContinue == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_reboot;
      ImageView ivReboot = ViewBindings.findChildViewById(rootView, id);
      if (ivReboot == null) {
        break missingId;
      }

      id = R.id.iv_shortcut;
      ImageView ivShortcut = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcut == null) {
        break missingId;
      }

      id = R.id.iv_shutdown;
      ImageView ivShutdown = ViewBindings.findChildViewById(rootView, id);
      if (ivShutdown == null) {
        break missingId;
      }

      id = R.id.ll_mobileName;
      LinearLayout llMobileName = ViewBindings.findChildViewById(rootView, id);
      if (llMobileName == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tv_phoneName;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_timeRemain;
      TextView tvTimeRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemain == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The arguments follow the
      // constructor's parameter order, and the cast needs a LinearLayout root or it throws
      // ClassCastException.
      return new CellVpPhoneBinding((LinearLayout) rootView, ivFile, ivPayForContinue, ivPhone,
          ivReboot, ivShortcut, ivShutdown, llMobileName, llMore, tvPhoneName, tvTimeRemain);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
