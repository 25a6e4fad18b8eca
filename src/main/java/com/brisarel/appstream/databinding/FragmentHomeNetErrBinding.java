/*
 * Wraps the fragment_home_net_err layout, which exposes no child views, only its RelativeLayout
 * root through getRoot. The inflate overloads inflate the layout and pass the root to bind, which
 * checks it and wraps it.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisarel.appstream.R;

public final class FragmentHomeNetErrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentHomeNetErrBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNetErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNetErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done through addView below, so that bind gets the layout root. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_net_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNetErrBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only case reported by name. This check runs
    // before the cast, and a root that is not a RelativeLayout fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentHomeNetErrBinding((RelativeLayout) rootView);
  }
}
