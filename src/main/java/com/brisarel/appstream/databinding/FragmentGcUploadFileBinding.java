/*
 * Binds the fragment_gc_upload_file layout to typed final fields: an EditText, an ImageView, a
 * LinearLayout, a ListView and a TextView under a LinearLayout root. The inflate methods create
 * the tree and pass it to bind, which checks the five children in a fixed order. Bind constructs
 * the object only when every lookup succeeds and otherwise throws, naming the first missing id.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class FragmentGcUploadFileBinding implements ViewBinding {
  /**
   * The root given to bind is kept here after its cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final LinearLayout llFileTreeView;

  @NonNull
  public final ListView lvFiles;

  @NonNull
  public final TextView tvEmpty;

  private FragmentGcUploadFileBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClean, @NonNull LinearLayout llFileTreeView, @NonNull ListView lvFiles,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClean = ivClean;
    this.llFileTreeView = llFileTreeView;
    this.lvFiles = lvFiles;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGcUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached form: no parent is given and nothing is attached, so the root's XML
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGcUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the addView below does, and it
    // throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_gc_upload_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGcUploadFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_search;
      // Lookups search only the root's descendants. A null result stops the block immediately,
      // leaving id at the value that failed.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.ll_fileTreeView;
      LinearLayout llFileTreeView = ViewBindings.findChildViewById(rootView, id);
      if (llFileTreeView == null) {
        break missingId;
      }

      id = R.id.lv_files;
      // lv_files is also used in the file manager layout, but the search is limited to this root,
      // so it finds this layout's list.
      ListView lvFiles = ViewBindings.findChildViewById(rootView, id);
      if (lvFiles == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast expects a LinearLayout as the layout's top element; any other type throws
      // ClassCastException here.
      return new FragmentGcUploadFileBinding((LinearLayout) rootView, etSearch, ivClean,
          llFileTreeView, lvFiles, tvEmpty);
    }
    // The failed id is resolved to a readable name such as :id/tv_empty for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
