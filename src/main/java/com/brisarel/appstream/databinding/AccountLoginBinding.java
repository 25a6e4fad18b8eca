/*
 * Wraps the account login layout so callers get all thirteen required child views as final fields.
 * Either inflate overload leads to bind, which looks each child up by id in a fixed order and
 * constructs the instance only if all are found. The first missing id stops the lookups and
 * becomes a NullPointerException carrying its resource name. Renaming or removing a view in the
 * layout therefore breaks binding at runtime. The root must be a LinearLayout.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisarel.appstream.R;

public final class AccountLoginBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final CheckBox protocolCheckBox;

    @NonNull
    public final EditText pwdEdit;

    @NonNull
    public final EditText usnEdit;

    @NonNull
    public final ImageView cleanPwdImage;

    @NonNull
    public final ImageView cleanUsnImage;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView qqLoginImage;

    @NonNull
    public final ImageView wechatLoginImage;

    @NonNull
    public final TextView forgetPwdText;

    @NonNull
    public final TextView idCodeLoginText;

    @NonNull
    public final TextView showProtocolText;

    @NonNull
    public final TextView showProtocol2Text;

    /**
     * Parameter order must match the call in bind. Several parameters share a type, so a swap
     * would still compile but bind the wrong view.
     */
    private AccountLoginBinding(@NonNull LinearLayout rootView,
                                @NonNull Button loginButton,
                                @NonNull CheckBox protocolCheckBox,
                                @NonNull EditText pwdEdit,
                                @NonNull EditText usnEdit,
                                @NonNull ImageView cleanPwdImage,
                                @NonNull ImageView cleanUsnImage,
                                @NonNull ImageView logoImage,
                                @NonNull ImageView qqLoginImage,
                                @NonNull ImageView wechatLoginImage,
                                @NonNull TextView forgetPwdText,
                                @NonNull TextView idCodeLoginText,
                                @NonNull TextView showProtocolText,
                                @NonNull TextView showProtocol2Text) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.protocolCheckBox = protocolCheckBox;
        this.pwdEdit = pwdEdit;
        this.usnEdit = usnEdit;
        this.cleanPwdImage = cleanPwdImage;
        this.cleanUsnImage = cleanUsnImage;
        this.logoImage = logoImage;
        this.qqLoginImage = qqLoginImage;
        this.wechatLoginImage = wechatLoginImage;
        this.forgetPwdText = forgetPwdText;
        this.idCodeLoginText = idCodeLoginText;
        this.showProtocolText = showProtocolText;
        this.showProtocol2Text = showProtocol2Text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, producing a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the view is added by hand below, so
        // parent must not be null when attach is true.
        View root = inflater.inflate(R.layout.activity_account_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the freshly inflated root whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static AccountLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so on a break id names exactly the view that was
        // absent.
        missingId: {
            // Lookups search the whole subtree of rootView, so a matching id anywhere beneath it
            // satisfies the check.
            id = R.id.bt_login;
            Button loginButton = rootView.findViewById(id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.cb_protocol;
            CheckBox protocolCheckBox = rootView.findViewById(id);
            if (protocolCheckBox == null) {
                break missingId;
            }

            id = R.id.et_pwd;
            EditText pwdEdit = rootView.findViewById(id);
            if (pwdEdit == null) {
                break missingId;
            }

            id = R.id.et_usn;
            EditText usnEdit = rootView.findViewById(id);
            if (usnEdit == null) {
                break missingId;
            }

            id = R.id.iv_clean_pwd;
            ImageView cleanPwdImage = rootView.findViewById(id);
            if (cleanPwdImage == null) {
                break missingId;
            }

            id = R.id.iv_clean_usn;
            ImageView cleanUsnImage = rootView.findViewById(id);
            if (cleanUsnImage == null) {
                break missingId;
            }

            // iv_logo is also the id the about screen binding looks up; ids are only resolved
            // within this root, so the shared name does not conflict.
            id = R.id.iv_logo;
            ImageView logoImage = rootView.findViewById(id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.iv_qqLogin;
            ImageView qqLoginImage = rootView.findViewById(id);
            if (qqLoginImage == null) {
                break missingId;
            }

            id = R.id.iv_wechatLogin;
            ImageView wechatLoginImage = rootView.findViewById(id);
            if (wechatLoginImage == null) {
                break missingId;
            }

            id = R.id.tv_forgetPwd;
            TextView forgetPwdText = rootView.findViewById(id);
            if (forgetPwdText == null) {
                break missingId;
            }

            id = R.id.tv_idCodeLoginPage;
            TextView idCodeLoginText = rootView.findViewById(id);
            if (idCodeLoginText == null) {
                break missingId;
            }

            id = R.id.tv_showProtocol;
            TextView showProtocolText = rootView.findViewById(id);
            if (showProtocolText == null) {
                break missingId;
            }

            id = R.id.tv_showProtocol2;
            TextView showProtocol2Text = rootView.findViewById(id);
            if (showProtocol2Text == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, and the cast requires the layout root to
            // be a LinearLayout.
            return new AccountLoginBinding((LinearLayout) rootView, loginButton, protocolCheckBox,
                    pwdEdit, usnEdit, cleanPwdImage, cleanUsnImage, logoImage, qqLoginImage,
                    wechatLoginImage, forgetPwdText, idCodeLoginText, showProtocolText,
                    showProtocol2Text);
        }
        // Reached only when a lookup above returned null. The message carries the full resource
        // name, so a missing bt_login reads like package:id/bt_login.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
