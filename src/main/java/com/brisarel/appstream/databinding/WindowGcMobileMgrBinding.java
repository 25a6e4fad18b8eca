/*
 * Wraps the window_gc_mobile_mgr layout, a CardView root with six TextViews. The inflate overloads
 * pass the inflated root to bind, which searches the six IDs in a fixed order under the root and
 * constructs the binding only when all are found. The first missing ID ends the search with an
 * exception, so a returned instance never has a null field.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class WindowGcMobileMgrBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvGcMoveToGroup;

  @NonNull
  public final TextView tvGcOneKeyHome;

  @NonNull
  public final TextView tvGcOneKeyRenew;

  @NonNull
  public final TextView tvGcRebootMobile;

  @NonNull
  public final TextView tvGcRestoreFactorySetting;

  @NonNull
  public final TextView tvGcSyncClipboard;

  /**
   * Private, so instances come only from bind, which supplies views found under the same root.
   */
  private WindowGcMobileMgrBinding(@NonNull CardView rootView, @NonNull TextView tvGcMoveToGroup,
      @NonNull TextView tvGcOneKeyHome, @NonNull TextView tvGcOneKeyRenew,
      @NonNull TextView tvGcRebootMobile, @NonNull TextView tvGcRestoreFactorySetting,
      @NonNull TextView tvGcSyncClipboard) {
    this.rootView = rootView;
    this.tvGcMoveToGroup = tvGcMoveToGroup;
    this.tvGcOneKeyHome = tvGcOneKeyHome;
    this.tvGcOneKeyRenew = tvGcOneKeyRenew;
    this.tvGcRebootMobile = tvGcRebootMobile;
    this.tvGcRestoreFactorySetting = tvGcRestoreFactorySetting;
    this.tvGcSyncClipboard = tvGcSyncClipboard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowGcMobileMgrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowGcMobileMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent for layout params without attaching; addView performs the
    // attach, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.window_gc_mobile_mgr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowGcMobileMgrBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Breaking from this block bypasses construction and keeps id on the lookup that just failed.
    missingId: {
      // Lookups run in field order, so when several IDs are absent only the earliest, such as
      // tv_gc_moveToGroup, is reported.
      id = R.id.tv_gc_moveToGroup;
      TextView tvGcMoveToGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGcMoveToGroup == null) {
        break missingId;
      }

      id = R.id.tv_gc_oneKeyHome;
      TextView tvGcOneKeyHome = ViewBindings.findChildViewById(rootView, id);
      if (tvGcOneKeyHome == null) {
        break missingId;
      }

      id = R.id.tv_gc_oneKeyRenew;
      TextView tvGcOneKeyRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvGcOneKeyRenew == null) {
        break missingId;
      }

      id = R.id.tv_gc_rebootMobile;
      TextView tvGcRebootMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvGcRebootMobile == null) {
        break missingId;
      }

      id = R.id.tv_gc_restoreFactorySetting;
      TextView tvGcRestoreFactorySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGcRestoreFactorySetting == null) {
        break missingId;
      }

      id = R.id.tv_gc_syncClipboard;
      TextView tvGcSyncClipboard = ViewBindings.findChildViewById(rootView, id);
      if (tvGcSyncClipboard == null) {
        break missingId;
      }

      // The CardView cast is checked only here, after all six lookups; a root of another type
      // throws ClassCastException even though every child exists.
      return new WindowGcMobileMgrBinding((CardView) rootView, tvGcMoveToGroup, tvGcOneKeyHome,
          tvGcOneKeyRenew, tvGcRebootMobile, tvGcRestoreFactorySetting, tvGcSyncClipboard);
    }
    // getResourceName yields the package:type/entry form, for example
    // "com.brisarel.appstream:id/tv_gc_syncClipboard" when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the failing one never run, so the message names exactly one ID per call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
