/*
 * Binds the activity_purchase_ip_proxy layout: its RelativeLayout root plus a SlidingTabLayout2
 * and a ViewPager2 found by id. The inflate overloads inflate the layout and pass the root to
 * bind, which looks both views up in order. It either builds the binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brisarel.appstream.R;
import com.flyco.tablayout.SlidingTabLayout2;

public final class ActivityPurchaseIpProxyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SlidingTabLayout2 stlIpProxyType;

  /**
   * Both views are bound independently; this class does not connect the tab strip to the pager.
   */
  @NonNull
  public final ViewPager2 vpProxyType;

  private ActivityPurchaseIpProxyBinding(@NonNull RelativeLayout rootView,
      @NonNull SlidingTabLayout2 stlIpProxyType, @NonNull ViewPager2 vpProxyType) {
    this.rootView = rootView;
    this.stlIpProxyType = stlIpProxyType;
    this.vpProxyType = vpProxyType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseIpProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseIpProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the inflated root rather than parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_purchase_ip_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseIpProxyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.stlIpProxyType;
      SlidingTabLayout2 stlIpProxyType = ViewBindings.findChildViewById(rootView, id);
      if (stlIpProxyType == null) {
        break missingId;
      }

      // Searched only if stlIpProxyType was found, so when both are absent the error names
      // stlIpProxyType.
      id = R.id.vpProxyType;
      ViewPager2 vpProxyType = ViewBindings.findChildViewById(rootView, id);
      if (vpProxyType == null) {
        break missingId;
      }

      return new ActivityPurchaseIpProxyBinding((RelativeLayout) rootView, stlIpProxyType,
          vpProxyType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
