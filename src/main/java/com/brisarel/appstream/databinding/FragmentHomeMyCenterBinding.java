/*
 * Gives typed access to fourteen named child views of the fragment_home_my_center layout: image
 * views, text views, a plain View and several LinearLayout rows. Both inflate overloads inflate
 * that layout and hand the root to bind, which can also be called directly on a root inflated
 * elsewhere. bind resolves the ids one after another and calls the private constructor only when
 * all fourteen are present, so every public field is non-null on any instance. A missing id ends
 * binding with a NullPointerException naming that id.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class FragmentHomeMyCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts whatever view type carries this id in the layout.
   */
  @NonNull
  public final View dotMsgAndNotification;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llCdkeyExchange;

  @NonNull
  public final LinearLayout llContactService;

  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final LinearLayout llMsgAndNotification;

  @NonNull
  public final LinearLayout llMyCenter;

  @NonNull
  public final LinearLayout llMyOrder;

  @NonNull
  public final LinearLayout llMyPocket;

  @NonNull
  public final LinearLayout llNetworkTest;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUserNickName;

  /**
   * Ten of these parameters share the LinearLayout type. Swapping two of them in the call from
   * bind would still compile but would bind the wrong rows, so the argument order there must match
   * this list.
   */
  private FragmentHomeMyCenterBinding(@NonNull LinearLayout rootView,
      @NonNull View dotMsgAndNotification, @NonNull ImageView ivAd, @NonNull ImageView ivHead,
      @NonNull LinearLayout llCdkeyExchange, @NonNull LinearLayout llContactService,
      @NonNull LinearLayout llFaq, @NonNull LinearLayout llMsgAndNotification,
      @NonNull LinearLayout llMyCenter, @NonNull LinearLayout llMyOrder,
      @NonNull LinearLayout llMyPocket, @NonNull LinearLayout llNetworkTest,
      @NonNull LinearLayout llSetting, @NonNull TextView tvSign,
      @NonNull TextView tvUserNickName) {
    this.rootView = rootView;
    this.dotMsgAndNotification = dotMsgAndNotification;
    this.ivAd = ivAd;
    this.ivHead = ivHead;
    this.llCdkeyExchange = llCdkeyExchange;
    this.llContactService = llContactService;
    this.llFaq = llFaq;
    this.llMsgAndNotification = llMsgAndNotification;
    this.llMyCenter = llMyCenter;
    this.llMyOrder = llMyOrder;
    this.llMyPocket = llMyPocket;
    this.llNetworkTest = llNetworkTest;
    this.llSetting = llSetting;
    this.tvSign = tvSign;
    this.tvUserNickName = tvUserNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView so that bind
    // receives the layout root rather than the parent. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_my_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMyCenterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order fixes which id gets reported. When several views are missing, only the
      // earliest in this sequence appears in the exception.
      id = R.id.dot_msgAndNotification;
      View dotMsgAndNotification = ViewBindings.findChildViewById(rootView, id);
      if (dotMsgAndNotification == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.llCdkeyExchange;
      LinearLayout llCdkeyExchange = ViewBindings.findChildViewById(rootView, id);
      if (llCdkeyExchange == null) {
        break missingId;
      }

      id = R.id.ll_contactService;
      LinearLayout llContactService = ViewBindings.findChildViewById(rootView, id);
      if (llContactService == null) {
        break missingId;
      }

      id = R.id.ll_faq;
      LinearLayout llFaq = ViewBindings.findChildViewById(rootView, id);
      if (llFaq == null) {
        break missingId;
      }

      id = R.id.ll_msgAndNotification;
      LinearLayout llMsgAndNotification = ViewBindings.findChildViewById(rootView, id);
      if (llMsgAndNotification == null) {
        break missingId;
      }

      id = R.id.ll_myCenter;
      LinearLayout llMyCenter = ViewBindings.findChildViewById(rootView, id);
      if (llMyCenter == null) {
        break missingId;
      }

      id = R.id.ll_myOrder;
      LinearLayout llMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (llMyOrder == null) {
        break missingId;
      }

      id = R.id.ll_myPocket;
      LinearLayout llMyPocket = ViewBindings.findChildViewById(rootView, id);
      if (llMyPocket == null) {
        break missingId;
      }

      id = R.id.ll_networkTest;
      LinearLayout llNetworkTest = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkTest == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_userNickName;
      TextView tvUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickName == null) {
        break missingId;
      }

      // The cast comes after all fourteen lookups. If the root is the wrong type and an id is also
      // missing, the missing id is reported as a NullPointerException before any
      // ClassCastException can occur.
      return new FragmentHomeMyCenterBinding((LinearLayout) rootView, dotMsgAndNotification, ivAd,
          ivHead, llCdkeyExchange, llContactService, llFaq, llMsgAndNotification, llMyCenter,
          llMyOrder, llMyPocket, llNetworkTest, llSetting, tvSign, tvUserNickName);
    }
    // Here id is the id whose lookup failed. For example, if tv_sign and tv_userNickName are both
    // absent, only tv_sign's full resource name in package:id/name form appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
