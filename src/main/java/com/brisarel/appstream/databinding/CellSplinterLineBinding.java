/*
 * Wraps a layout made of one bare View. bind looks up no ids, so it only rejects null and stores
 * the view without a cast, and getRoot returns it typed as a plain View.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisarel.appstream.R;

public final class CellSplinterLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CellSplinterLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSplinterLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSplinterLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and parent only supplies layout params, so addView below is
    // the only place it is attached.
    View root = inflater.inflate(R.layout.cell_splinter_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSplinterLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is done, so any non-null view is accepted here, whatever layout it came from.
    return new CellSplinterLineBinding(rootView);
  }
}
