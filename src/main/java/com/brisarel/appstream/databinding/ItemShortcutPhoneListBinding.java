/*
 * Binds the item_shortcut_phone_list layout, a LinearLayout holding a single TextView. inflate
 * creates the tree, optionally adds it to a parent, and passes the root to bind. bind looks up the
 * one child and throws with its resource name if it is absent.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ItemShortcutPhoneListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPhoneName;

  private ItemShortcutPhoneListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPhoneName) {
    this.rootView = rootView;
    this.tvPhoneName = tvPhoneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortcutPhoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortcutPhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.item_shortcut_phone_list, parent, false);
    // A true flag requires a non-null parent. Otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortcutPhoneListBinding bind(@NonNull View rootView) {
    // Only one child is required, so a plain check replaces the labelled block that multi-child
    // bindings use.
    int id = R.id.tv_phoneName;
    TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
    if (tvPhoneName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemShortcutPhoneListBinding((LinearLayout) rootView, tvPhoneName);
  }
}
