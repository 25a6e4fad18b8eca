/*
 * Binds the drawer_home_left layout, rooted at a RelativeLayout, to nine child views: three check
 * boxes, an expandable list, a search field, an image, two LinearLayout rows and a text view.
 * inflate builds the view tree and hands it to bind, which searches for each child in order and
 * constructs the binding only when all nine are found. A missing one stops the search and raises a
 * NullPointerException carrying its resource name. The fields are public and final, so holders use
 * them directly and they stay fixed for the binding's life.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class DrawerHomeLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CheckBox, as are btnName and btnTime, so each of the three holds a checked state.
   */
  @NonNull
  public final CheckBox btnId;

  @NonNull
  public final CheckBox btnName;

  @NonNull
  public final CheckBox btnTime;

  @NonNull
  public final ExpandableListView elvGroupList;

  @NonNull
  public final EditText etHomeDrawerSearch;

  @NonNull
  public final ImageView ivCleanPwd;

  @NonNull
  public final LinearLayout llCreateNewGCGroup;

  @NonNull
  public final LinearLayout llGcRefreshMobileList;

  @NonNull
  public final TextView tvMyDevices;

  /**
   * Only bind calls this, after checking that each argument is non-null.
   */
  private DrawerHomeLeftBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox btnId,
      @NonNull CheckBox btnName, @NonNull CheckBox btnTime,
      @NonNull ExpandableListView elvGroupList, @NonNull EditText etHomeDrawerSearch,
      @NonNull ImageView ivCleanPwd, @NonNull LinearLayout llCreateNewGCGroup,
      @NonNull LinearLayout llGcRefreshMobileList, @NonNull TextView tvMyDevices) {
    this.rootView = rootView;
    this.btnId = btnId;
    this.btnName = btnName;
    this.btnTime = btnTime;
    this.elvGroupList = elvGroupList;
    this.etHomeDrawerSearch = etHomeDrawerSearch;
    this.ivCleanPwd = ivCleanPwd;
    this.llCreateNewGCGroup = llCreateNewGCGroup;
    this.llGcRefreshMobileList = llGcRefreshMobileList;
    this.tvMyDevices = tvMyDevices;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns a RelativeLayout, not a LinearLayout as in the dialog bindings.
    return rootView;
  }

  @NonNull
  public static DrawerHomeLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHomeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the layout root itself, which bind
    // searches and casts.
    View root = inflater.inflate(R.layout.drawer_home_left, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHomeLeftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_id;
      CheckBox btnId = ViewBindings.findChildViewById(rootView, id);
      if (btnId == null) {
        break missingId;
      }

      id = R.id.btn_name;
      CheckBox btnName = ViewBindings.findChildViewById(rootView, id);
      if (btnName == null) {
        break missingId;
      }

      id = R.id.btn_time;
      CheckBox btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.elv_groupList;
      // A view with this id of another class throws ClassCastException here rather than taking the
      // missing-view path.
      ExpandableListView elvGroupList = ViewBindings.findChildViewById(rootView, id);
      if (elvGroupList == null) {
        break missingId;
      }

      id = R.id.et_home_drawer_search;
      EditText etHomeDrawerSearch = ViewBindings.findChildViewById(rootView, id);
      if (etHomeDrawerSearch == null) {
        break missingId;
      }

      id = R.id.iv_clean_pwd;
      ImageView ivCleanPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanPwd == null) {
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

      id = R.id.tv_myDevices;
      TextView tvMyDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDevices == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new DrawerHomeLeftBinding((RelativeLayout) rootView, btnId, btnName, btnTime,
          elvGroupList, etHomeDrawerSearch, ivCleanPwd, llCreateNewGCGroup, llGcRefreshMobileList,
          tvMyDevices);
    }
    // Reports only the first gap: with iv_clean_pwd and tv_myDevices both absent, the search stops
    // at iv_clean_pwd and that name is the one thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
