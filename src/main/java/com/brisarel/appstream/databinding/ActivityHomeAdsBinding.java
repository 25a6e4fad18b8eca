/*
 * Gives typed access to the activity_home_ads layout: a CardView and two image views under a
 * RelativeLayout root. The inflate overloads create the tree and pass it to bind, which checks the
 * three views in a fixed order. bind builds the binding only when all three are found and
 * otherwise throws, naming the first missing id.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

/**
 * The three public view fields are final and always non-null in a constructed instance, since bind
 * returns only after every lookup succeeds.
 */
public final class ActivityHomeAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivExit;

  /**
   * The constructor is private, so instances come only from bind.
   */
  private ActivityHomeAdsBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivAd, @NonNull ImageView ivExit) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivAd = ivAd;
    this.ivExit = ivExit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; if attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_home_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeAdsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.cardView;
      // The lookup returns null when nothing under rootView has this id, which sends control to
      // the error path.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here.
      return new ActivityHomeAdsBinding((RelativeLayout) rootView, cardView, ivAd, ivExit);
    }
    // For example "com.brisarel.appstream:id/iv_ad".
    String missingId = rootView.getResources().getResourceName(id);
    // When cardView is found but iv_ad and iv_exit are both missing, the message names iv_ad,
    // because lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
