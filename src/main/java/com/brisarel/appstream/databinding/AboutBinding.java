/*
 * Binds the about screen layout to typed view fields so callers avoid repeated lookups. inflate
 * creates the view tree without attaching it, optionally adds it to the parent, then hands it to
 * bind. bind resolves each required child by id and builds the instance. If any child is absent,
 * bind throws a NullPointerException naming that id's resource, so the layout and this class must
 * keep the same ids and root type.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisarel.appstream.R;

public final class AboutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final RelativeLayout checkUpdateLayout;

    @NonNull
    public final RelativeLayout privacyPolicyLayout;

    @NonNull
    public final RelativeLayout serviceProtocolLayout;

    @NonNull
    public final RelativeLayout sessionPolicyLayout;

    @NonNull
    public final TextView versionNameText;

    /**
     * Private; instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private AboutBinding(@NonNull RelativeLayout rootView,
                         @NonNull ImageView logoImage,
                         @NonNull RelativeLayout checkUpdateLayout,
                         @NonNull RelativeLayout privacyPolicyLayout,
                         @NonNull RelativeLayout serviceProtocolLayout,
                         @NonNull RelativeLayout sessionPolicyLayout,
                         @NonNull TextView versionNameText) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.checkUpdateLayout = checkUpdateLayout;
        this.privacyPolicyLayout = privacyPolicyLayout;
        this.serviceProtocolLayout = serviceProtocolLayout;
        this.sessionPolicyLayout = sessionPolicyLayout;
        this.versionNameText = versionNameText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater size the root from the
        // parent's layout params while attaching stays under attachToParent's control. parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup break out with id still holding the missing
        // view's id, which the code after the block turns into the error message.
        missingId: {
            id = R.id.iv_logo;
            ImageView logoImage = rootView.findViewById(id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.rl_checkUpdate;
            RelativeLayout checkUpdateLayout = rootView.findViewById(id);
            if (checkUpdateLayout == null) {
                break missingId;
            }

            id = R.id.rl_privacyPolicy;
            RelativeLayout privacyPolicyLayout = rootView.findViewById(id);
            if (privacyPolicyLayout == null) {
                break missingId;
            }

            id = R.id.rl_serviceProtocal;
            RelativeLayout serviceProtocolLayout = rootView.findViewById(id);
            if (serviceProtocolLayout == null) {
                break missingId;
            }

            id = R.id.rl_sessionPolicy;
            RelativeLayout sessionPolicyLayout = rootView.findViewById(id);
            if (sessionPolicyLayout == null) {
                break missingId;
            }

            id = R.id.tv_versionName;
            TextView versionNameText = rootView.findViewById(id);
            if (versionNameText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new AboutBinding((RelativeLayout) rootView, logoImage, checkUpdateLayout,
                    privacyPolicyLayout, serviceProtocolLayout, sessionPolicyLayout,
                    versionNameText);
        }
        // Reached only through a break; getResourceName gives the full resource name for the
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
