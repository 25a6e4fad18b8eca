/*
 * Holds direct references to the views of the item_create_phone layout: a rating bar and six text
 * views under a ConstraintLayout root. Both inflate overloads build the view tree and pass it to
 * bind, which looks up each child by ID and returns a holder only when all seven are found. If any
 * is absent, bind throws instead, so a caller never receives a holder with an unset field.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;
import com.brisarel.appstream.view.MyRatingBar;

public final class ItemCreatePhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyRatingBar ratingbar;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvCpu;

  @NonNull
  public final TextView tvMem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private ItemCreatePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyRatingBar ratingbar, @NonNull TextView tvBrief, @NonNull TextView tvCpu,
      @NonNull TextView tvMem, @NonNull TextView tvName, @NonNull TextView tvStorage,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ratingbar = ratingbar;
    this.tvBrief = tvBrief;
    this.tvCpu = tvCpu;
    this.tvMem = tvMem;
    this.tvName = tvName;
    this.tvStorage = tvStorage;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build the root's layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, with attaching forced off; the
    // addView below does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_create_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatePhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ratingbar;
      MyRatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.tv_brief;
      TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tv_cpu;
      TextView tvCpu = ViewBindings.findChildViewById(rootView, id);
      if (tvCpu == null) {
        break missingId;
      }

      id = R.id.tv_mem;
      TextView tvMem = ViewBindings.findChildViewById(rootView, id);
      if (tvMem == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all seven children were found, so a root of
      // another type fails here with ClassCastException rather than with the missing-ID message.
      return new ItemCreatePhoneBinding((ConstraintLayout) rootView, ratingbar, tvBrief, tvCpu,
          tvMem, tvName, tvStorage, tvTip);
    }
    // Example: if ratingbar and tv_brief resolve but tv_cpu does not, id still holds R.id.tv_cpu,
    // and the message ends with its full resource name, such as package:id/tv_cpu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
