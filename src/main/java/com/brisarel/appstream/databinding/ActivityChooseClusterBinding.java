/*
 * Holds typed references to the views of the activity_choose_cluster layout. Both inflate
 * overloads build the tree and pass its root to bind. bind resolves the four children by id in a
 * fixed order and throws on the first one absent, so every field of an instance is non-null.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ActivityChooseClusterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView rvClusterList;

  /**
   * The included title bar is exposed as its own binding object rather than as a View, so its
   * inner views are reached through that object.
   */
  @NonNull
  public final TitleBarRedBinding titleBar;

  private ActivityChooseClusterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btNext,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView rvClusterList,
      @NonNull TitleBarRedBinding titleBar) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.linearLayout = linearLayout;
    this.rvClusterList = rvClusterList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseClusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params for the root. Attaching is done by hand below, so
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_choose_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseClusterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rv_clusterList;
      RecyclerView rvClusterList = ViewBindings.findChildViewById(rootView, id);
      if (rvClusterList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarRedBinding binding_titleBar = TitleBarRedBinding.bind(titleBar);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityChooseClusterBinding((ConstraintLayout) rootView, btNext, linearLayout,
          rvClusterList, binding_titleBar);
    }
    // id still holds the last id tried, so the message names the first view missing in lookup
    // order. If bt_next exists but linearLayout does not, the name reported is the resource name
    // of R.id.linearLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
