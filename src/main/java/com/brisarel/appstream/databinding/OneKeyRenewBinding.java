/*
 * Binds the one-key renew screen to its two buttons, a content container and a RecyclerView.
 * Either inflate overload produces a detached root, adds it to the parent only on request, and
 * hands it to bind. bind resolves the four children in order and builds the instance only when all
 * exist. Otherwise it throws a NullPointerException with the missing id's resource name.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brisarel.appstream.R;

public final class OneKeyRenewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button getRandomInfoButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView randomMobileInfoList;

    /**
     * Reached only from bind. Both Button parameters share a type, so their order must match the
     * call there.
     */
    private OneKeyRenewBinding(@NonNull LinearLayout rootView,
                               @NonNull Button confirmButton,
                               @NonNull Button getRandomInfoButton,
                               @NonNull LinearLayout contentLayout,
                               @NonNull RecyclerView randomMobileInfoList) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.getRandomInfoButton = getRandomInfoButton;
        this.contentLayout = contentLayout;
        this.randomMobileInfoList = randomMobileInfoList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OneKeyRenewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneKeyRenewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the explicit addView below does any attaching and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_one_key_renew, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneKeyRenewBinding bind(@NonNull View rootView) {
        int id;
        // Each id assignment comes before its lookup, so a break out of this block leaves id
        // naming the absent child.
        missingId: {
            id = R.id.bt_confirm;
            Button confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.bt_getRandomInfo;
            Button getRandomInfoButton = rootView.findViewById(id);
            if (getRandomInfoButton == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.rv_randomMobileInfo;
            RecyclerView randomMobileInfoList = rootView.findViewById(id);
            if (randomMobileInfoList == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayout, or the cast throws
            // ClassCastException.
            return new OneKeyRenewBinding((LinearLayout) rootView, confirmButton, getRandomInfoButton,
                    contentLayout, randomMobileInfoList);
        }
        // Only reached through a break; converts the remembered id into a resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
