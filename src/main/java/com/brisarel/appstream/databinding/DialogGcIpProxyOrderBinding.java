/*
 * Wraps a layout with a LinearLayout root and exposes three Buttons, a FullyShowGridView and two
 * TextViews as final fields. inflate builds the view and passes it to bind, which looks up the six
 * children by id in a fixed order. The private constructor runs only after every lookup returned a
 * view. The first id that cannot be resolved is thrown as a NullPointerException naming that
 * resource.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;
import com.brisarel.appstream.view.FullyShowGridView;

public final class DialogGcIpProxyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btPay;

  @NonNull
  public final Button btPrevious;

  @NonNull
  public final FullyShowGridView gvLease;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvSelectCount;

  /**
   * The three Button parameters and the two TextViews share types, so a swap within either group
   * still compiles. The call in bind must keep this order.
   */
  private DialogGcIpProxyOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btPay, @NonNull Button btPrevious, @NonNull FullyShowGridView gvLease,
      @NonNull TextView tvExit, @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btPay = btPay;
    this.btPrevious = btPrevious;
    this.gvLease = gvLease;
    this.tvExit = tvExit;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGcIpProxyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGcIpProxyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and it is added to parent only by addView below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gc_ip_proxy_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGcIpProxyOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id still set to it. For example, if gv_lease is missing,
    // the three buttons resolve, id is R.id.gv_lease, and the two TextViews are never looked up.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_pay;
      Button btPay = ViewBindings.findChildViewById(rootView, id);
      if (btPay == null) {
        break missingId;
      }

      id = R.id.bt_previous;
      Button btPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btPrevious == null) {
        break missingId;
      }

      id = R.id.gv_lease;
      // The assignment types the found view as FullyShowGridView, so the view under gv_lease has
      // to be of that class.
      FullyShowGridView gvLease = ViewBindings.findChildViewById(rootView, id);
      if (gvLease == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_selectCount;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast needs the root to be a LinearLayout,
      // or it throws ClassCastException.
      return new DialogGcIpProxyOrderBinding((LinearLayout) rootView, btCancel, btPay, btPrevious,
          gvLease, tvExit, tvSelectCount);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
