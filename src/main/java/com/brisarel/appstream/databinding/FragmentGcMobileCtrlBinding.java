/*
 * Binds the fragment_gc_mobile_ctrl layout, a RelativeLayout root holding three ImageViews, a
 * LinearLayout, a nested RelativeLayout and a SurfaceView, to typed fields. Both inflate methods
 * funnel into bind, which resolves each child by id and throws on the first one it cannot find. A
 * built instance therefore has every field set, and it keeps no other state.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class FragmentGcMobileCtrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBottomKeyBack;

  @NonNull
  public final ImageView ivBottomKeyHome;

  @NonNull
  public final ImageView ivBottomKeyMultiTask;

  @NonNull
  public final LinearLayout llFakeFunBar;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final SurfaceView videoSurfaceView;

  private FragmentGcMobileCtrlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBottomKeyBack, @NonNull ImageView ivBottomKeyHome,
      @NonNull ImageView ivBottomKeyMultiTask, @NonNull LinearLayout llFakeFunBar,
      @NonNull RelativeLayout videoLayout, @NonNull SurfaceView videoSurfaceView) {
    this.rootView = rootView;
    this.ivBottomKeyBack = ivBottomKeyBack;
    this.ivBottomKeyHome = ivBottomKeyHome;
    this.ivBottomKeyMultiTask = ivBottomKeyMultiTask;
    this.llFakeFunBar = llFakeFunBar;
    this.videoLayout = videoLayout;
    this.videoSurfaceView = videoSurfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGcMobileCtrlBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root whose XML layout_ attributes are dropped,
    // so the caller's container decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGcMobileCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the explicit addView below, never inside the inflater, and it
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gc_mobile_ctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGcMobileCtrlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_bottom_key_back;
      ImageView ivBottomKeyBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomKeyBack == null) {
        break missingId;
      }

      id = R.id.iv_bottom_key_home;
      ImageView ivBottomKeyHome = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomKeyHome == null) {
        break missingId;
      }

      id = R.id.iv_bottom_key_multi_task;
      ImageView ivBottomKeyMultiTask = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomKeyMultiTask == null) {
        break missingId;
      }

      id = R.id.ll_fakeFunBar;
      LinearLayout llFakeFunBar = ViewBindings.findChildViewById(rootView, id);
      if (llFakeFunBar == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      // findChildViewById skips the root, so even if the root itself carried the videoLayout id,
      // this lookup would not match it and would look only among the descendants.
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoSurfaceView;
      // This check runs last, so if the SurfaceView is the only missing child, every other lookup
      // has already succeeded before the error is raised.
      SurfaceView videoSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (videoSurfaceView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other type throws
      // ClassCastException rather than the missing-view message.
      return new FragmentGcMobileCtrlBinding((RelativeLayout) rootView, ivBottomKeyBack,
          ivBottomKeyHome, ivBottomKeyMultiTask, llFakeFunBar, videoLayout, videoSurfaceView);
    }
    // The id left over from the break names the first absent view, for example
    // :id/videoSurfaceView in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
