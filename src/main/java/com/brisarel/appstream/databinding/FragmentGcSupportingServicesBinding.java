/*
 * Binds the fragment_gc_supporting_services layout, a LinearLayout root with one button and one
 * plain View, to typed fields. Inflation or an existing root both go through bind, which throws if
 * either child is missing.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class FragmentGcSupportingServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBuyWujiVPN;

  @NonNull
  public final View view2;

  private FragmentGcSupportingServicesBinding(@NonNull LinearLayout rootView,
      @NonNull Button btBuyWujiVPN, @NonNull View view2) {
    this.rootView = rootView;
    this.btBuyWujiVPN = btBuyWujiVPN;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGcSupportingServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGcSupportingServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView below, not by the inflater, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gc_supporting_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGcSupportingServicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bt_buyWujiVPN;
      // The button is checked before view2, so a layout lacking both reports the button's id.
      Button btBuyWujiVPN = ViewBindings.findChildViewById(rootView, id);
      if (btBuyWujiVPN == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another root type throws ClassCastException here.
      return new FragmentGcSupportingServicesBinding((LinearLayout) rootView, btBuyWujiVPN, view2);
    }
    // The absent view's id becomes a package:type/entry name for the exception text, for example
    // one ending in :id/view2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
