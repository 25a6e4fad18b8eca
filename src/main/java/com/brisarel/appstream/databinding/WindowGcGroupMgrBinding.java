/*
 * Wraps the window_gc_group_mgr layout, a CardView root with two TextViews, tv_deleteGroup and
 * tv_renameGroup. Both inflate overloads end in bind, which looks each child up under the root and
 * only then builds the binding. Callers therefore get either a complete set of views or an
 * exception.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class WindowGcGroupMgrBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvDeleteGroup;

  @NonNull
  public final TextView tvRenameGroup;

  private WindowGcGroupMgrBinding(@NonNull CardView rootView, @NonNull TextView tvDeleteGroup,
      @NonNull TextView tvRenameGroup) {
    this.rootView = rootView;
    this.tvDeleteGroup = tvDeleteGroup;
    this.tvRenameGroup = tvRenameGroup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowGcGroupMgrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowGcGroupMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment happens during inflation; addView below attaches, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.window_gc_group_mgr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowGcGroupMgrBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any break lands after this block with id set to the first child not found.
    missingId: {
      id = R.id.tv_deleteGroup;
      TextView tvDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteGroup == null) {
        break missingId;
      }

      id = R.id.tv_renameGroup;
      TextView tvRenameGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvRenameGroup == null) {
        break missingId;
      }

      // The root must be a CardView; otherwise this cast throws ClassCastException.
      return new WindowGcGroupMgrBinding((CardView) rootView, tvDeleteGroup, tvRenameGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both children are absent, only tv_deleteGroup is named, since it is searched first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
