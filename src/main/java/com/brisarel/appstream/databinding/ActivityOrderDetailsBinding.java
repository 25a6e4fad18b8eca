/*
 * Finds the seventeen child views of the activity_order_details layout and keeps them in public
 * final fields beside its RelativeLayout root. The children are buttons, check boxes, the linear
 * and relative layouts around them, text views and one plain View. inflate turns the layout into a
 * view tree and passes it to bind. bind resolves each ID in a fixed order and calls the private
 * constructor only when every lookup succeeded, so a binding it returns has no null field. getRoot
 * hands back the same root that bind received.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisarel.appstream.R;

public final class ActivityOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btPay;

  @NonNull
  public final CheckBox cbAlipay;

  @NonNull
  public final CheckBox cbMyPocket;

  @NonNull
  public final CheckBox cbWechat;

  /**
   * Typed as a plain View, so a widget of any class carrying this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View lineMobileModule;

  @NonNull
  public final LinearLayout llChooseAlipay;

  @NonNull
  public final LinearLayout llChooseMyPocket;

  @NonNull
  public final LinearLayout llChooseWechat;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final RelativeLayout rlMobileModule;

  @NonNull
  public final TextView tvMobileModule;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvPaymentPrice;

  /**
   * Parameters follow the alphabetical order of the field names, and bind passes its locals in
   * that same order. Several parameters share a type, such as the three CheckBoxes and five
   * TextViews, so two swapped arguments would still compile and wire the wrong views to the
   * fields.
   */
  private ActivityOrderDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button btCancel,
      @NonNull Button btPay, @NonNull CheckBox cbAlipay, @NonNull CheckBox cbMyPocket,
      @NonNull CheckBox cbWechat, @NonNull View lineMobileModule,
      @NonNull LinearLayout llChooseAlipay, @NonNull LinearLayout llChooseMyPocket,
      @NonNull LinearLayout llChooseWechat, @NonNull LinearLayout llPayment,
      @NonNull RelativeLayout rlMobileModule, @NonNull TextView tvMobileModule,
      @NonNull TextView tvOrderId, @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderTime,
      @NonNull TextView tvOrderTitle, @NonNull TextView tvPaymentPrice) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btPay = btPay;
    this.cbAlipay = cbAlipay;
    this.cbMyPocket = cbMyPocket;
    this.cbWechat = cbWechat;
    this.lineMobileModule = lineMobileModule;
    this.llChooseAlipay = llChooseAlipay;
    this.llChooseMyPocket = llChooseMyPocket;
    this.llChooseWechat = llChooseWechat;
    this.llPayment = llPayment;
    this.rlMobileModule = rlMobileModule;
    this.tvMobileModule = tvMobileModule;
    this.tvOrderId = tvOrderId;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderTitle = tvOrderTitle;
    this.tvPaymentPrice = tvPaymentPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout parameters from, so the
    // root's layout_ attributes in the XML are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create matching layout parameters
    // without adding the view; attaching is handled separately just below.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      // Reaching this call with a null parent throws NullPointerException, so attachToParent true
      // requires a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and breaks out of this block on null. For example, if
    // bt_cancel exists but bt_pay does not, the break happens with id still equal to R.id.bt_pay.
    // The remaining fifteen lookups are then skipped entirely.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = rootView.findViewById(R.id.bt_cancel);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_pay;
      Button btPay = rootView.findViewById(R.id.bt_pay);
      if (btPay == null) {
        break missingId;
      }

      id = R.id.cb_alipay;
      CheckBox cbAlipay = rootView.findViewById(R.id.cb_alipay);
      if (cbAlipay == null) {
        break missingId;
      }

      id = R.id.cb_myPocket;
      CheckBox cbMyPocket = rootView.findViewById(R.id.cb_myPocket);
      if (cbMyPocket == null) {
        break missingId;
      }

      id = R.id.cb_wechat;
      CheckBox cbWechat = rootView.findViewById(R.id.cb_wechat);
      if (cbWechat == null) {
        break missingId;
      }

      id = R.id.line_mobileModule;
      View lineMobileModule = rootView.findViewById(R.id.line_mobileModule);
      if (lineMobileModule == null) {
        break missingId;
      }

      id = R.id.ll_chooseAlipay;
      LinearLayout llChooseAlipay = rootView.findViewById(R.id.ll_chooseAlipay);
      if (llChooseAlipay == null) {
        break missingId;
      }

      id = R.id.ll_chooseMyPocket;
      LinearLayout llChooseMyPocket = rootView.findViewById(R.id.ll_chooseMyPocket);
      if (llChooseMyPocket == null) {
        break missingId;
      }

      id = R.id.ll_chooseWechat;
      LinearLayout llChooseWechat = rootView.findViewById(R.id.ll_chooseWechat);
      if (llChooseWechat == null) {
        break missingId;
      }

      id = R.id.ll_payment;
      LinearLayout llPayment = rootView.findViewById(R.id.ll_payment);
      if (llPayment == null) {
        break missingId;
      }

      id = R.id.rl_mobileModule;
      RelativeLayout rlMobileModule = rootView.findViewById(R.id.rl_mobileModule);
      if (rlMobileModule == null) {
        break missingId;
      }

      id = R.id.tv_mobileModule;
      TextView tvMobileModule = rootView.findViewById(R.id.tv_mobileModule);
      if (tvMobileModule == null) {
        break missingId;
      }

      id = R.id.tv_orderId;
      TextView tvOrderId = rootView.findViewById(R.id.tv_orderId);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_orderStatus;
      TextView tvOrderStatus = rootView.findViewById(R.id.tv_orderStatus);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_orderTime;
      TextView tvOrderTime = rootView.findViewById(R.id.tv_orderTime);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_orderTitle;
      TextView tvOrderTitle = rootView.findViewById(R.id.tv_orderTitle);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_paymentPrice;
      TextView tvPaymentPrice = rootView.findViewById(R.id.tv_paymentPrice);
      if (tvPaymentPrice == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; findViewById also searches
      // the root itself, so a matching ID on the root would satisfy a lookup.
      return new ActivityOrderDetailsBinding((RelativeLayout) rootView, btCancel, btPay, cbAlipay,
          cbMyPocket, cbWechat, lineMobileModule, llChooseAlipay, llChooseMyPocket, llChooseWechat,
          llPayment, rlMobileModule, tvMobileModule, tvOrderId, tvOrderStatus, tvOrderTime,
          tvOrderTitle, tvPaymentPrice);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message
    // identifies the view by name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the checks stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
