package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

/**
 * Typed holder for the views of R.layout.activity_my_pocket: balance, recharge amounts and the two
 * pay ways.
 * The layout root must be a LinearLayout.
 */
public final class ActivityMyPocketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final TextView btnRechargeRecord;

  @NonNull
  public final CheckBox cbDefaultPay;

  @NonNull
  public final CheckBox cbOtherPay;

  @NonNull
  public final EditText etLease;

  @NonNull
  public final LinearLayout layoutDefaultPay;

  @NonNull
  public final LinearLayout layoutOtherPay;

  @NonNull
  public final LinearLayout leaseLayout;

  @NonNull
  public final GridView priceList;

  @NonNull
  public final TextView tvBalance;

  private ActivityMyPocketBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull TextView btnRechargeRecord, @NonNull CheckBox cbDefaultPay,
      @NonNull CheckBox cbOtherPay, @NonNull EditText etLease,
      @NonNull LinearLayout layoutDefaultPay, @NonNull LinearLayout layoutOtherPay,
      @NonNull LinearLayout leaseLayout, @NonNull GridView priceList, @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.btnRechargeRecord = btnRechargeRecord;
    this.cbDefaultPay = cbDefaultPay;
    this.cbOtherPay = cbOtherPay;
    this.etLease = etLease;
    this.layoutDefaultPay = layoutDefaultPay;
    this.layoutOtherPay = layoutOtherPay;
    this.leaseLayout = leaseLayout;
    this.priceList = priceList;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPocketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root, not the parent, so bind
    // always gets the right view. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_my_pocket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPocketBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.bt_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.tv_rechargeRecord;
      TextView btnRechargeRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRechargeRecord == null) {
        break missingId;
      }

      id = R.id.cb_defaultPay;
      CheckBox cbDefaultPay = ViewBindings.findChildViewById(rootView, id);
      if (cbDefaultPay == null) {
        break missingId;
      }

      id = R.id.cb_otherPay;
      CheckBox cbOtherPay = ViewBindings.findChildViewById(rootView, id);
      if (cbOtherPay == null) {
        break missingId;
      }

      id = R.id.et_lease;
      EditText etLease = ViewBindings.findChildViewById(rootView, id);
      if (etLease == null) {
        break missingId;
      }

      id = R.id.ll_defaultPay;
      LinearLayout layoutDefaultPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefaultPay == null) {
        break missingId;
      }

      id = R.id.ll_otherPay;
      LinearLayout layoutOtherPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherPay == null) {
        break missingId;
      }

      id = R.id.ll_lease;
      LinearLayout leaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaseLayout == null) {
        break missingId;
      }

      id = R.id.gv_price;
      GridView priceList = ViewBindings.findChildViewById(rootView, id);
      if (priceList == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      return new ActivityMyPocketBinding((LinearLayout) rootView, btnPay, btnRechargeRecord,
          cbDefaultPay, cbOtherPay, etLease, layoutDefaultPay, layoutOtherPay, leaseLayout,
          priceList, tvBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
