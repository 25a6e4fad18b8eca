/*
 * Binds the item_cluster_select layout, whose root is a ConstraintLayout rather than a
 * LinearLayout. It covers a button, a check box, a GridLayout, two image views, a LinearLayout and
 * two text views. inflate creates the tree, and bind resolves all eight children by id in a fixed
 * order. bind builds the binding only if none is missing; otherwise it throws with the name of the
 * first absent id.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ItemClusterSelectBinding implements ViewBinding {
  /**
   * Root view, cast from the view passed to bind. It must be a ConstraintLayout, unlike the
   * LinearLayout roots of the other bindings shown.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btClickToEnter;

  @NonNull
  public final CheckBox cbCluster;

  @NonNull
  public final GridLayout glMobiles;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout llHaveStackStorageHint;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvClusterName;

  /**
   * Private, so every instance comes from bind with all eight views already found and non-null.
   */
  private ItemClusterSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btClickToEnter, @NonNull CheckBox cbCluster, @NonNull GridLayout glMobiles,
      @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull LinearLayout llHaveStackStorageHint, @NonNull TextView textView,
      @NonNull TextView tvClusterName) {
    this.rootView = rootView;
    this.btClickToEnter = btClickToEnter;
    this.cbCluster = cbCluster;
    this.glMobiles = glMobiles;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.llHaveStackStorageHint = llHaveStackStorageHint;
    this.textView = textView;
    this.tvClusterName = tvClusterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClusterSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClusterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout's own root as the result even when a
    // parent is given. The parent is used only for layout parameters unless attachToParent asks
    // for an explicit addView.
    View root = inflater.inflate(R.layout.item_cluster_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if the children
   * are all present but the root is not a ConstraintLayout.
   */
  @NonNull
  public static ItemClusterSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the search, so after a break the id names the failed view.
    // For example, if gl_mobiles is absent, the first two lookups succeed and id ends as
    // R.id.gl_mobiles.
    missingId: {
      id = R.id.bt_clickToEnter;
      Button btClickToEnter = ViewBindings.findChildViewById(rootView, id);
      if (btClickToEnter == null) {
        break missingId;
      }

      id = R.id.cb_cluster;
      CheckBox cbCluster = ViewBindings.findChildViewById(rootView, id);
      if (cbCluster == null) {
        break missingId;
      }

      id = R.id.gl_mobiles;
      GridLayout glMobiles = ViewBindings.findChildViewById(rootView, id);
      if (glMobiles == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.ll_haveStackStorageHint;
      LinearLayout llHaveStackStorageHint = ViewBindings.findChildViewById(rootView, id);
      if (llHaveStackStorageHint == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_clusterName;
      TextView tvClusterName = ViewBindings.findChildViewById(rootView, id);
      if (tvClusterName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded, which is why every field of the new
      // binding is non-null.
      return new ItemClusterSelectBinding((ConstraintLayout) rootView, btClickToEnter, cbCluster,
          glMobiles, imageView8, imageView9, llHaveStackStorageHint, textView, tvClusterName);
    }
    // Runs only after a break. It resolves the numeric id to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
