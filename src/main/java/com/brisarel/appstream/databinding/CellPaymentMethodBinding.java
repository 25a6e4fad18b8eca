/*
 * Wraps the payment-method cell layout, whose root is a LinearLayout, and exposes three
 * CheckBoxes, three LinearLayouts and a TextView from it as final fields. Both inflate overloads
 * end in bind, and callers can also pass an already inflated view to bind directly. bind looks up
 * every child by id before the private constructor runs, so an instance exists only once all seven
 * views were found. The first missing view stops the lookup with a NullPointerException that names
 * its resource.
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

public final class CellPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAlipay;

  @NonNull
  public final CheckBox cbMyPocket;

  @NonNull
  public final CheckBox cbWechat;

  @NonNull
  public final LinearLayout llChooseAlipay;

  @NonNull
  public final LinearLayout llChooseMyPocket;

  @NonNull
  public final LinearLayout llChooseWechat;

  @NonNull
  public final TextView tvMyPocket;

  private CellPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAlipay,
      @NonNull CheckBox cbMyPocket, @NonNull CheckBox cbWechat,
      @NonNull LinearLayout llChooseAlipay, @NonNull LinearLayout llChooseMyPocket,
      @NonNull LinearLayout llChooseWechat, @NonNull TextView tvMyPocket) {
    this.rootView = rootView;
    this.cbAlipay = cbAlipay;
    this.cbMyPocket = cbMyPocket;
    this.cbWechat = cbWechat;
    this.llChooseAlipay = llChooseAlipay;
    this.llChooseMyPocket = llChooseMyPocket;
    this.llChooseWechat = llChooseWechat;
    this.tvMyPocket = tvMyPocket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only through the explicit addView
    // below, and parent, when given, only supplies layout params. Passing attachToParent as true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return, so control reaches the throw
    // with id still holding the view that was not found. For example, if cb_wechat is absent, the
    // first two lookups succeed, id is R.id.cb_wechat, and the message names that resource. Only
    // the first missing view is reported.
    missingId: {
      id = R.id.cb_alipay;
      CheckBox cbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (cbAlipay == null) {
        break missingId;
      }

      id = R.id.cb_myPocket;
      CheckBox cbMyPocket = ViewBindings.findChildViewById(rootView, id);
      if (cbMyPocket == null) {
        break missingId;
      }

      id = R.id.cb_wechat;
      CheckBox cbWechat = ViewBindings.findChildViewById(rootView, id);
      if (cbWechat == null) {
        break missingId;
      }

      id = R.id.ll_chooseAlipay;
      LinearLayout llChooseAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llChooseAlipay == null) {
        break missingId;
      }

      id = R.id.ll_chooseMyPocket;
      LinearLayout llChooseMyPocket = ViewBindings.findChildViewById(rootView, id);
      if (llChooseMyPocket == null) {
        break missingId;
      }

      id = R.id.ll_chooseWechat;
      LinearLayout llChooseWechat = ViewBindings.findChildViewById(rootView, id);
      if (llChooseWechat == null) {
        break missingId;
      }

      id = R.id.tv_myPocket;
      TextView tvMyPocket = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPocket == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast needs the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new CellPaymentMethodBinding((LinearLayout) rootView, cbAlipay, cbMyPocket, cbWechat,
          llChooseAlipay, llChooseMyPocket, llChooseWechat, tvMyPocket);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
