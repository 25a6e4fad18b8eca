/*
 * Gives typed access to the views of the fragment_home_extra_function layout through final fields,
 * so callers need no repeated lookups. Both inflate overloads inflate that layout and pass its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind looks up each
 * required child by id in a fixed order and builds the instance only when all seven are found. If
 * one is missing, it throws with the first missing id instead. The root must be a LinearLayout,
 * and no field changes after construction.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class FragmentHomeExtraFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fakeTitle;

  @NonNull
  public final RelativeLayout rlDeviceMaster;

  @NonNull
  public final RelativeLayout rlFileMgr;

  @NonNull
  public final RelativeLayout rlFlashDisk;

  @NonNull
  public final RelativeLayout rlGroupControl;

  @NonNull
  public final RelativeLayout rlIpProxy;

  @NonNull
  public final RelativeLayout rlVisualLocation;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentHomeExtraFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull View fakeTitle, @NonNull RelativeLayout rlDeviceMaster,
      @NonNull RelativeLayout rlFileMgr, @NonNull RelativeLayout rlFlashDisk,
      @NonNull RelativeLayout rlGroupControl, @NonNull RelativeLayout rlIpProxy,
      @NonNull RelativeLayout rlVisualLocation) {
    this.rootView = rootView;
    this.fakeTitle = fakeTitle;
    this.rlDeviceMaster = rlDeviceMaster;
    this.rlFileMgr = rlFileMgr;
    this.rlFlashDisk = rlFlashDisk;
    this.rlGroupControl = rlGroupControl;
    this.rlIpProxy = rlIpProxy;
    this.rlVisualLocation = rlVisualLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeExtraFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeExtraFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params are generated from it, but attaching is always
    // false here. Inflating with attach true would return the parent rather than the layout root,
    // and bind needs the layout root. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_extra_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeExtraFunctionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fake_title;
      View fakeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fakeTitle == null) {
        break missingId;
      }

      id = R.id.rl_deviceMaster;
      RelativeLayout rlDeviceMaster = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceMaster == null) {
        break missingId;
      }

      id = R.id.rl_fileMgr;
      RelativeLayout rlFileMgr = ViewBindings.findChildViewById(rootView, id);
      if (rlFileMgr == null) {
        break missingId;
      }

      id = R.id.rl_flashDisk;
      RelativeLayout rlFlashDisk = ViewBindings.findChildViewById(rootView, id);
      if (rlFlashDisk == null) {
        break missingId;
      }

      id = R.id.rl_groupControl;
      RelativeLayout rlGroupControl = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupControl == null) {
        break missingId;
      }

      id = R.id.rl_ipProxy;
      RelativeLayout rlIpProxy = ViewBindings.findChildViewById(rootView, id);
      if (rlIpProxy == null) {
        break missingId;
      }

      id = R.id.rl_visualLocation;
      RelativeLayout rlVisualLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlVisualLocation == null) {
        break missingId;
      }

      return new FragmentHomeExtraFunctionBinding((LinearLayout) rootView, fakeTitle, rlDeviceMaster,
          rlFileMgr, rlFlashDisk, rlGroupControl, rlIpProxy, rlVisualLocation);
    }
    // This is reached only through a break, with id still holding the first id not found. For
    // example, if both rl_fileMgr and rl_ipProxy are absent, the lookups stop at rl_fileMgr, and
    // only its name, in package:id/name form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
