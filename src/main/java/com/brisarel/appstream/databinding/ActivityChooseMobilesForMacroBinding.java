/*
 * Wraps the activity_choose_mobiles_for_macro layout, whose root LinearLayout is the only view it
 * exposes. inflate builds the tree and passes its root to bind, which only checks for null and
 * casts, since no child views are looked up.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisarel.appstream.R;

public final class ActivityChooseMobilesForMacroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityChooseMobilesForMacroBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseMobilesForMacroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseMobilesForMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added to parent only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_mobiles_for_macro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseMobilesForMacroBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityChooseMobilesForMacroBinding((LinearLayout) rootView);
  }
}
