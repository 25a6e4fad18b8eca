/*
 * Binds the cell_my_order layout, a RelativeLayout holding one LinearLayout and nine TextViews, to
 * public final fields. inflate creates the root and hands it to bind, and bind may also be called
 * on a root inflated elsewhere. In both cases the ten children are found by ID before the private
 * constructor stores them together with the root. Because bind stops at the first child it cannot
 * find, a binding either has all ten views or is never created.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class CellMyOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; it is the view passed to bind, cast to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The LinearLayout with ID ll_mobileName is separate from the tvMobileName TextView; the two are
   * looked up independently, and if either is missing bind aborts.
   */
  @NonNull
  public final LinearLayout llMobileName;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceHint;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvMobileName;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvTime;

  private CellMyOrderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llMobileName,
      @NonNull TextView tvBalance, @NonNull TextView tvBalanceHint, @NonNull TextView tvCash,
      @NonNull TextView tvMobileName, @NonNull TextView tvOrderNum, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderTitle, @NonNull TextView tvPayType, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llMobileName = llMobileName;
    this.tvBalance = tvBalance;
    this.tvBalanceHint = tvBalanceHint;
    this.tvCash = tvCash;
    this.tvMobileName = tvMobileName;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTitle = tvOrderTitle;
    this.tvPayType = tvPayType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes set on the root element of cell_my_order are not resolved
    // against any container until the view is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row root rather than the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.cell_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMyOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Ten lookups run from ll_mobileName to tv_time. If tv_balance_hint fails after ll_mobileName
    // and tv_balance succeed, id equals R.id.tv_balance_hint when the block is left.
    missingId: {
      id = R.id.ll_mobileName;
      LinearLayout llMobileName = ViewBindings.findChildViewById(rootView, id);
      if (llMobileName == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_hint;
      TextView tvBalanceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceHint == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_mobileName;
      TextView tvMobileName = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileName == null) {
        break missingId;
      }

      id = R.id.tv_orderNum;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_orderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_orderTitle;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_payType;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new CellMyOrderBinding((RelativeLayout) rootView, llMobileName, tvBalance,
          tvBalanceHint, tvCash, tvMobileName, tvOrderNum, tvOrderStatus, tvOrderTitle, tvPayType,
          tvTime);
    }
    // Converting the ID to its resource name makes the message readable, e.g. one ending in
    // id/tv_orderStatus; the exception propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
