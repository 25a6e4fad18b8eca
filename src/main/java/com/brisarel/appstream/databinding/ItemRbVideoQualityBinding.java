/*
 * Binds the item_rb_video_quality layout, whose root is itself a RadioButton with no bound
 * children. inflate creates the view and optionally adds it to a parent. bind only casts the root,
 * so the binding's sole content is getRoot.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisarel.appstream.R;

public final class ItemRbVideoQualityBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private ItemRbVideoQualityBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRbVideoQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRbVideoQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false here so bind receives the RadioButton rather than the parent.
    View root = inflater.inflate(R.layout.item_rb_video_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRbVideoQualityBinding bind(@NonNull View rootView) {
    // No child lookup runs, so this explicit check is the only place a null root is rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RadioButton.
    return new ItemRbVideoQualityBinding((RadioButton) rootView);
  }
}
