/*
 * Binds the activity_create_macro_task layout, exposing four image views under its LinearLayout
 * root. Either inflate overload builds the tree and passes the root to bind. bind resolves the
 * four ids in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * Only a complete lookup reaches the private constructor, so no field of an instance is null.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ActivityCreateMacroTaskBinding implements ViewBinding {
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

  private ActivityCreateMacroTaskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExecuteMobilesMore, @NonNull ImageView ivPlayCountMore,
      @NonNull ImageView ivPlayIntervalMore, @NonNull ImageView ivStartTimeMore) {
    this.rootView = rootView;
    this.ivExecuteMobilesMore = ivExecuteMobilesMore;
    this.ivPlayCountMore = ivPlayCountMore;
    this.ivPlayIntervalMore = ivPlayIntervalMore;
    this.ivStartTimeMore = ivStartTimeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateMacroTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateMacroTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only shapes the root's layout params during inflation. Adding to it
    // happens afterwards and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_macro_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateMacroTaskBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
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

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ActivityCreateMacroTaskBinding((LinearLayout) rootView, ivExecuteMobilesMore,
          ivPlayCountMore, ivPlayIntervalMore, ivStartTimeMore);
    }
    // Example: if iv_playCountMore is absent, id was last set to R.id.iv_playCountMore, so that
    // name is reported and iv_playIntervalMore and iv_startTimeMore are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
