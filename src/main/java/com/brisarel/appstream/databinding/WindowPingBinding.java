/*
 * Wraps the window_ping layout, a RelativeLayout root with an ImageView iv_lag and a TextView
 * tv_ping. bind finds both under the root before constructing, and the inflate overloads route
 * through it, so every returned binding holds all three views.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class WindowPingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLag;

  @NonNull
  public final TextView tvPing;

  private WindowPingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLag,
      @NonNull TextView tvPing) {
    this.rootView = rootView;
    this.ivLag = ivLag;
    this.tvPing = tvPing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowPingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowPingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; addView attaches, requiring a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.window_ping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowPingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break skips the return, leaving id on whichever of iv_lag or tv_ping was not found first.
    missingId: {
      id = R.id.iv_lag;
      ImageView ivLag = ViewBindings.findChildViewById(rootView, id);
      if (ivLag == null) {
        break missingId;
      }

      id = R.id.tv_ping;
      TextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for any other root type.
      return new WindowPingBinding((RelativeLayout) rootView, ivLag, tvPing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With iv_lag present but tv_ping absent, the message ends with the full resource name of
    // R.id.tv_ping.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
