/*
 * Binds the fragment_list_view layout, whose RelativeLayout root holds a BGARefreshLayout from the
 * bingoogolapple refresh library and a ListView. Inflation goes through inflate into bind, which
 * looks up bgarl and then lv and constructs the binding only when both are present.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brisarel.appstream.R;

public final class FragmentListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BGARefreshLayout bgarl;

  @NonNull
  public final ListView lv;

  private FragmentListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BGARefreshLayout bgarl, @NonNull ListView lv) {
    this.rootView = rootView;
    this.bgarl = bgarl;
    this.lv = lv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView attaches the root so that bind receives the
    // layout root rather than the parent. The parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bgarl;
      BGARefreshLayout bgarl = ViewBindings.findChildViewById(rootView, id);
      if (bgarl == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed. A non-RelativeLayout root therefore
      // fails with ClassCastException only when both children exist.
      return new FragmentListViewBinding((RelativeLayout) rootView, bgarl, lv);
    }
    // If both views are missing, only bgarl is reported. Its lookup comes first and breaks out
    // before lv is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
