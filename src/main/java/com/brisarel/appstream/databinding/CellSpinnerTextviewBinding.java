/*
 * Wraps a layout whose root is a single TextView, so there is no child lookup and getRoot returns
 * that TextView. Both inflate overloads pass the inflated view to bind, which rejects null and
 * then casts it.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisarel.appstream.R;

public final class CellSpinnerTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CellSpinnerTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSpinnerTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSpinnerTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it, and it is added to parent only by the addView
    // below. That means attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_spinner_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSpinnerTextviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the view to be a TextView and throws ClassCastException for any other type.
    return new CellSpinnerTextviewBinding((TextView) rootView);
  }
}
