/*
 * Binds the fragment_gc_mobile_snapshots layout, a ConstraintLayout root with three buttons, two
 * LinearLayouts, a RecyclerView and a plain View, to typed final fields. Either inflate method
 * creates the view tree and passes it to bind, which can also be given a tree that already exists.
 * Bind checks the seven children in a fixed order and constructs the object only when all are
 * present. Failure surfaces as a NullPointerException naming the first missing id.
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

public final class FragmentGcMobileSnapshotsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btGcAppMgr;

  @NonNull
  public final Button btGcGroupCtrl;

  @NonNull
  public final Button btGcMobileMgr;

  @NonNull
  public final LinearLayout llCreateNewGCGroup;

  @NonNull
  public final LinearLayout llGcSnapshotSelectAll;

  @NonNull
  public final RecyclerView rvGcMobiles;

  @NonNull
  public final View view2;

  private FragmentGcMobileSnapshotsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btGcAppMgr, @NonNull Button btGcGroupCtrl, @NonNull Button btGcMobileMgr,
      @NonNull LinearLayout llCreateNewGCGroup, @NonNull LinearLayout llGcSnapshotSelectAll,
      @NonNull RecyclerView rvGcMobiles, @NonNull View view2) {
    this.rootView = rootView;
    this.btGcAppMgr = btGcAppMgr;
    this.btGcGroupCtrl = btGcGroupCtrl;
    this.btGcMobileMgr = btGcMobileMgr;
    this.llCreateNewGCGroup = llCreateNewGCGroup;
    this.llGcSnapshotSelectAll = llGcSnapshotSelectAll;
    this.rvGcMobiles = rvGcMobiles;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGcMobileSnapshotsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached form: nothing is added to a container, and the root keeps no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGcMobileSnapshotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater never attaches; the addView that follows does it, and it
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_gc_mobile_snapshots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGcMobileSnapshotsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bt_gc_appMgr;
      // Lookups start at the root's children and do not match the root itself. A null result stops
      // the sequence at once, so the later ids are not searched at all.
      Button btGcAppMgr = ViewBindings.findChildViewById(rootView, id);
      if (btGcAppMgr == null) {
        break missingId;
      }

      id = R.id.bt_gc_groupCtrl;
      Button btGcGroupCtrl = ViewBindings.findChildViewById(rootView, id);
      if (btGcGroupCtrl == null) {
        break missingId;
      }

      id = R.id.bt_gc_mobileMgr;
      Button btGcMobileMgr = ViewBindings.findChildViewById(rootView, id);
      if (btGcMobileMgr == null) {
        break missingId;
      }

      id = R.id.ll_createNewGCGroup;
      LinearLayout llCreateNewGCGroup = ViewBindings.findChildViewById(rootView, id);
      if (llCreateNewGCGroup == null) {
        break missingId;
      }

      id = R.id.ll_gc_snapshot_selectAll;
      LinearLayout llGcSnapshotSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llGcSnapshotSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_gc_mobiles;
      RecyclerView rvGcMobiles = ViewBindings.findChildViewById(rootView, id);
      if (rvGcMobiles == null) {
        break missingId;
      }

      id = R.id.view2;
      // view2 also appears in other layouts, but each bind searches only its own root, so a shared
      // id resolves to this layout's view.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast expects the root element to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentGcMobileSnapshotsBinding((ConstraintLayout) rootView, btGcAppMgr,
          btGcGroupCtrl, btGcMobileMgr, llCreateNewGCGroup, llGcSnapshotSelectAll, rvGcMobiles,
          view2);
    }
    // The id left in id at the break is resolved to a readable name such as :id/rv_gc_mobiles for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
