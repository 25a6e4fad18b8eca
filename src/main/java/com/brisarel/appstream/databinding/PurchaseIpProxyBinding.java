/*
 * Holds the proxy purchase screen's RelativeLayout root, its SlidingTabLayout2 tab strip and its
 * ViewPager2. Both inflate overloads end in bind, which looks up the two children by ID in order.
 * It throws with the resource name of the first one that is absent, and otherwise stores both
 * through the private constructor.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.brisarel.appstream.R;
import com.flyco.tablayout.SlidingTabLayout2;

public final class PurchaseIpProxyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The tab strip comes from the com.flyco.tablayout library. bind only finds it and does not
   * connect it to the ViewPager2.
   */
  @NonNull
  public final SlidingTabLayout2 proxyTypeTabLayout;

  @NonNull
  public final ViewPager2 proxyTypeViewPager;

  private PurchaseIpProxyBinding(@NonNull RelativeLayout rootView,
      @NonNull SlidingTabLayout2 proxyTypeTabLayout, @NonNull ViewPager2 proxyTypeViewPager) {
    this.rootView = rootView;
    this.proxyTypeTabLayout = proxyTypeTabLayout;
    this.proxyTypeViewPager = proxyTypeViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseIpProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseIpProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_purchase_ip_proxy, parent, false);
    // A true attachToParent needs a non-null parent. Inflating detached first keeps the binding
    // rooted at the inflated layout, not at the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseIpProxyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.stlIpProxyType;
      SlidingTabLayout2 proxyTypeTabLayout = rootView.findViewById(id);
      if (proxyTypeTabLayout == null) {
        break missingId;
      }

      id = R.id.vpProxyType;
      ViewPager2 proxyTypeViewPager = rootView.findViewById(id);
      if (proxyTypeViewPager == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a layout whose root is not a
      // RelativeLayout fails here with ClassCastException.
      return new PurchaseIpProxyBinding((RelativeLayout) rootView, proxyTypeTabLayout,
          proxyTypeViewPager);
    }
    // id holds the ID that failed. For example, a missing pager gives a message ending in
    // id/vpProxyType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
