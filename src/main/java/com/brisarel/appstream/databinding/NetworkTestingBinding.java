/*
 * Binds the network testing screen layout to one image and four text views. inflate builds a
 * detached view tree, attaches it when asked, and passes it to bind, which looks up the five
 * children in order. The first missing child ends binding with a NullPointerException naming its
 * id, so callers never receive a half-filled instance.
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

/**
 * 四个TextView绑定id 
 * 一个image绑定id
 */

public final class NetworkTestingBinding implements ViewBinding {
    /**
     * Set only by the constructor from bind's argument, after lookups on that view have succeeded,
     * so it is never null.
     */
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView speedIcon;

    @NonNull
    public final TextView avgPingText;

    @NonNull
    public final TextView pkgLossRateText;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final TextView speedText;

    private NetworkTestingBinding(@NonNull RelativeLayout rootView,
                                  @NonNull ImageView speedIcon,
                                  @NonNull TextView avgPingText,
                                  @NonNull TextView pkgLossRateText,
                                  @NonNull TextView resultText,
                                  @NonNull TextView speedText) {
        this.rootView = rootView;
        this.speedIcon = speedIcon;
        this.avgPingText = avgPingText;
        this.pkgLossRateText = pkgLossRateText;
        this.resultText = resultText;
        this.speedText = speedText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetworkTestingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetworkTestingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by the addView below, not by the inflater, so parent must be
        // non-null when it is true.
        View root = inflater.inflate(R.layout.activity_network_testing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetworkTestingBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block leaves id on the child that was not found, which the
        // code after the block reports.
        missingId: {
            id = R.id.iv_speed;
            ImageView speedIcon = rootView.findViewById(id);
            if (speedIcon == null) {
                break missingId;
            }

            id = R.id.tv_avgPing;
            TextView avgPingText = rootView.findViewById(id);
            if (avgPingText == null) {
                break missingId;
            }

            id = R.id.tv_pkgLossRate;
            TextView pkgLossRateText = rootView.findViewById(id);
            if (pkgLossRateText == null) {
                break missingId;
            }

            id = R.id.tv_result;
            TextView resultText = rootView.findViewById(id);
            if (resultText == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView speedText = rootView.findViewById(id);
            if (speedText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout; a layout with a different root type fails here
            // with ClassCastException.
            return new NetworkTestingBinding((RelativeLayout) rootView, speedIcon,
                    avgPingText, pkgLossRateText, resultText, speedText);
        }
        // Only reached through a break; for a missing tv_result, the message gives that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
