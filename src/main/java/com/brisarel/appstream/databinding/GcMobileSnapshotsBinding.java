/*
 * Holds typed references to the views of the snapshot-list layout: three buttons, two linear
 * layouts, a recycler list and a plain view, under a constraint-layout root. inflate builds the
 * view tree from the layout resource, adds it to the parent if asked, and then passes it to bind.
 * bind looks up each required child by ID in a fixed order. It either builds the binding or
 * throws, so an instance exists only when every child was found.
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

import com.brisarel.appstream.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every reference is
 * final from then on.
 */
public final class GcMobileSnapshotsBinding implements ViewBinding {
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

  private GcMobileSnapshotsBinding(@NonNull ConstraintLayout rootView,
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
  public static GcMobileSnapshotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot set to false and added by hand afterwards. This way
    // the returned view is always the layout's own root and not the parent, which bind needs when
    // it casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_gc_mobile_snapshots, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcMobileSnapshotsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this labeled block early while id still holds the ID that was not
    // found. For example, if rv_gc_mobiles is absent, id equals R.id.rv_gc_mobiles when control
    // reaches the error path.
    missingId: {
      id = R.id.bt_gc_appMgr;
      Button btGcAppMgr = (Button) rootView.findViewById(id);
      if (btGcAppMgr == null) {
        break missingId;
      }

      id = R.id.bt_gc_groupCtrl;
      Button btGcGroupCtrl = (Button) rootView.findViewById(id);
      if (btGcGroupCtrl == null) {
        break missingId;
      }

      id = R.id.bt_gc_mobileMgr;
      Button btGcMobileMgr = (Button) rootView.findViewById(id);
      if (btGcMobileMgr == null) {
        break missingId;
      }

      id = R.id.ll_createNewGCGroup;
      LinearLayout llCreateNewGCGroup = (LinearLayout) rootView.findViewById(id);
      if (llCreateNewGCGroup == null) {
        break missingId;
      }

      id = R.id.ll_gc_snapshot_selectAll;
      LinearLayout llGcSnapshotSelectAll = (LinearLayout) rootView.findViewById(id);
      if (llGcSnapshotSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_gc_mobiles;
      RecyclerView rvGcMobiles = (RecyclerView) rootView.findViewById(id);
      if (rvGcMobiles == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups found a view, and the cast requires the
      // layout root to be a ConstraintLayout.
      return new GcMobileSnapshotsBinding((ConstraintLayout) rootView, btGcAppMgr, btGcGroupCtrl,
          btGcMobileMgr, llCreateNewGCGroup, llGcSnapshotSelectAll, rvGcMobiles, view2);
    }
    // getResourceName gives the full name, e.g. "com.brisarel.appstream:id/view2", so the message
    // points to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
