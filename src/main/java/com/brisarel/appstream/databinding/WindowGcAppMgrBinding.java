/*
 * Wraps the window_gc_app_mgr layout, a CardView root with two TextViews. The inflate overloads
 * produce the root view and pass it to bind, which locates tv_gc_installAPPs and then
 * tv_gc_startAPPs before constructing the binding, so no returned instance holds a null view.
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

public final class WindowGcAppMgrBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvGcInstallAPPs;

  @NonNull
  public final TextView tvGcStartAPPs;

  private WindowGcAppMgrBinding(@NonNull CardView rootView, @NonNull TextView tvGcInstallAPPs,
      @NonNull TextView tvGcStartAPPs) {
    this.rootView = rootView;
    this.tvGcInstallAPPs = tvGcInstallAPPs;
    this.tvGcStartAPPs = tvGcStartAPPs;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowGcAppMgrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowGcAppMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attaching is left to addView, which fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.window_gc_app_mgr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowGcAppMgrBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Breaking here skips the return, and id still holds the failing lookup, checked in field
    // order.
    missingId: {
      id = R.id.tv_gc_installAPPs;
      TextView tvGcInstallAPPs = ViewBindings.findChildViewById(rootView, id);
      if (tvGcInstallAPPs == null) {
        break missingId;
      }

      id = R.id.tv_gc_startAPPs;
      TextView tvGcStartAPPs = ViewBindings.findChildViewById(rootView, id);
      if (tvGcStartAPPs == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here even though both children
      // were found.
      return new WindowGcAppMgrBinding((CardView) rootView, tvGcInstallAPPs, tvGcStartAPPs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only tv_gc_startAPPs is missing, the message ends in its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
