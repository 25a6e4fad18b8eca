/*
 * Binds the item_cluster_mobiles layout, which has a single required label, tvMobileName, inside a
 * LinearLayout root. inflate and bind follow the same path as the other bindings, so getRoot
 * returns the inflated root and tvMobileName is never null on a returned binding.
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

public final class ItemClusterMobilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMobileName;

  private ItemClusterMobilesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMobileName) {
    this.rootView = rootView;
    this.tvMobileName = tvMobileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClusterMobilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClusterMobilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cluster_mobiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClusterMobilesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break can leave id only as R.id.tv_mobileName, and that name appears
    // in the exception.
    missingId: {
      id = R.id.tv_mobileName;
      TextView tvMobileName = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileName == null) {
        break missingId;
      }

      // Built only after the label was found. The cast requires the layout's root element to be a
      // LinearLayout.
      return new ItemClusterMobilesBinding((LinearLayout) rootView, tvMobileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
