/*
 * Holds typed references to the activity_appclear layout's LinearLayout root, its confirm Button
 * and its ListView. inflate builds the view tree and hands it to bind, or a caller can pass an
 * existing root straight to bind. The private constructor is reached only after bind has found
 * both views.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisarel.appstream.R;

public final class ActivityAppclearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ListView lvAppList;

  private ActivityAppclearBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull ListView lvAppList) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.lvAppList = lvAppList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppclearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppclearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout parameters; because the
    // view is added by hand below, a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_appclear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppclearBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID not found, checking
    // bt_confirm before lv_appList.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = rootView.findViewById(R.id.bt_confirm);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.lv_appList;
      ListView lvAppList = rootView.findViewById(R.id.lv_appList);
      if (lvAppList == null) {
        break missingId;
      }

      return new ActivityAppclearBinding((LinearLayout) rootView, btConfirm, lvAppList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
