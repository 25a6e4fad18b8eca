/*
 * Binds the fragment_cdkey_new layout, a LinearLayout root with a Button, an EditText, an
 * ImageView and a RecyclerView, each held in a final field. inflate builds the tree and hands the
 * root to bind. bind resolves the four children in order and returns the holder only when all
 * exist; otherwise it throws a NullPointerException with the resource name of the first missing
 * id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class FragmentCdkeyNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final EditText etCDKey;

  @NonNull
  public final ImageView ivCleanPwd;

  @NonNull
  public final RecyclerView listSys;

  private FragmentCdkeyNewBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull EditText etCDKey, @NonNull ImageView ivCleanPwd, @NonNull RecyclerView listSys) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etCDKey = etCDKey;
    this.ivCleanPwd = ivCleanPwd;
    this.listSys = listSys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCdkeyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCdkeyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a parent only shapes the root's layout params. addView below
    // attaches on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_cdkey_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCdkeyNewBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btConfirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.etCDKey;
      EditText etCDKey = ViewBindings.findChildViewById(rootView, id);
      if (etCDKey == null) {
        break missingId;
      }

      id = R.id.iv_clean_pwd;
      ImageView ivCleanPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanPwd == null) {
        break missingId;
      }

      id = R.id.list_sys;
      RecyclerView listSys = ViewBindings.findChildViewById(rootView, id);
      if (listSys == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new FragmentCdkeyNewBinding((LinearLayout) rootView, btConfirm, etCDKey, ivCleanPwd,
          listSys);
    }
    // getResourceName gives the full package:id/name form, for example
    // com.brisarel.appstream:id/list_sys, so the message is readable without the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
