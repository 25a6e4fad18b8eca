/*
 * Wraps the item_group_mobile_checkbox layout, a LinearLayout holding a CheckBox and two
 * TextViews, and exposes them as final public fields. Both inflate paths go through bind, which
 * looks up each child by id in a fixed order. bind either returns a fully populated instance or
 * throws, so no field is ever null once construction succeeds.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ItemGroupMobileCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbMobile;

  @NonNull
  public final TextView tvMobileName;

  @NonNull
  public final TextView tvRemainTime;

  private ItemGroupMobileCheckboxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbMobile,
      @NonNull TextView tvMobileName, @NonNull TextView tvRemainTime) {
    this.rootView = rootView;
    this.cbMobile = cbMobile;
    this.tvMobileName = tvMobileName;
    this.tvRemainTime = tvRemainTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMobileCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMobileCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root pick up layout params suited to that
    // parent without being added to it yet.
    View root = inflater.inflate(R.layout.item_group_mobile_checkbox, parent, false);
    // Adding the view afterwards keeps root pointing at the inflated LinearLayout, which is what
    // bind needs. If the flag is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMobileCheckboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both cbMobile and tvRemainTime are
      // absent, only cbMobile appears in the exception, because the first failed check ends the
      // block.
      id = R.id.cbMobile;
      CheckBox cbMobile = ViewBindings.findChildViewById(rootView, id);
      if (cbMobile == null) {
        break missingId;
      }

      id = R.id.tvMobileName;
      TextView tvMobileName = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileName == null) {
        break missingId;
      }

      id = R.id.tvRemainTime;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemGroupMobileCheckboxBinding((LinearLayout) rootView, cbMobile, tvMobileName,
          tvRemainTime);
    }
    // Only reached after a break. At that point id still holds the last id tried, and that id is
    // the one whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
