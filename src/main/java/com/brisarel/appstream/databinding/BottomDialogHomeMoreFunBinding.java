/*
 * Holds typed references to the views of the bottom_dialog_home_more_fun layout: a LinearLayout
 * root, one Button and eleven LinearLayout rows. Callers get an instance from either inflate
 * overload, which inflates the layout and passes the root to bind, or call bind directly on a root
 * they already have. bind resolves every child by ID before the private constructor runs, so each
 * public field is non-null once an instance exists. A missing child makes bind throw a
 * NullPointerException instead.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class BottomDialogHomeMoreFunBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final LinearLayout llAlertPushing;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llFileMgr;

  @NonNull
  public final LinearLayout llNetworkTest;

  @NonNull
  public final LinearLayout llOneKeyRenew;

  @NonNull
  public final LinearLayout llReboot;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final LinearLayout llRestore;

  @NonNull
  public final LinearLayout llShortcut;

  @NonNull
  public final LinearLayout llShutdown;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private BottomDialogHomeMoreFunBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull LinearLayout llAlertPushing, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llFileMgr, @NonNull LinearLayout llNetworkTest,
      @NonNull LinearLayout llOneKeyRenew, @NonNull LinearLayout llReboot,
      @NonNull LinearLayout llRecharge, @NonNull LinearLayout llRefresh,
      @NonNull LinearLayout llRestore, @NonNull LinearLayout llShortcut,
      @NonNull LinearLayout llShutdown) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.llAlertPushing = llAlertPushing;
    this.llDelete = llDelete;
    this.llFileMgr = llFileMgr;
    this.llNetworkTest = llNetworkTest;
    this.llOneKeyRenew = llOneKeyRenew;
    this.llReboot = llReboot;
    this.llRecharge = llRecharge;
    this.llRefresh = llRefresh;
    this.llRestore = llRestore;
    this.llShortcut = llShortcut;
    this.llShutdown = llShutdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogHomeMoreFunBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root element's own layout attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogHomeMoreFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root rather than the
    // parent, and that root is what bind needs; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.bottom_dialog_home_more_fun, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here raises a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogHomeMoreFunBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // The id variable always holds the ID most recently looked up, so breaking out of this
    // labelled block leaves it naming the missing view. For example, if bt_cancel and
    // ll_alertPushing resolve but ll_delete does not, the block exits at that check with id equal
    // to R.id.ll_delete.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.ll_alertPushing;
      LinearLayout llAlertPushing = ViewBindings.findChildViewById(rootView, id);
      if (llAlertPushing == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_fileMgr;
      LinearLayout llFileMgr = ViewBindings.findChildViewById(rootView, id);
      if (llFileMgr == null) {
        break missingId;
      }

      id = R.id.ll_networkTest;
      LinearLayout llNetworkTest = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkTest == null) {
        break missingId;
      }

      id = R.id.ll_oneKeyRenew;
      LinearLayout llOneKeyRenew = ViewBindings.findChildViewById(rootView, id);
      if (llOneKeyRenew == null) {
        break missingId;
      }

      id = R.id.ll_reboot;
      LinearLayout llReboot = ViewBindings.findChildViewById(rootView, id);
      if (llReboot == null) {
        break missingId;
      }

      id = R.id.ll_recharge;
      LinearLayout llRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.ll_restore;
      LinearLayout llRestore = ViewBindings.findChildViewById(rootView, id);
      if (llRestore == null) {
        break missingId;
      }

      id = R.id.ll_shortcut;
      LinearLayout llShortcut = ViewBindings.findChildViewById(rootView, id);
      if (llShortcut == null) {
        break missingId;
      }

      id = R.id.ll_shutdown;
      LinearLayout llShutdown = ViewBindings.findChildViewById(rootView, id);
      if (llShutdown == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new BottomDialogHomeMoreFunBinding((LinearLayout) rootView, btCancel, llAlertPushing,
          llDelete, llFileMgr, llNetworkTest, llOneKeyRenew, llReboot, llRecharge, llRefresh,
          llRestore, llShortcut, llShutdown);
    }
    // getResourceName turns the integer ID into a readable name of the form package:id/entry, such
    // as one ending in id/ll_delete, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
