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

import com.brisarel.appstream.R;

/**
 * Typed holder for the views of R.layout.fragment_login_gate: the one button that leads to login or
 * to creating a phone.
 * The layout root must be a LinearLayout.
 */
public final class FragmentLoginGateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createPhoneButton;

  private FragmentLoginGateBinding(@NonNull LinearLayout rootView,
      @NonNull Button createPhoneButton) {
    this.rootView = rootView;
    this.createPhoneButton = createPhoneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root, not the parent, so bind
    // always gets the right view. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_login_gate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginGateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.bt_createPhone;
      Button createPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (createPhoneButton == null) {
        break missingId;
      }

      return new FragmentLoginGateBinding((LinearLayout) rootView, createPhoneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
