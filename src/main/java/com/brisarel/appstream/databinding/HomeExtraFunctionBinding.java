/*
 * Gives typed access to the home extra-function fragment layout: a LinearLayout root, one plain
 * View and six RelativeLayout entries. Only the three-argument inflate exists, so callers supply a
 * parent and an attach flag, or call bind on a view they inflated themselves. bind checks the
 * seven children in a fixed order and throws at the first one that is absent, naming it. When all
 * are present, the private constructor sets the public final fields once.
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

import com.brisarel.appstream.R;

public final class HomeExtraFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed only as View, so a view of any class carrying this ID satisfies the
   * lookup.
   */
  @NonNull
  public final View fakeTitleView;

  @NonNull
  public final RelativeLayout deviceMasterLayout;

  @NonNull
  public final RelativeLayout fileMgrLayout;

  @NonNull
  public final RelativeLayout flashDiskLayout;

  @NonNull
  public final RelativeLayout groupControlLayout;

  @NonNull
  public final RelativeLayout ipProxyLayout;

  @NonNull
  public final RelativeLayout visualLocationLayout;

  private HomeExtraFunctionBinding(@NonNull LinearLayout rootView, @NonNull View fakeTitleView,
      @NonNull RelativeLayout deviceMasterLayout, @NonNull RelativeLayout fileMgrLayout,
      @NonNull RelativeLayout flashDiskLayout, @NonNull RelativeLayout groupControlLayout,
      @NonNull RelativeLayout ipProxyLayout, @NonNull RelativeLayout visualLocationLayout) {
    this.rootView = rootView;
    this.fakeTitleView = fakeTitleView;
    this.deviceMasterLayout = deviceMasterLayout;
    this.fileMgrLayout = fileMgrLayout;
    this.flashDiskLayout = flashDiskLayout;
    this.groupControlLayout = groupControlLayout;
    this.ipProxyLayout = ipProxyLayout;
    this.visualLocationLayout = visualLocationLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a non-null parent and attachToParent false, the parent only supplies layout params for
   * the root, and the caller must add the root to a container later.
   */
  @NonNull
  public static HomeExtraFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_extra_function, parent, false);
    // A true attachToParent requires a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeExtraFunctionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fake_title;
      View fakeTitleView = rootView.findViewById(id);
      if (fakeTitleView == null) {
        break missingId;
      }

      id = R.id.rl_deviceMaster;
      // A view with this ID that exists but is not a RelativeLayout throws ClassCastException on
      // assignment, not the missing-view message. The same holds for each typed lookup below.
      RelativeLayout deviceMasterLayout = rootView.findViewById(id);
      if (deviceMasterLayout == null) {
        break missingId;
      }

      id = R.id.rl_fileMgr;
      RelativeLayout fileMgrLayout = rootView.findViewById(id);
      if (fileMgrLayout == null) {
        break missingId;
      }

      id = R.id.rl_flashDisk;
      RelativeLayout flashDiskLayout = rootView.findViewById(id);
      if (flashDiskLayout == null) {
        break missingId;
      }

      id = R.id.rl_groupControl;
      RelativeLayout groupControlLayout = rootView.findViewById(id);
      if (groupControlLayout == null) {
        break missingId;
      }

      id = R.id.rl_ipProxy;
      RelativeLayout ipProxyLayout = rootView.findViewById(id);
      if (ipProxyLayout == null) {
        break missingId;
      }

      id = R.id.rl_visualLocation;
      RelativeLayout visualLocationLayout = rootView.findViewById(id);
      if (visualLocationLayout == null) {
        break missingId;
      }

      // Arguments bind by position, and six of them are RelativeLayouts. Swapping two of them
      // still compiles, but links the fields to the wrong views.
      return new HomeExtraFunctionBinding((LinearLayout) rootView, fakeTitleView, deviceMasterLayout,
          fileMgrLayout, flashDiskLayout, groupControlLayout, ipProxyLayout, visualLocationLayout);
    }
    // Each check breaks out before the next ID is assigned, so id is the ID of the first lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
