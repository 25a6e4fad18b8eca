/*
 * Binds the item_radius_radio_button layout: a RelativeLayout root with one MarqueeTextView child.
 * inflate delegates to bind, which finds that single child by id and throws if it is absent.
 * Because there is only one child, no labelled block is needed to track which id failed.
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

import com.brisarel.appstream.R;
import com.brisarel.appstream.view.MarqueeTextView;

public final class ItemRadiusRadioButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MarqueeTextView tvContent;

  private ItemRadiusRadioButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull MarqueeTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadiusRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadiusRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.item_radius_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadiusRadioButtonBinding bind(@NonNull View rootView) {
    int id = R.id.tv_content;
    // The assignment target fixes the expected type. If the view with this id is not a
    // MarqueeTextView, a ClassCastException is raised here instead of the missing-view error.
    MarqueeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
    if (tvContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The RelativeLayout cast throws ClassCastException for a root of another type.
    return new ItemRadiusRadioButtonBinding((RelativeLayout) rootView, tvContent);
  }
}
