/*
 * Binds the item_macro_task layout, whose LinearLayout root holds four ImageViews and one
 * TextView. Inflation and binding are separate steps. inflate produces the tree and optionally
 * adds it to a parent, then bind resolves the five children by id. Any absent child stops binding
 * and throws with that child's resource name. A returned instance therefore carries five non-null
 * child references plus its root.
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

public final class ItemMacroTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExecuteMobilesMore;

  @NonNull
  public final ImageView ivPlayCountMore;

  @NonNull
  public final ImageView ivPlayIntervalMore;

  @NonNull
  public final ImageView ivStartTimeMore;

  @NonNull
  public final TextView tvMacroName;

  private ItemMacroTaskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExecuteMobilesMore, @NonNull ImageView ivPlayCountMore,
      @NonNull ImageView ivPlayIntervalMore, @NonNull ImageView ivStartTimeMore,
      @NonNull TextView tvMacroName) {
    this.rootView = rootView;
    this.ivExecuteMobilesMore = ivExecuteMobilesMore;
    this.ivPlayCountMore = ivPlayCountMore;
    this.ivPlayIntervalMore = ivPlayIntervalMore;
    this.ivStartTimeMore = ivStartTimeMore;
    this.tvMacroName = tvMacroName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMacroTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMacroTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so bind below receives the inflated root and
    // not the parent.
    View root = inflater.inflate(R.layout.item_macro_task, parent, false);
    // When this is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMacroTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Five lookups run in a fixed sequence, and the first null ends the block. For example, if
      // iv_playCountMore and iv_startTimeMore are both absent, the thrown message names only
      // iv_playCountMore.
      id = R.id.iv_executeMobilesMore;
      ImageView ivExecuteMobilesMore = ViewBindings.findChildViewById(rootView, id);
      if (ivExecuteMobilesMore == null) {
        break missingId;
      }

      id = R.id.iv_playCountMore;
      ImageView ivPlayCountMore = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCountMore == null) {
        break missingId;
      }

      id = R.id.iv_playIntervalMore;
      ImageView ivPlayIntervalMore = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIntervalMore == null) {
        break missingId;
      }

      id = R.id.iv_startTimeMore;
      ImageView ivStartTimeMore = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTimeMore == null) {
        break missingId;
      }

      // tv_macroName is the same id that ItemMacroLayoutBinding binds. The search is limited to
      // rootView's descendants, so only this layout's TextView is found.
      id = R.id.tv_macroName;
      TextView tvMacroName = ViewBindings.findChildViewById(rootView, id);
      if (tvMacroName == null) {
        break missingId;
      }

      // The LinearLayout cast runs after every child lookup succeeds, so a wrongly typed root
      // surfaces as ClassCastException rather than as a missing-view error.
      return new ItemMacroTaskBinding((LinearLayout) rootView, ivExecuteMobilesMore, ivPlayCountMore,
          ivPlayIntervalMore, ivStartTimeMore, tvMacroName);
    }
    // After any break, id equals the id of the failed lookup. That is why id is reassigned before
    // each find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
