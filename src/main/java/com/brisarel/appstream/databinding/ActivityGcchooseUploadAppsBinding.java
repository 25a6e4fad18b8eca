/*
 * Gives typed access to the activity_gcchoose_upload_apps layout: a button, a SlidingTabLayout and
 * a ViewPager under a LinearLayout root. The inflate overloads create the view tree and pass it to
 * bind. bind looks up the three views by id in order and throws with the first missing id's
 * resource name if any lookup returns null.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brisarel.appstream.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * The three public view fields are final and non-null once the object exists, because bind only
 * constructs it after every lookup succeeds.
 */
public final class ActivityGcchooseUploadAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btInstall;

  @NonNull
  public final SlidingTabLayout stlFileType;

  @NonNull
  public final ViewPager vpFiles;

  private ActivityGcchooseUploadAppsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btInstall, @NonNull SlidingTabLayout stlFileType,
      @NonNull ViewPager vpFiles) {
    this.rootView = rootView;
    this.btInstall = btInstall;
    this.stlFileType = stlFileType;
    this.vpFiles = vpFiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGcchooseUploadAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGcchooseUploadAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a non-null parent still supplies layout params, and a true
    // attachToParent needs that parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_gcchoose_upload_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGcchooseUploadAppsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the earliest,
      // for example bt_install before vp_files.
      id = R.id.bt_install;
      Button btInstall = ViewBindings.findChildViewById(rootView, id);
      if (btInstall == null) {
        break missingId;
      }

      id = R.id.stl_fileType;
      // The generic lookup is cast to SlidingTabLayout on assignment; a view of another type under
      // this id throws ClassCastException instead of taking the missing-view path.
      SlidingTabLayout stlFileType = ViewBindings.findChildViewById(rootView, id);
      if (stlFileType == null) {
        break missingId;
      }

      id = R.id.vp_files;
      ViewPager vpFiles = ViewBindings.findChildViewById(rootView, id);
      if (vpFiles == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ActivityGcchooseUploadAppsBinding((LinearLayout) rootView, btInstall, stlFileType,
          vpFiles);
    }
    // Only reached through a break, when id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
