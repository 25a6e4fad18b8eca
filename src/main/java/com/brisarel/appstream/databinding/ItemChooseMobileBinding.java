/*
 * Binds the item_choose_mobile row, which pairs the check box cbMobile with the label tvMobileName
 * under a LinearLayout root. inflate creates the row and passes it to bind, which finds both
 * children by id. bind builds the immutable binding only when both exist.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ItemChooseMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbMobile;

  @NonNull
  public final TextView tvMobileName;

  private ItemChooseMobileBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbMobile,
      @NonNull TextView tvMobileName) {
    this.rootView = rootView;
    this.cbMobile = cbMobile;
    this.tvMobileName = tvMobileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the missing id. If both children are absent, the message
   * names cb_mobile, because it is checked first and the search stops there.
   */
  @NonNull
  public static ItemChooseMobileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so after a break it identifies the missing view
    // without further bookkeeping.
    missingId: {
      id = R.id.cb_mobile;
      CheckBox cbMobile = ViewBindings.findChildViewById(rootView, id);
      if (cbMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobileName;
      TextView tvMobileName = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileName == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a LinearLayout for this cast to pass.
      return new ItemChooseMobileBinding((LinearLayout) rootView, cbMobile, tvMobileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
