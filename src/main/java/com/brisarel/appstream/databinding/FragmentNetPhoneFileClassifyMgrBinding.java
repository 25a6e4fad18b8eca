/*
 * Binds the fragment_net_phone_file_classify_mgr layout, which has an EditText, an ImageView, a
 * LinearLayout, a ListView and a TextView under a LinearLayout root. inflate produces the root and
 * forwards it to bind. bind finds the five views by id in declaration order, then builds the
 * binding, whose fields are final. Any missing id stops binding with a NullPointerException
 * carrying that id's resource name, and a root that is not a LinearLayout fails at the cast.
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

public final class FragmentNetPhoneFileClassifyMgrBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to LinearLayout.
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

  /**
   * Both rootView and llFileTreeView are LinearLayout. Swapping them in the call from bind would
   * compile but would bind the wrong views, so the argument order must match this list.
   */
  private FragmentNetPhoneFileClassifyMgrBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivClean, @NonNull LinearLayout llFileTreeView,
      @NonNull ListView lvFiles, @NonNull TextView tvEmpty) {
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
  public static FragmentNetPhoneFileClassifyMgrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetPhoneFileClassifyMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done with addView so that bind
    // receives the layout root, not the parent. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_net_phone_file_classify_mgr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetPhoneFileClassifyMgrBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.et_search;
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
      ListView lvFiles = ViewBindings.findChildViewById(rootView, id);
      if (lvFiles == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast follows all five lookups, so a missing id is reported before a wrong root type
      // would be.
      return new FragmentNetPhoneFileClassifyMgrBinding((LinearLayout) rootView, etSearch, ivClean,
          llFileTreeView, lvFiles, tvEmpty);
    }
    // Here id is the first failed lookup. For example, if lv_files and tv_empty are both absent,
    // the message names only lv_files, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
