/*
 * Holds direct references to the views of the item_gc_ip_proxy_purchase_select_mobile layout: one
 * checkbox and three text views under a LinearLayout root. Both inflate overloads inflate that
 * layout and hand the result to bind, which resolves the four children in a fixed order. A holder
 * is built only when all four exist; otherwise bind throws a NullPointerException naming the first
 * missing ID.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ItemGcIpProxyPurchaseSelectMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbMobile;

  @NonNull
  public final TextView tvAbateTime;

  @NonNull
  public final TextView tvMobileName;

  @NonNull
  public final TextView tvOrderStatus;

  private ItemGcIpProxyPurchaseSelectMobileBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbMobile, @NonNull TextView tvAbateTime, @NonNull TextView tvMobileName,
      @NonNull TextView tvOrderStatus) {
    this.rootView = rootView;
    this.cbMobile = cbMobile;
    this.tvAbateTime = tvAbateTime;
    this.tvMobileName = tvMobileName;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGcIpProxyPurchaseSelectMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached, with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGcIpProxyPurchaseSelectMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gc_ip_proxy_purchase_select_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGcIpProxyPurchaseSelectMobileBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookup order decides which ID is reported: cb_mobile, then tv_abateTime, tv_mobileName and
    // tv_orderStatus, stopping at the first one not found.
    missingId: {
      id = R.id.cb_mobile;
      CheckBox cbMobile = ViewBindings.findChildViewById(rootView, id);
      if (cbMobile == null) {
        break missingId;
      }

      id = R.id.tv_abateTime;
      TextView tvAbateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAbateTime == null) {
        break missingId;
      }

      id = R.id.tv_mobileName;
      TextView tvMobileName = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileName == null) {
        break missingId;
      }

      id = R.id.tv_orderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      // Every field is non-null at this point; the cast requires the root passed to bind to be a
      // LinearLayout.
      return new ItemGcIpProxyPurchaseSelectMobileBinding((LinearLayout) rootView, cbMobile,
          tvAbateTime, tvMobileName, tvOrderStatus);
    }
    // Example: a tree with cb_mobile and tv_abateTime but no tv_mobileName yields a message ending
    // in the resource name of tv_mobileName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
