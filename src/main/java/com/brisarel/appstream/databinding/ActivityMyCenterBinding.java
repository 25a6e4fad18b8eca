package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

/**
 * Typed holder for the views of R.layout.activity_my_center: the user's head image, name, sign and
 * account bindings.
 * The layout root must be a LinearLayout.
 */
public final class ActivityMyCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSign;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearSign;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPhoneBinder;

  @NonNull
  public final ImageView ivQqBinder;

  @NonNull
  public final ImageView ivWechatBinder;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNickname;

  private ActivityMyCenterBinding(@NonNull LinearLayout rootView, @NonNull EditText etSign,
      @NonNull ImageView ivBack, @NonNull ImageView ivClearSign, @NonNull ImageView ivHead,
      @NonNull ImageView ivPhoneBinder, @NonNull ImageView ivQqBinder,
      @NonNull ImageView ivWechatBinder, @NonNull TextView tvChangePassword,
      @NonNull TextView tvLogout, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.etSign = etSign;
    this.ivBack = ivBack;
    this.ivClearSign = ivClearSign;
    this.ivHead = ivHead;
    this.ivPhoneBinder = ivPhoneBinder;
    this.ivQqBinder = ivQqBinder;
    this.ivWechatBinder = ivWechatBinder;
    this.tvChangePassword = tvChangePassword;
    this.tvLogout = tvLogout;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root, not the parent, so bind
    // always gets the right view. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_my_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCenterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.et_sign;
      EditText etSign = ViewBindings.findChildViewById(rootView, id);
      if (etSign == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clearSign;
      ImageView ivClearSign = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSign == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_phoneBinder;
      ImageView ivPhoneBinder = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneBinder == null) {
        break missingId;
      }

      id = R.id.iv_qqBinder;
      ImageView ivQqBinder = ViewBindings.findChildViewById(rootView, id);
      if (ivQqBinder == null) {
        break missingId;
      }

      id = R.id.iv_wechatBinder;
      ImageView ivWechatBinder = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatBinder == null) {
        break missingId;
      }

      id = R.id.tv_changePassword;
      TextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new ActivityMyCenterBinding((LinearLayout) rootView, etSign, ivBack, ivClearSign,
          ivHead, ivPhoneBinder, ivQqBinder, ivWechatBinder, tvChangePassword, tvLogout,
          tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
