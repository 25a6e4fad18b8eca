/*
 * Binds the activity_register layout, whose root is a LinearLayout, to two EditTexts, one Button,
 * four ImageViews and two TextViews. Either inflate overload inflates the layout and passes its
 * root to bind, the only path to the private constructor. bind finds the nine views in field order
 * and builds the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first missing id. The binding stores references only and sets no listeners or text.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so a layout whose top element is not a LinearLayout fails
   * with ClassCastException after all nine lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btRegister;

  /**
   * etPwd and etUsn share a type, as do the four ImageViews. The constructor call in bind depends
   * on argument order, not type, to keep each view paired with its own field.
   */
  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etUsn;

  @NonNull
  public final ImageView ivCleanPwd;

  @NonNull
  public final ImageView ivCleanUsn;

  @NonNull
  public final ImageView ivQqLogin;

  @NonNull
  public final ImageView ivWechartLogin;

  @NonNull
  public final TextView tvGoBackToLogin;

  @NonNull
  public final TextView tvShowProtocol;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btRegister,
      @NonNull EditText etPwd, @NonNull EditText etUsn, @NonNull ImageView ivCleanPwd,
      @NonNull ImageView ivCleanUsn, @NonNull ImageView ivQqLogin,
      @NonNull ImageView ivWechartLogin, @NonNull TextView tvGoBackToLogin,
      @NonNull TextView tvShowProtocol) {
    this.rootView = rootView;
    this.btRegister = btRegister;
    this.etPwd = etPwd;
    this.etUsn = etUsn;
    this.ivCleanPwd = ivCleanPwd;
    this.ivCleanUsn = ivCleanUsn;
    this.ivQqLogin = ivQqLogin;
    this.ivWechartLogin = ivWechartLogin;
    this.tvGoBackToLogin = tvGoBackToLogin;
    this.tvShowProtocol = tvShowProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no parent to resolve against until
    // the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.bt_register;
      Button btRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      // Looked up after etPwd, matching field order, so if both are missing the message names
      // et_pwd.
      id = R.id.et_usn;
      EditText etUsn = ViewBindings.findChildViewById(rootView, id);
      if (etUsn == null) {
        break missingId;
      }

      id = R.id.iv_clean_pwd;
      ImageView ivCleanPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanPwd == null) {
        break missingId;
      }

      id = R.id.iv_clean_usn;
      ImageView ivCleanUsn = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanUsn == null) {
        break missingId;
      }

      id = R.id.iv_qqLogin;
      ImageView ivQqLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivQqLogin == null) {
        break missingId;
      }

      id = R.id.iv_wechartLogin;
      ImageView ivWechartLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWechartLogin == null) {
        break missingId;
      }

      id = R.id.tv_goBackToLogin;
      TextView tvGoBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoBackToLogin == null) {
        break missingId;
      }

      id = R.id.tv_showProtocol;
      TextView tvShowProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvShowProtocol == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((LinearLayout) rootView, btRegister, etPwd, etUsn,
          ivCleanPwd, ivCleanUsn, ivQqLogin, ivWechartLogin, tvGoBackToLogin, tvShowProtocol);
    }
    // getResourceName maps the failed id back to its entry name, for example one ending in
    // id/tv_showProtocol when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
