/*
 * Wraps a layout with a RelativeLayout root and one CardView child, and exposes the card as a
 * final field. The inflate overloads pass the new view to bind. bind finds the card by id before
 * the private constructor runs, so a binding never exists without it. If the card is missing, a
 * NullPointerException naming the resource is thrown instead.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class CellVpPhoneAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvAddPhone;

  private CellVpPhoneAddBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvAddPhone) {
    this.rootView = rootView;
    this.cvAddPhone = cvAddPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVpPhoneAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellVpPhoneAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, and addView below attaches it only on request, so attachToParent
    // as true needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_vp_phone_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellVpPhoneAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With one lookup, a break from this block always leaves id as R.id.cv_addPhone, so the
    // message names that resource.
    missingId: {
      id = R.id.cv_addPhone;
      CardView cvAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (cvAddPhone == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, or it throws ClassCastException.
      return new CellVpPhoneAddBinding((RelativeLayout) rootView, cvAddPhone);
    }
    // getResourceName turns the id into its package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
