/*
 * Gives typed access to the phone-binding screen layout: a LinearLayout root and four required
 * child views. Both inflate overloads end in bind, and a caller can also pass an already inflated
 * view straight to bind. bind looks up each child by ID in a fixed order and throws at the first
 * lookup that returns null. When all four are found, it builds the holder once through the private
 * constructor.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisarel.appstream.R;

public final class BindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sendIdentifyingCodeButton;

  @NonNull
  public final EditText phoneNumEdit;

  @NonNull
  public final ImageView cleanPwdImage;

  @NonNull
  public final ImageView iconImage;

  /**
   * Only bind calls this constructor, so every instance holds non-null views that all come from
   * one tree.
   */
  private BindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button sendIdentifyingCodeButton, @NonNull EditText phoneNumEdit,
      @NonNull ImageView cleanPwdImage, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.sendIdentifyingCodeButton = sendIdentifyingCodeButton;
    this.phoneNumEdit = phoneNumEdit;
    this.cleanPwdImage = cleanPwdImage;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build layout params for the
    // root element's width and height attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so bind always receives the inflated
    // root and never the parent. When attachToParent is true, parent must be non-null, because the
    // next step dereferences it.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_sendIdentifyingCode;
      Button sendIdentifyingCodeButton = rootView.findViewById(id);
      if (sendIdentifyingCodeButton == null) {
        break missingId;
      }

      id = R.id.et_phoneNum;
      EditText phoneNumEdit = rootView.findViewById(id);
      if (phoneNumEdit == null) {
        break missingId;
      }

      id = R.id.iv_clean_pwd;
      ImageView cleanPwdImage = rootView.findViewById(id);
      if (cleanPwdImage == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a layout whose root is not a
      // LinearLayout fails here with ClassCastException.
      return new BindPhoneBinding((LinearLayout) rootView, sendIdentifyingCodeButton, phoneNumEdit,
          cleanPwdImage, iconImage);
    }
    // This is reached only through a break, so id holds the ID whose lookup returned null. For
    // example, a missing et_phoneNum gives a message ending in id/et_phoneNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
