/*
 * Binds the item_selection_list layout, a LinearLayout holding a CheckBox, an ImageView and a
 * TextView. inflate builds the tree and forwards its root to bind. bind resolves each child by id
 * in a fixed order and either returns an instance with all three references set or throws. The
 * error names the first id whose view is missing, so the message points at a single layout entry.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ItemSelectionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelection;

  @NonNull
  public final ImageView ivSelection;

  @NonNull
  public final TextView tvSelectionTitle;

  private ItemSelectionListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelection,
      @NonNull ImageView ivSelection, @NonNull TextView tvSelectionTitle) {
    this.rootView = rootView;
    this.cbSelection = cbSelection;
    this.ivSelection = ivSelection;
    this.tvSelectionTitle = tvSelectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here. Actual attachment happens through addView, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_selection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Order matters for the error text: with both cb_selection and tv_selectionTitle missing,
      // the message ends in id/cb_selection.
      id = R.id.cb_selection;
      CheckBox cbSelection = ViewBindings.findChildViewById(rootView, id);
      if (cbSelection == null) {
        break missingId;
      }

      id = R.id.iv_selection;
      ImageView ivSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection == null) {
        break missingId;
      }

      id = R.id.tv_selectionTitle;
      TextView tvSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last and throws ClassCastException if the root has
      // another type.
      return new ItemSelectionListBinding((LinearLayout) rootView, cbSelection, ivSelection,
          tvSelectionTitle);
    }
    // The numeric id is resolved to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
