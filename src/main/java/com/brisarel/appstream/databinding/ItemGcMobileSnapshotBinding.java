/*
 * Holds direct references to the views of the item_gc_mobile_snapshot layout: a CardView, a
 * checkbox, a nested ConstraintLayout, a LinearLayout, two image views, a MarqueeTextView and a
 * TextView under a ConstraintLayout root. Either inflate overload inflates the layout and passes
 * it to bind, which finds the eight children by ID and constructs the holder only when every one
 * exists. If one is missing, bind throws and names that ID.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;
import com.brisarel.appstream.view.MarqueeTextView;

public final class ItemGcMobileSnapshotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox cbGcMobile;

  /**
   * A ConstraintLayout found by R.id.cl_gc_mobile under the root; it is a separate view from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clGcMobile;

  /**
   * Although named constraintLayout, this field is typed and looked up as a LinearLayout under
   * R.id.constraintLayout, so code using it must treat it as a LinearLayout.
   */
  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final ImageView ivGcMobileSetting;

  @NonNull
  public final ImageView ivGcMobileSnapshot;

  @NonNull
  public final MarqueeTextView tvGcMobileName;

  @NonNull
  public final TextView tvGcRemainTime;

  private ItemGcMobileSnapshotBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CheckBox cbGcMobile,
      @NonNull ConstraintLayout clGcMobile, @NonNull LinearLayout constraintLayout,
      @NonNull ImageView ivGcMobileSetting, @NonNull ImageView ivGcMobileSnapshot,
      @NonNull MarqueeTextView tvGcMobileName, @NonNull TextView tvGcRemainTime) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cbGcMobile = cbGcMobile;
    this.clGcMobile = clGcMobile;
    this.constraintLayout = constraintLayout;
    this.ivGcMobileSetting = ivGcMobileSetting;
    this.ivGcMobileSnapshot = ivGcMobileSnapshot;
    this.tvGcMobileName = tvGcMobileName;
    this.tvGcRemainTime = tvGcRemainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGcMobileSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGcMobileSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off in this call; when attachToParent is true, the addView below
    // attaches the root, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_gc_mobile_snapshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGcMobileSnapshotBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Children are resolved in this order, cardView first and tv_gc_remainTime last, and the
      // first absent one ends the search.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cb_gc_mobile;
      CheckBox cbGcMobile = ViewBindings.findChildViewById(rootView, id);
      if (cbGcMobile == null) {
        break missingId;
      }

      id = R.id.cl_gc_mobile;
      ConstraintLayout clGcMobile = ViewBindings.findChildViewById(rootView, id);
      if (clGcMobile == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      LinearLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_gc_mobileSetting;
      ImageView ivGcMobileSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivGcMobileSetting == null) {
        break missingId;
      }

      id = R.id.iv_gc_mobileSnapshot;
      ImageView ivGcMobileSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivGcMobileSnapshot == null) {
        break missingId;
      }

      id = R.id.tv_gc_mobileName;
      // The lookup result is assigned to a MarqueeTextView, so the view under this ID must be of
      // that type.
      MarqueeTextView tvGcMobileName = ViewBindings.findChildViewById(rootView, id);
      if (tvGcMobileName == null) {
        break missingId;
      }

      id = R.id.tv_gc_remainTime;
      TextView tvGcRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGcRemainTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after all eight lookups succeeded.
      return new ItemGcMobileSnapshotBinding((ConstraintLayout) rootView, cardView, cbGcMobile,
          clGcMobile, constraintLayout, ivGcMobileSetting, ivGcMobileSnapshot, tvGcMobileName,
          tvGcRemainTime);
    }
    // Example: if the first five children resolve but iv_gc_mobileSnapshot is absent, id holds
    // R.id.iv_gc_mobileSnapshot, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
