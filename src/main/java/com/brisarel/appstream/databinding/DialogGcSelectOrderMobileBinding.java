/*
 * Wraps a layout with a LinearLayout root and exposes two Buttons, a CheckBox, a RecyclerView and
 * a TextView as final fields. Both inflate overloads pass the inflated view to bind. bind resolves
 * the five children by id in a fixed order before the private constructor runs, so a binding
 * exists only with all of them present. The first missing view raises a NullPointerException
 * naming its resource.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class DialogGcSelectOrderMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btNext;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvExit;

  /**
   * btCancel and btNext are both Buttons, so swapping them still compiles. The call in bind must
   * keep this order.
   */
  private DialogGcSelectOrderMobileBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btNext, @NonNull CheckBox cbSelectAll, @NonNull RecyclerView rvList,
      @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btNext = btNext;
    this.cbSelectAll = cbSelectAll;
    this.rvList = rvList;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGcSelectOrderMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGcSelectOrderMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so attaching happens only through addView below, and that
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gc_select_order_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGcSelectOrderMobileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id left on that view. For example, if rv_list is absent, the
    // two buttons and the checkbox resolve, and the message names rv_list.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cb_selectAll;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast needs a LinearLayout root and throws
      // ClassCastException otherwise.
      return new DialogGcSelectOrderMobileBinding((LinearLayout) rootView, btCancel, btNext,
          cbSelectAll, rvList, tvExit);
    }
    // getResourceName turns the numeric id into readable package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
