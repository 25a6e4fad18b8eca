/*
 * Binds the item_macro_tasks layout, a LinearLayout containing a Button and a TextView. The
 * inflate overloads delegate to bind. bind looks up both children by id and either returns an
 * instance holding them or throws with the name of the first id it could not find.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ItemMacroTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancelMacroMission;

  @NonNull
  public final TextView tvMacroHint;

  private ItemMacroTasksBinding(@NonNull LinearLayout rootView,
      @NonNull Button btCancelMacroMission, @NonNull TextView tvMacroHint) {
    this.rootView = rootView;
    this.btCancelMacroMission = btCancelMacroMission;
    this.tvMacroHint = tvMacroHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMacroTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMacroTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is this layout's root. parent, if given, only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_macro_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMacroTasksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The Button is looked up first. If both children are absent, the error names
      // bt_cancelMacroMission, not tv_macroHint.
      id = R.id.bt_cancelMacroMission;
      Button btCancelMacroMission = ViewBindings.findChildViewById(rootView, id);
      if (btCancelMacroMission == null) {
        break missingId;
      }

      id = R.id.tv_macroHint;
      TextView tvMacroHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMacroHint == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of any other type.
      return new ItemMacroTasksBinding((LinearLayout) rootView, btCancelMacroMission, tvMacroHint);
    }
    // Converts the numeric id into its resource name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
