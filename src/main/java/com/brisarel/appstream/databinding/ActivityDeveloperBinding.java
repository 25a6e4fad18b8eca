/*
 * Binds the activity_developer layout: a button, a check box and four text fields under a
 * LinearLayout root, stored in final fields. Both inflate overloads funnel into bind, which checks
 * the six ids in a fixed order. It throws a NullPointerException naming the first one absent, so a
 * returned binding never holds a null view.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ActivityDeveloperBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btConfirm;

    @NonNull
    public final CheckBox cbDebugMode;

    @NonNull
    public final EditText etId;

    @NonNull
    public final EditText etIp;

    @NonNull
    public final EditText etPort;

    @NonNull
    public final EditText etToken;

    /**
     * Private and unchecked: bind supplies views already found and a root already cast, in field
     * order.
     */
    private ActivityDeveloperBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
            @NonNull CheckBox cbDebugMode, @NonNull EditText etId, @NonNull EditText etIp,
            @NonNull EditText etPort, @NonNull EditText etToken) {
        this.rootView = rootView;
        this.btConfirm = btConfirm;
        this.cbDebugMode = cbDebugMode;
        this.etId = etId;
        this.etIp = etIp;
        this.etPort = etPort;
        this.etToken = etToken;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the inflater returns this layout's root. When attachToParent
     * is true, parent must not be null, as addView is then called on it.
     */
    @NonNull
    public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_developer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go bt_confirm, cb_debugMode, et_id, et_ip, et_port, et_token. If both et_ip and
     * et_token were absent, only et_ip would be reported. A view present under an id but of
     * another type fails with ClassCastException at its assignment.
     */
    @NonNull
    public static ActivityDeveloperBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.bt_confirm;
            Button btConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btConfirm == null) {
                break missingId;
            }

            id = R.id.cb_debugMode;
            CheckBox cbDebugMode = ViewBindings.findChildViewById(rootView, id);
            if (cbDebugMode == null) {
                break missingId;
            }

            id = R.id.et_id;
            EditText etId = ViewBindings.findChildViewById(rootView, id);
            if (etId == null) {
                break missingId;
            }

            id = R.id.et_ip;
            EditText etIp = ViewBindings.findChildViewById(rootView, id);
            if (etIp == null) {
                break missingId;
            }

            id = R.id.et_port;
            EditText etPort = ViewBindings.findChildViewById(rootView, id);
            if (etPort == null) {
                break missingId;
            }

            id = R.id.et_token;
            EditText etToken = ViewBindings.findChildViewById(rootView, id);
            if (etToken == null) {
                break missingId;
            }

            // The root cast needs the layout's top element to be a LinearLayout; otherwise
            // ClassCastException follows after all six lookups succeed.
            return new ActivityDeveloperBinding((LinearLayout) rootView, btConfirm, cbDebugMode,
                    etId, etIp, etPort, etToken);
        }
        // Runs only after a break. id still holds the failed constant, which getResourceName
        // expands into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
