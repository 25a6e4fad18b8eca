/*
 * Wraps a layout whose root is itself a single RadioButton, so the binding has no child fields and
 * getRoot is the only view it gives out. inflate builds the view and passes it to bind, which only
 * checks it for null and casts it.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisarel.appstream.R;

public final class CellPhoneRbBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private CellPhoneRbBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPhoneRbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPhoneRbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so attaching happens only through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_phone_rb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPhoneRbBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root is rejected here, before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CellPhoneRbBinding((RadioButton) rootView);
  }
}
