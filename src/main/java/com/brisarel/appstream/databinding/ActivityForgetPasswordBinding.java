/*
 * Gives typed access to the seventeen views of the activity_forget_password layout: two buttons, a
 * checkbox, four text fields, four image views and six text views under a LinearLayout root. Both
 * inflate overloads create the view tree and hand it to bind, which looks up every view by id in a
 * fixed order. The binding is built only when all lookups succeed; the first failure throws with
 * that view's resource name. The constructor is private, so bind is the only entry point, and the
 * final fields never change once set.
 */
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
 * Fields are grouped by view type, matching the order in which bind looks them up and the order of
 * the constructor parameters.
 */
public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFindPassword;

  @NonNull
  public final Button btSendIDCode;

  @NonNull
  public final CheckBox cbShowPwd;

  @NonNull
  public final EditText etConfirmPwd;

  @NonNull
  public final EditText etIdCode;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final ImageView ivCleanConfirmPwd;

  @NonNull
  public final ImageView ivCleanIdCode;

  @NonNull
  public final ImageView ivCleanNewPwd;

  @NonNull
  public final ImageView ivCleanPhoneNum;

  @NonNull
  public final TextView tvConfirmPwd;

  @NonNull
  public final TextView tvIdCode;

  @NonNull
  public final TextView tvNewPwd;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvShowPwd;

  /**
   * Parameter order must match the argument list in bind exactly; most parameters share a type, so
   * swapping two EditText or ImageView arguments would still compile but wire the wrong view to a
   * field.
   */
  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btFindPassword, @NonNull Button btSendIDCode, @NonNull CheckBox cbShowPwd,
      @NonNull EditText etConfirmPwd, @NonNull EditText etIdCode, @NonNull EditText etNewPwd,
      @NonNull EditText etPhoneNum, @NonNull ImageView ivCleanConfirmPwd,
      @NonNull ImageView ivCleanIdCode, @NonNull ImageView ivCleanNewPwd,
      @NonNull ImageView ivCleanPhoneNum, @NonNull TextView tvConfirmPwd, @NonNull TextView tvIdCode,
      @NonNull TextView tvNewPwd, @NonNull TextView tvPhoneNum, @NonNull TextView tvShowPwd) {
    this.rootView = rootView;
    this.btFindPassword = btFindPassword;
    this.btSendIDCode = btSendIDCode;
    this.cbShowPwd = cbShowPwd;
    this.etConfirmPwd = etConfirmPwd;
    this.etIdCode = etIdCode;
    this.etNewPwd = etNewPwd;
    this.etPhoneNum = etPhoneNum;
    this.ivCleanConfirmPwd = ivCleanConfirmPwd;
    this.ivCleanIdCode = ivCleanIdCode;
    this.ivCleanNewPwd = ivCleanNewPwd;
    this.ivCleanPhoneNum = ivCleanPhoneNum;
    this.tvConfirmPwd = tvConfirmPwd;
    this.tvIdCode = tvIdCode;
    this.tvNewPwd = tvNewPwd;
    this.tvPhoneNum = tvPhoneNum;
    this.tvShowPwd = tvShowPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the caller to place the returned root into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only while inflating; the attach happens below, and only if
    // the caller asks for it.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // The root is attached before bind checks its children, so a failed bind still leaves the root
    // in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    // The label lets each failed lookup leave the block without a flag variable; id keeps the last
    // value assigned to it.
    missingId: {
      id = R.id.bt_findPassword;
      // Returns null when this id does not match any view under rootView.
      Button btFindPassword = ViewBindings.findChildViewById(rootView, id);
      if (btFindPassword == null) {
        break missingId;
      }

      id = R.id.bt_sendIDCode;
      Button btSendIDCode = ViewBindings.findChildViewById(rootView, id);
      if (btSendIDCode == null) {
        break missingId;
      }

      id = R.id.cb_showPwd;
      // The only CheckBox here; if the layout gives this id a view of another type, the assignment
      // throws ClassCastException rather than breaking out.
      CheckBox cbShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (cbShowPwd == null) {
        break missingId;
      }

      id = R.id.et_confirmPwd;
      EditText etConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPwd == null) {
        break missingId;
      }

      id = R.id.et_idCode;
      EditText etIdCode = ViewBindings.findChildViewById(rootView, id);
      if (etIdCode == null) {
        break missingId;
      }

      id = R.id.et_newPwd;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_phoneNum;
      EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.iv_clean_confirm_pwd;
      ImageView ivCleanConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanConfirmPwd == null) {
        break missingId;
      }

      id = R.id.iv_clean_idCode;
      ImageView ivCleanIdCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanIdCode == null) {
        break missingId;
      }

      id = R.id.iv_clean_newPwd;
      ImageView ivCleanNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanNewPwd == null) {
        break missingId;
      }

      id = R.id.iv_clean_phoneNum;
      ImageView ivCleanPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_confirmPwd;
      TextView tvConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPwd == null) {
        break missingId;
      }

      id = R.id.tv_idCode;
      TextView tvIdCode = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCode == null) {
        break missingId;
      }

      id = R.id.tv_newPwd;
      TextView tvNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPwd == null) {
        break missingId;
      }

      id = R.id.tv_phoneNum;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_showPwd;
      TextView tvShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPwd == null) {
        break missingId;
      }

      // Only reached after all seventeen lookups return non-null. The root must also be a
      // LinearLayout or this cast throws.
      return new ActivityForgetPasswordBinding((LinearLayout) rootView, btFindPassword, btSendIDCode,
          cbShowPwd, etConfirmPwd, etIdCode, etNewPwd, etPhoneNum, ivCleanConfirmPwd,
          ivCleanIdCode, ivCleanNewPwd, ivCleanPhoneNum, tvConfirmPwd, tvIdCode, tvNewPwd,
          tvPhoneNum, tvShowPwd);
    }
    // Resolves to a name such as "com.brisarel.appstream:id/et_phoneNum" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only tv_showPwd were absent, the sixteen earlier lookups would succeed and
    // the message would name tv_showPwd alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
