/*
 * Binds the views of the activity_create_phone layout to typed fields, so callers reach them
 * without their own findViewById calls. Callers either inflate the layout through one of the
 * inflate overloads or hand an already inflated root to bind. Both routes end in bind, which looks
 * up all 26 required child ids in a fixed order. If every lookup succeeds, the private constructor
 * stores the root and each child in final fields that never change afterwards. If any id is
 * absent, bind throws a NullPointerException naming that id instead of returning a partly filled
 * binding.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brisarel.appstream.R;
import com.brisarel.appstream.view.FullyShowGridView;

/**
 * Implements ViewBinding so code working with any binding can ask for the root through getRoot.
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityCreatePhoneBinding implements ViewBinding {
    /**
     * Top-level LinearLayout of the layout. It is kept private and exposed through getRoot, which
     * narrows the return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below holds one child view found by bind. All are final and marked
     * NonNull, because bind refuses to build a binding when any of them is missing.
     */
    @NonNull
    public final CheckBox cbSelectAllDevices;

    @NonNull
    public final EditText etCount;

    @NonNull
    public final EditText etCustomerLease;

    /**
     * Declared with the app's FullyShowGridView type, so the element with id gv_lease must be that
     * class or a subclass, or its assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final FullyShowGridView gvLease;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivAlipay;

    @NonNull
    public final ImageView ivPocket;

    @NonNull
    public final ImageView ivQuestion;

    @NonNull
    public final ImageView ivSub;

    @NonNull
    public final ImageView ivWechat;

    @NonNull
    public final LinearLayout llChooseAlipay;

    @NonNull
    public final LinearLayout llChooseMobiles;

    @NonNull
    public final LinearLayout llChooseMyPocket;

    @NonNull
    public final LinearLayout llChooseWechat;

    @NonNull
    public final LinearLayout llCustomerLease;

    @NonNull
    public final LinearLayout llFunCustom;

    @NonNull
    public final LinearLayout llNext;

    @NonNull
    public final LinearLayout llShowMoreLease;

    @NonNull
    public final RadioGroup rgMobileLease;

    @NonNull
    public final RelativeLayout rlSetCount;

    @NonNull
    public final RecyclerView rvFunCustom;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvMyPocket;

    @NonNull
    public final TextView tvSelectAllDevices;

    @NonNull
    public final TextView tvShowProtocol;

    @NonNull
    public final ViewPager vpMobileModule;

    /**
     * Only stores its arguments and checks nothing, relying on bind to have found every view and
     * cast the root. The parameter order matches both the field order and the order of lookups in
     * bind.
     */
    private ActivityCreatePhoneBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbSelectAllDevices, @NonNull EditText etCount,
            @NonNull EditText etCustomerLease, @NonNull FullyShowGridView gvLease,
            @NonNull ImageView ivAdd, @NonNull ImageView ivAlipay, @NonNull ImageView ivPocket,
            @NonNull ImageView ivQuestion, @NonNull ImageView ivSub, @NonNull ImageView ivWechat,
            @NonNull LinearLayout llChooseAlipay, @NonNull LinearLayout llChooseMobiles,
            @NonNull LinearLayout llChooseMyPocket, @NonNull LinearLayout llChooseWechat,
            @NonNull LinearLayout llCustomerLease, @NonNull LinearLayout llFunCustom,
            @NonNull LinearLayout llNext, @NonNull LinearLayout llShowMoreLease,
            @NonNull RadioGroup rgMobileLease, @NonNull RelativeLayout rlSetCount,
            @NonNull RecyclerView rvFunCustom, @NonNull TextView tvCount,
            @NonNull TextView tvMyPocket, @NonNull TextView tvSelectAllDevices,
            @NonNull TextView tvShowProtocol, @NonNull ViewPager vpMobileModule) {
        this.rootView = rootView;
        this.cbSelectAllDevices = cbSelectAllDevices;
        this.etCount = etCount;
        this.etCustomerLease = etCustomerLease;
        this.gvLease = gvLease;
        this.ivAdd = ivAdd;
        this.ivAlipay = ivAlipay;
        this.ivPocket = ivPocket;
        this.ivQuestion = ivQuestion;
        this.ivSub = ivSub;
        this.ivWechat = ivWechat;
        this.llChooseAlipay = llChooseAlipay;
        this.llChooseMobiles = llChooseMobiles;
        this.llChooseMyPocket = llChooseMyPocket;
        this.llChooseWechat = llChooseWechat;
        this.llCustomerLease = llCustomerLease;
        this.llFunCustom = llFunCustom;
        this.llNext = llNext;
        this.llShowMoreLease = llShowMoreLease;
        this.rgMobileLease = rgMobileLease;
        this.rlSetCount = rlSetCount;
        this.rvFunCustom = rvFunCustom;
        this.tvCount = tvCount;
        this.tvMyPocket = tvMyPocket;
        this.tvSelectAllDevices = tvSelectAllDevices;
        this.tvShowProtocol = tvShowProtocol;
        this.vpMobileModule = vpMobileModule;
    }

    /**
     * Returns the same root object that bind received, so changes made through it act on the
     * inflated layout itself.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent;
     * it delegates to the three-argument overload.
     */
    @NonNull
    public static ActivityCreatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_create_phone and binds it. When attachToParent is true, parent must be
     * non-null, since parent.addView is then called on it.
     */
    @NonNull
    public static ActivityCreatePhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater returns the layout's own root rather than the
        // parent; a given parent only supplies layout params at this step.
        View root = inflater.inflate(R.layout.activity_create_phone, parent, false);
        // Attaching is done by hand after inflation so that bind still receives the layout root.
        // With attachToParent true and a null parent, this step throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root inflated anywhere. Lookups run in the order below and stop at the first
     * absent id, so when several are missing only the first in this order is named: if both iv_add
     * and ivWechat are absent, the exception names iv_add.
     */
    @NonNull
    public static ActivityCreatePhoneBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Resource ids mix naming styles, so field names don't always match them:
            // cbSelectAllDevices keeps its id, while et_count becomes etCount. Renaming an id in
            // the layout changes which R.id constant this lookup needs.
            id = R.id.cbSelectAllDevices;
            // findChildViewById returns a generic view type, so a view that exists under this id
            // but is not a CheckBox fails with a ClassCastException at this assignment, not with
            // the missing-view exception.
            CheckBox cbSelectAllDevices = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectAllDevices == null) {
                break missingId;
            }

            id = R.id.et_count;
            EditText etCount = ViewBindings.findChildViewById(rootView, id);
            if (etCount == null) {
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

            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.ivAlipay;
            ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
            if (ivAlipay == null) {
                break missingId;
            }

            id = R.id.ivPocket;
            ImageView ivPocket = ViewBindings.findChildViewById(rootView, id);
            if (ivPocket == null) {
                break missingId;
            }

            id = R.id.iv_question;
            ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion == null) {
                break missingId;
            }

            id = R.id.iv_sub;
            ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
            if (ivSub == null) {
                break missingId;
            }

            id = R.id.ivWechat;
            ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
            if (ivWechat == null) {
                break missingId;
            }

            id = R.id.ll_chooseAlipay;
            LinearLayout llChooseAlipay = ViewBindings.findChildViewById(rootView, id);
            if (llChooseAlipay == null) {
                break missingId;
            }

            id = R.id.llChooseMobiles;
            LinearLayout llChooseMobiles = ViewBindings.findChildViewById(rootView, id);
            if (llChooseMobiles == null) {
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

            id = R.id.ll_customerLease;
            LinearLayout llCustomerLease = ViewBindings.findChildViewById(rootView, id);
            if (llCustomerLease == null) {
                break missingId;
            }

            id = R.id.ll_funCustom;
            LinearLayout llFunCustom = ViewBindings.findChildViewById(rootView, id);
            if (llFunCustom == null) {
                break missingId;
            }

            id = R.id.llNext;
            LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
            if (llNext == null) {
                break missingId;
            }

            id = R.id.llShowMoreLease;
            LinearLayout llShowMoreLease = ViewBindings.findChildViewById(rootView, id);
            if (llShowMoreLease == null) {
                break missingId;
            }

            id = R.id.rgMobileLease;
            RadioGroup rgMobileLease = ViewBindings.findChildViewById(rootView, id);
            if (rgMobileLease == null) {
                break missingId;
            }

            id = R.id.rl_setCount;
            RelativeLayout rlSetCount = ViewBindings.findChildViewById(rootView, id);
            if (rlSetCount == null) {
                break missingId;
            }

            id = R.id.rvFunCustom;
            RecyclerView rvFunCustom = ViewBindings.findChildViewById(rootView, id);
            if (rvFunCustom == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_myPocket;
            TextView tvMyPocket = ViewBindings.findChildViewById(rootView, id);
            if (tvMyPocket == null) {
                break missingId;
            }

            id = R.id.tvSelectAllDevices;
            TextView tvSelectAllDevices = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAllDevices == null) {
                break missingId;
            }

            id = R.id.tv_showProtocol;
            TextView tvShowProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvShowProtocol == null) {
                break missingId;
            }

            id = R.id.vpMobileModule;
            // Last required view; reaching the return below means all 26 lookups found a view.
            ViewPager vpMobileModule = ViewBindings.findChildViewById(rootView, id);
            if (vpMobileModule == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout. A root of another type
            // throws ClassCastException here, after every child was already found.
            return new ActivityCreatePhoneBinding((LinearLayout) rootView, cbSelectAllDevices,
                    etCount, etCustomerLease, gvLease, ivAdd, ivAlipay, ivPocket, ivQuestion, ivSub,
                    ivWechat, llChooseAlipay, llChooseMobiles, llChooseMyPocket, llChooseWechat,
                    llCustomerLease, llFunCustom, llNext, llShowMoreLease, rgMobileLease,
                    rlSetCount, rvFunCustom, tvCount, tvMyPocket, tvSelectAllDevices,
                    tvShowProtocol, vpMobileModule);
        }
        // Reached only through a break, with id still holding the constant that failed.
        // getResourceName turns it into the package:type/entry form, for example one ending in
        // id/et_count when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus that name. Throwing here means callers never
        // receive a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
