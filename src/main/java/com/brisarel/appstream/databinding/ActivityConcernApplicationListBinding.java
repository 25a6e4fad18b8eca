/*
 * Binds the activity_concern_application_list layout, exposing its list view and its switch on top
 * of the LinearLayout root. inflate creates the views and hands the root to bind. bind looks up
 * the list first and the switch second and throws for whichever is first absent, so an instance
 * always holds both.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ActivityConcernApplicationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvAppList;

  @NonNull
  public final Switch swPushAll;

  private ActivityConcernApplicationListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvAppList, @NonNull Switch swPushAll) {
    this.rootView = rootView;
    this.lvAppList = lvAppList;
    this.swPushAll = swPushAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConcernApplicationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConcernApplicationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_concern_application_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConcernApplicationListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.lv_appList;
      ListView lvAppList = ViewBindings.findChildViewById(rootView, id);
      if (lvAppList == null) {
        break missingId;
      }

      id = R.id.sw_pushAll;
      Switch swPushAll = ViewBindings.findChildViewById(rootView, id);
      if (swPushAll == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityConcernApplicationListBinding((LinearLayout) rootView, lvAppList,
          swPushAll);
    }
    // If both views are absent only lv_appList is named, because the list is checked before
    // sw_pushAll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
