/*
 * Gives typed, non-null access to the eight views of the fragment_standard_ip_proxy layout. The
 * inflate overloads create the tree and delegate to bind. bind finds each child by id, stopping at
 * the first one missing, and then builds the immutable binding around a LinearLayout root. gvLease
 * is typed as the app's own FullyShowGridView, so the layout must declare that exact class for the
 * assignment to succeed.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;
import com.brisarel.appstream.view.FullyShowGridView;

public final class FragmentStandardIpProxyBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btPay;

  @NonNull
  public final ExpandableListView elvMobileList;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FullyShowGridView gvLease;

  @NonNull
  public final TextView tvCancelSelect;

  @NonNull
  public final TextView tvMobileCount;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvShowProtocol;

  /**
   * Private constructor; bind is the only caller, so every argument has already been checked for
   * null.
   */
  private FragmentStandardIpProxyBinding(@NonNull LinearLayout rootView, @NonNull Button btPay,
      @NonNull ExpandableListView elvMobileList, @NonNull EditText etSearch,
      @NonNull FullyShowGridView gvLease, @NonNull TextView tvCancelSelect,
      @NonNull TextView tvMobileCount, @NonNull TextView tvSelectAll,
      @NonNull TextView tvShowProtocol) {
    this.rootView = rootView;
    this.btPay = btPay;
    this.elvMobileList = elvMobileList;
    this.etSearch = etSearch;
    this.gvLease = gvLease;
    this.tvCancelSelect = tvCancelSelect;
    this.tvMobileCount = tvMobileCount;
    this.tvSelectAll = tvSelectAll;
    this.tvShowProtocol = tvShowProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStandardIpProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStandardIpProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is always the layout's own root. Attaching
    // happens below only on request, and a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_standard_ip_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException carrying the resource name of the first id not found, checked
   * in the order btPay, elvMobileList, et_search, gv_lease and then the four text views.
   */
  @NonNull
  public static FragmentStandardIpProxyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break leaves it pointing at the view that was
    // missing. For example, if only tvSelectAll is absent, the first six lookups succeed and id
    // ends as R.id.tvSelectAll.
    missingId: {
      id = R.id.btPay;
      Button btPay = ViewBindings.findChildViewById(rootView, id);
      if (btPay == null) {
        break missingId;
      }

      id = R.id.elvMobileList;
      ExpandableListView elvMobileList = ViewBindings.findChildViewById(rootView, id);
      if (elvMobileList == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.gv_lease;
      FullyShowGridView gvLease = ViewBindings.findChildViewById(rootView, id);
      if (gvLease == null) {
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

      id = R.id.tvShowProtocol;
      TextView tvShowProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvShowProtocol == null) {
        break missingId;
      }

      // Reached only after all eight lookups found their views. The cast throws ClassCastException
      // if the root element is not a LinearLayout.
      return new FragmentStandardIpProxyBinding((LinearLayout) rootView, btPay, elvMobileList,
          etSearch, gvLease, tvCancelSelect, tvMobileCount, tvSelectAll, tvShowProtocol);
    }
    // Converts the failing numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
