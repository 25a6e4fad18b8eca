/*
 * Binds the fragment_home_cloud_mobile layout: a LinearLayout root plus ten children found by ID
 * and kept in public final fields. The children are four ImageViews, two RelativeLayouts, a
 * TextView, two ViewPagers and a plain View. Only the three-argument inflate is offered here; it
 * inflates the layout and defers to bind. bind checks the IDs in a fixed order. It either builds
 * the binding with all ten views or throws, naming the first ID it could not find.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.brisarel.appstream.R;

public final class FragmentHomeCloudMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class with the fake_title ID passes the lookup.
   */
  @NonNull
  public final View fakeTitle;

  @NonNull
  public final ImageView ivAddPhone;

  @NonNull
  public final ImageView ivOnlineService;

  @NonNull
  public final ImageView ivRefreshData;

  @NonNull
  public final ImageView ivShowDrawerLayout;

  @NonNull
  public final RelativeLayout rlHomeNetError;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpAds;

  @NonNull
  public final ViewPager vpMobiles;

  /**
   * vpAds and vpMobiles share the ViewPager type, as do the four ImageViews. The compiler cannot
   * catch a swap between same-typed arguments, so the order here and in bind's call must stay
   * identical.
   */
  private FragmentHomeCloudMobileBinding(@NonNull LinearLayout rootView, @NonNull View fakeTitle,
      @NonNull ImageView ivAddPhone, @NonNull ImageView ivOnlineService,
      @NonNull ImageView ivRefreshData, @NonNull ImageView ivShowDrawerLayout,
      @NonNull RelativeLayout rlHomeNetError, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvTitle, @NonNull ViewPager vpAds, @NonNull ViewPager vpMobiles) {
    this.rootView = rootView;
    this.fakeTitle = fakeTitle;
    this.ivAddPhone = ivAddPhone;
    this.ivOnlineService = ivOnlineService;
    this.ivRefreshData = ivRefreshData;
    this.ivShowDrawerLayout = ivShowDrawerLayout;
    this.rlHomeNetError = rlHomeNetError;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
    this.vpAds = vpAds;
    this.vpMobiles = vpMobiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCloudMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so parent contributes only layout parameters; attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_home_cloud_mobile, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCloudMobileBinding bind(@NonNull View rootView) {
    int id;
    // id is updated just before each findViewById, so on a break it names the view that was null.
    // For example, if fake_title and iv_addPhone are present but iv_onlineService is not, the
    // block exits with id equal to R.id.iv_onlineService. The seven later checks never run.
    missingId: {
      id = R.id.fake_title;
      View fakeTitle = rootView.findViewById(R.id.fake_title);
      if (fakeTitle == null) {
        break missingId;
      }

      id = R.id.iv_addPhone;
      ImageView ivAddPhone = rootView.findViewById(R.id.iv_addPhone);
      if (ivAddPhone == null) {
        break missingId;
      }

      id = R.id.iv_onlineService;
      ImageView ivOnlineService = rootView.findViewById(R.id.iv_onlineService);
      if (ivOnlineService == null) {
        break missingId;
      }

      id = R.id.iv_refreshData;
      ImageView ivRefreshData = rootView.findViewById(R.id.iv_refreshData);
      if (ivRefreshData == null) {
        break missingId;
      }

      id = R.id.iv_showDrawerLayout;
      ImageView ivShowDrawerLayout = rootView.findViewById(R.id.iv_showDrawerLayout);
      if (ivShowDrawerLayout == null) {
        break missingId;
      }

      id = R.id.rl_home_net_error;
      RelativeLayout rlHomeNetError = rootView.findViewById(R.id.rl_home_net_error);
      if (rlHomeNetError == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_ads;
      ViewPager vpAds = rootView.findViewById(R.id.vp_ads);
      if (vpAds == null) {
        break missingId;
      }

      id = R.id.vp_mobiles;
      ViewPager vpMobiles = rootView.findViewById(R.id.vp_mobiles);
      if (vpMobiles == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new FragmentHomeCloudMobileBinding((LinearLayout) rootView, fakeTitle, ivAddPhone,
          ivOnlineService, ivRefreshData, ivShowDrawerLayout, rlHomeNetError, rlTitle, tvTitle,
          vpAds, vpMobiles);
    }
    // Converts the numeric ID into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing ID, since lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
