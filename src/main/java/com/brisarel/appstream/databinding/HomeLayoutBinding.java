package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

/**
 * Typed holder for the views of R.layout.activity_home: the fragment frame, the three bottom tabs
 * and the left drawer.
 * The layout root must be a DrawerLayout.
 */
public final class HomeLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DrawerHomeLeftBinding drawerLeft;

  @NonNull
  public final ImageView ivCloudMobiles;

  @NonNull
  public final ImageView ivExcludedServices;

  @NonNull
  public final ImageView ivMyCenter;

  @NonNull
  public final LinearLayout tabCloudMobiles;

  @NonNull
  public final LinearLayout tabExcludedServices;

  @NonNull
  public final LinearLayout tabMyCenter;

  @NonNull
  public final TextView tvCloudMobiles;

  @NonNull
  public final TextView tvExcludedServices;

  @NonNull
  public final TextView tvMyCenter;

  private HomeLayoutBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull DrawerLayout drawerLayout, @NonNull DrawerHomeLeftBinding drawerLeft,
      @NonNull ImageView ivCloudMobiles, @NonNull ImageView ivExcludedServices,
      @NonNull ImageView ivMyCenter, @NonNull LinearLayout tabCloudMobiles,
      @NonNull LinearLayout tabExcludedServices, @NonNull LinearLayout tabMyCenter,
      @NonNull TextView tvCloudMobiles, @NonNull TextView tvExcludedServices,
      @NonNull TextView tvMyCenter) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.drawerLeft = drawerLeft;
    this.ivCloudMobiles = ivCloudMobiles;
    this.ivExcludedServices = ivExcludedServices;
    this.ivMyCenter = ivMyCenter;
    this.tabCloudMobiles = tabCloudMobiles;
    this.tabExcludedServices = tabExcludedServices;
    this.tabMyCenter = tabMyCenter;
    this.tvCloudMobiles = tvCloudMobiles;
    this.tvExcludedServices = tvExcludedServices;
    this.tvMyCenter = tvMyCenter;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root, not the parent, so bind
    // always gets the right view. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.fragments;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.drawerLeft;
      View drawerLeft = ViewBindings.findChildViewById(rootView, id);
      if (drawerLeft == null) {
        break missingId;
      }
      DrawerHomeLeftBinding binding_drawerLeft = DrawerHomeLeftBinding.bind(drawerLeft);

      id = R.id.iv_cloudMobiles;
      ImageView ivCloudMobiles = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudMobiles == null) {
        break missingId;
      }

      id = R.id.iv_excludedServices;
      ImageView ivExcludedServices = ViewBindings.findChildViewById(rootView, id);
      if (ivExcludedServices == null) {
        break missingId;
      }

      id = R.id.iv_myCenter;
      ImageView ivMyCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivMyCenter == null) {
        break missingId;
      }

      id = R.id.ll_cloudMobiles;
      LinearLayout tabCloudMobiles = ViewBindings.findChildViewById(rootView, id);
      if (tabCloudMobiles == null) {
        break missingId;
      }

      id = R.id.ll_excludedServices;
      LinearLayout tabExcludedServices = ViewBindings.findChildViewById(rootView, id);
      if (tabExcludedServices == null) {
        break missingId;
      }

      id = R.id.ll_myCenter;
      LinearLayout tabMyCenter = ViewBindings.findChildViewById(rootView, id);
      if (tabMyCenter == null) {
        break missingId;
      }

      id = R.id.tv_cloudMobiles;
      TextView tvCloudMobiles = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudMobiles == null) {
        break missingId;
      }

      id = R.id.tv_excludedServices;
      TextView tvExcludedServices = ViewBindings.findChildViewById(rootView, id);
      if (tvExcludedServices == null) {
        break missingId;
      }

      id = R.id.tv_myCenter;
      TextView tvMyCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCenter == null) {
        break missingId;
      }

      return new HomeLayoutBinding((DrawerLayout) rootView, contentFrame, (DrawerLayout) rootView,
          binding_drawerLeft, ivCloudMobiles, ivExcludedServices, ivMyCenter, tabCloudMobiles,
          tabExcludedServices, tabMyCenter, tvCloudMobiles, tvExcludedServices, tvMyCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
