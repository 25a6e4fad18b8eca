/*
 * Binds the item_selection_list_square_cb layout, a LinearLayout root with two ImageViews and a
 * TextView. It also exposes the root a second time as llBack. inflate produces the tree and passes
 * its root to bind. bind finds the three children by id and throws on the first one it cannot
 * find. getRoot and llBack both return the object that bind received.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ItemSelectionListSquareCbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivSelection;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvSelectionTitle;

  private ItemSelectionListSquareCbBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheck, @NonNull ImageView ivSelection, @NonNull LinearLayout llBack,
      @NonNull TextView tvSelectionTitle) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivSelection = ivSelection;
    this.llBack = llBack;
    this.tvSelectionTitle = tvSelectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionListSquareCbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionListSquareCbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets this layout's root even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.item_selection_list_square_cb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionListSquareCbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookups run ivCheck, iv_selection, then tv_selectionTitle. If ivCheck and
      // tv_selectionTitle are both missing, only ivCheck is reported.
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_selection;
      ImageView ivSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection == null) {
        break missingId;
      }

      // llBack is not searched for. It is the root itself, so llBack and getRoot refer to the same
      // LinearLayout. The cast runs before the TextView lookup, so a wrongly typed root throws
      // ClassCastException even if tv_selectionTitle is also missing.
      LinearLayout llBack = (LinearLayout) rootView;

      id = R.id.tv_selectionTitle;
      TextView tvSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionTitle == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object already stored in llBack.
      return new ItemSelectionListSquareCbBinding((LinearLayout) rootView, ivCheck, ivSelection,
          llBack, tvSelectionTitle);
    }
    // Reached only via break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
