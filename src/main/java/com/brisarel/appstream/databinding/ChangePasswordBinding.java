package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Typed holder for the views of R.layout.activity_change_password: old, new and confirmed password,
 * each with a clear icon.
 * The layout root must be a LinearLayout.
 */
public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final CheckBox cbShowPwd;

  @NonNull
  public final EditText etConfirmPwd;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etOldPwd;

  @NonNull
  public final ImageView ivCleanConfirmPwd;

  @NonNull
  public final ImageView ivCleanNewPwd;

  @NonNull
  public final ImageView ivCleanOldPwd;

  @NonNull
  public final LinearLayout llOldPwd;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvShowPwd;

  private ChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull CheckBox cbShowPwd, @NonNull EditText etConfirmPwd, @NonNull EditText etNewPwd,
      @NonNull EditText etOldPwd, @NonNull ImageView ivCleanConfirmPwd,
      @NonNull ImageView ivCleanNewPwd, @NonNull ImageView ivCleanOldPwd,
      @NonNull LinearLayout llOldPwd, @NonNull TextView tvAccount, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvShowPwd) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.cbShowPwd = cbShowPwd;
    this.etConfirmPwd = etConfirmPwd;
    this.etNewPwd = etNewPwd;
    this.etOldPwd = etOldPwd;
    this.ivCleanConfirmPwd = ivCleanConfirmPwd;
    this.ivCleanNewPwd = ivCleanNewPwd;
    this.ivCleanOldPwd = ivCleanOldPwd;
    this.llOldPwd = llOldPwd;
    this.tvAccount = tvAccount;
    this.tvForgetPwd = tvForgetPwd;
    this.tvShowPwd = tvShowPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root, not the parent, so bind
    // always gets the right view. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cb_showPwd;
      CheckBox cbShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (cbShowPwd == null) {
        break missingId;
      }

      id = R.id.et_confirmPwd;
      EditText etConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPwd == null) {
        break missingId;
      }

      id = R.id.et_newPwd;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_oldPwd;
      EditText etOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (etOldPwd == null) {
        break missingId;
      }

      id = R.id.iv_clean_confirm_pwd;
      ImageView ivCleanConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanConfirmPwd == null) {
        break missingId;
      }

      id = R.id.iv_clean_newPwd;
      ImageView ivCleanNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanNewPwd == null) {
        break missingId;
      }

      id = R.id.iv_clean_oldPwd;
      ImageView ivCleanOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanOldPwd == null) {
        break missingId;
      }

      id = R.id.ll_oldPwd;
      LinearLayout llOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (llOldPwd == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_forgetPwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_showPwd;
      TextView tvShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPwd == null) {
        break missingId;
      }

      return new ChangePasswordBinding((LinearLayout) rootView, btConfirm, cbShowPwd, etConfirmPwd,
          etNewPwd, etOldPwd, ivCleanConfirmPwd, ivCleanNewPwd, ivCleanOldPwd, llOldPwd, tvAccount,
          tvForgetPwd, tvShowPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
