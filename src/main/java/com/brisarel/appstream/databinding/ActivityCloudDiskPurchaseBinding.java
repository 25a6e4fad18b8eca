/*
 * Gives typed access to the views of the activity_cloud_disk_purchase layout, which has a
 * RelativeLayout root. The inflate overloads create the tree and route it through bind. bind
 * resolves ten children by id in declaration order, stops at the first one absent and reports it
 * in a NullPointerException. The payment section is looked up as a plain view and wrapped in a
 * CellPaymentMethodBinding before the instance is built, so callers reach its inner views through
 * llPayment. Because the constructor is private and reached only from bind, every field of an
 * instance refers to a view that was present.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;
import com.brisarel.appstream.view.FullyShowGridView;

public final class ActivityCloudDiskPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btPay;

  @NonNull
  public final EditText etCustomerLease;

  @NonNull
  public final FullyShowGridView gvLease;

  @NonNull
  public final FullyShowGridView gvSpace;

  @NonNull
  public final LinearLayout llChooseSpace;

  @NonNull
  public final LinearLayout llCustomerLease;

  /**
   * Unlike the other fields this is a binding, not a view: it wraps the view found under
   * R.id.ll_payment.
   */
  @NonNull
  public final CellPaymentMethodBinding llPayment;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvShowProtocol;

  private ActivityCloudDiskPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btPay, @NonNull EditText etCustomerLease,
      @NonNull FullyShowGridView gvLease, @NonNull FullyShowGridView gvSpace,
      @NonNull LinearLayout llChooseSpace, @NonNull LinearLayout llCustomerLease,
      @NonNull CellPaymentMethodBinding llPayment, @NonNull RelativeLayout rlHead,
      @NonNull TextView tvBalance, @NonNull TextView tvShowProtocol) {
    this.rootView = rootView;
    this.btPay = btPay;
    this.etCustomerLease = etCustomerLease;
    this.gvLease = gvLease;
    this.gvSpace = gvSpace;
    this.llChooseSpace = llChooseSpace;
    this.llCustomerLease = llCustomerLease;
    this.llPayment = llPayment;
    this.rlHead = rlHead;
    this.tvBalance = tvBalance;
    this.tvShowProtocol = tvShowProtocol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudDiskPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudDiskPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached below when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_cloud_disk_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudDiskPurchaseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.bt_pay;
      Button btPay = ViewBindings.findChildViewById(rootView, id);
      if (btPay == null) {
        break missingId;
      }

      id = R.id.et_customerLease;
      EditText etCustomerLease = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerLease == null) {
        break missingId;
      }

      id = R.id.gv_lease;
      FullyShowGridView gvLease = ViewBindings.findChildViewById(rootView, id);
      if (gvLease == null) {
        break missingId;
      }

      id = R.id.gv_space;
      FullyShowGridView gvSpace = ViewBindings.findChildViewById(rootView, id);
      if (gvSpace == null) {
        break missingId;
      }

      id = R.id.ll_chooseSpace;
      LinearLayout llChooseSpace = ViewBindings.findChildViewById(rootView, id);
      if (llChooseSpace == null) {
        break missingId;
      }

      id = R.id.ll_customerLease;
      LinearLayout llCustomerLease = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerLease == null) {
        break missingId;
      }

      id = R.id.ll_payment;
      // Held as a plain View because only the binding built from it is stored in the instance.
      View llPayment = ViewBindings.findChildViewById(rootView, id);
      if (llPayment == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises comes before
      // rl_head, tv_balance and tv_showProtocol are checked.
      CellPaymentMethodBinding binding_llPayment = CellPaymentMethodBinding.bind(llPayment);

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_showProtocol;
      TextView tvShowProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvShowProtocol == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a RelativeLayout; a different root type throws
      // ClassCastException.
      return new ActivityCloudDiskPurchaseBinding((RelativeLayout) rootView, btPay,
          etCustomerLease, gvLease, gvSpace, llChooseSpace, llCustomerLease, binding_llPayment,
          rlHead, tvBalance, tvShowProtocol);
    }
    // For example, with every view present except tv_balance, id was last set to R.id.tv_balance,
    // so its resource name goes into the message and tv_showProtocol is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
