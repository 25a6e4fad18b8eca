/*
 * Holds direct references to the views of the item_gc_group layout: a checkbox, an image view and
 * a text view under a RelativeLayout root. Both inflate overloads inflate that layout and pass it
 * to bind, which resolves the three children by ID and builds the holder only if every one exists.
 * Otherwise bind throws with the name of the first missing ID.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ItemGcGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbGcGroup;

  @NonNull
  public final ImageView ivGcGroupFunctions;

  @NonNull
  public final TextView tvGroupName;

  private ItemGcGroupBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbGcGroup,
      @NonNull ImageView ivGcGroupFunctions, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.cbGcGroup = cbGcGroup;
    this.ivGcGroupFunctions = ivGcGroupFunctions;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGcGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGcGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, and that call needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gc_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGcGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_gc_group;
      CheckBox cbGcGroup = ViewBindings.findChildViewById(rootView, id);
      if (cbGcGroup == null) {
        break missingId;
      }

      id = R.id.iv_gc_groupFunctions;
      ImageView ivGcGroupFunctions = ViewBindings.findChildViewById(rootView, id);
      if (ivGcGroupFunctions == null) {
        break missingId;
      }

      id = R.id.tv_groupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; the cast needs the root to be a RelativeLayout.
      return new ItemGcGroupBinding((RelativeLayout) rootView, cbGcGroup, ivGcGroupFunctions,
          tvGroupName);
    }
    // If cb_gc_group is found but iv_gc_groupFunctions is not, id holds the latter, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
