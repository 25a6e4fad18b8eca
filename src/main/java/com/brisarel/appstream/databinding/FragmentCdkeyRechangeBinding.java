/*
 * Binds the fragment_cdkey_rechange layout: a LinearLayout root with a Button, an
 * ExpandableListView, two EditTexts, two ImageViews and three TextViews, one final field each.
 * Either inflate overload builds the view tree and passes its root to bind, which looks up all
 * nine children in a fixed order. A complete set yields the holder with every field non-null. The
 * first absent child stops the lookups and raises a NullPointerException carrying that child's
 * resource name.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class FragmentCdkeyRechangeBinding implements ViewBinding {
  /**
   * The top-level view, returned by getRoot already typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ExpandableListView elvMobileList;

  @NonNull
  public final EditText etCDKey;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCleanCDKey;

  @NonNull
  public final ImageView ivCleanSearch;

  @NonNull
  public final TextView tvCancelSelect;

  @NonNull
  public final TextView tvMobileCount;

  @NonNull
  public final TextView tvSelectAll;

  private FragmentCdkeyRechangeBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull ExpandableListView elvMobileList, @NonNull EditText etCDKey,
      @NonNull EditText etSearch, @NonNull ImageView ivCleanCDKey, @NonNull ImageView ivCleanSearch,
      @NonNull TextView tvCancelSelect, @NonNull TextView tvMobileCount,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.elvMobileList = elvMobileList;
    this.etCDKey = etCDKey;
    this.etSearch = etSearch;
    this.ivCleanCDKey = ivCleanCDKey;
    this.ivCleanSearch = ivCleanSearch;
    this.tvCancelSelect = tvCancelSelect;
    this.tvMobileCount = tvMobileCount;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCdkeyRechangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCdkeyRechangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so a given parent only supplies layout params. With attachToParent
    // true the root is added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_cdkey_rechange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCdkeyRechangeBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups go in alphabetical order of field name. For example, if et_search and tvSelectAll
      // are both absent, the break at et_search reports only it and tvSelectAll is never searched.
      id = R.id.btConfirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.elvMobileList;
      ExpandableListView elvMobileList = ViewBindings.findChildViewById(rootView, id);
      if (elvMobileList == null) {
        break missingId;
      }

      id = R.id.etCDKey;
      EditText etCDKey = ViewBindings.findChildViewById(rootView, id);
      if (etCDKey == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clean_CDKey;
      ImageView ivCleanCDKey = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanCDKey == null) {
        break missingId;
      }

      id = R.id.iv_clean_search;
      ImageView ivCleanSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanSearch == null) {
        break missingId;
      }

      id = R.id.tvCancelSelect;
      TextView tvCancelSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSelect == null) {
        break missingId;
      }

      id = R.id.tvMobileCount;
      TextView tvMobileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileCount == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Arguments are positional, and several share a type (two EditTexts, two ImageViews, three
      // TextViews). Swapping two of the same type here would still compile but bind the wrong
      // views.
      return new FragmentCdkeyRechangeBinding((LinearLayout) rootView, btConfirm, elvMobileList,
          etCDKey, etSearch, ivCleanCDKey, ivCleanSearch, tvCancelSelect, tvMobileCount,
          tvSelectAll);
    }
    // getResourceName maps the int id to its full name, e.g. com.brisarel.appstream:id/et_search,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
