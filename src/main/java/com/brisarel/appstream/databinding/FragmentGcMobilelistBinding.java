/*
 * Binds the fragment_gc_mobilelist layout, a ConstraintLayout root holding a button, an
 * ExpandableListView, two LinearLayouts and a plain View, to typed final fields. Both inflate
 * methods end in bind, which checks the five children in order and throws when one cannot be
 * found. A returned instance has every field non-null, and it keeps no other state.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class FragmentGcMobilelistBinding implements ViewBinding {
  /**
   * The root is kept as the ConstraintLayout that bind cast it to, and getRoot returns it as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnName;

  @NonNull
  public final ExpandableListView elvGroupList;

  @NonNull
  public final LinearLayout llCreateNewGCGroup;

  @NonNull
  public final LinearLayout llGcRefreshMobileList;

  @NonNull
  public final View view3;

  private FragmentGcMobilelistBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnName,
      @NonNull ExpandableListView elvGroupList, @NonNull LinearLayout llCreateNewGCGroup,
      @NonNull LinearLayout llGcRefreshMobileList, @NonNull View view3) {
    this.rootView = rootView;
    this.btnName = btnName;
    this.elvGroupList = elvGroupList;
    this.llCreateNewGCGroup = llCreateNewGCGroup;
    this.llGcRefreshMobileList = llGcRefreshMobileList;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGcMobilelistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from its XML layout_ attributes and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGcMobilelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the addView below attaches
    // the root, which fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_gc_mobilelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGcMobilelistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_name;
      // Only descendants of the root are searched. The first null result ends the lookups, so at
      // most one missing id is ever reported.
      Button btnName = ViewBindings.findChildViewById(rootView, id);
      if (btnName == null) {
        break missingId;
      }

      id = R.id.elv_groupList;
      ExpandableListView elvGroupList = ViewBindings.findChildViewById(rootView, id);
      if (elvGroupList == null) {
        break missingId;
      }

      id = R.id.ll_createNewGCGroup;
      LinearLayout llCreateNewGCGroup = ViewBindings.findChildViewById(rootView, id);
      if (llCreateNewGCGroup == null) {
        break missingId;
      }

      id = R.id.ll_gc_refreshMobileList;
      LinearLayout llGcRefreshMobileList = ViewBindings.findChildViewById(rootView, id);
      if (llGcRefreshMobileList == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; another type throws
      // ClassCastException before any field is stored.
      return new FragmentGcMobilelistBinding((ConstraintLayout) rootView, btnName, elvGroupList,
          llCreateNewGCGroup, llGcRefreshMobileList, view3);
    }
    // The id kept from the failed lookup is turned into a name like :id/elv_groupList so the
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
