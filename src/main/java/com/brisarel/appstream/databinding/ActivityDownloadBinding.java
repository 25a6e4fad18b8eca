/*
 * Binds the activity_download layout, whose root is a RelativeLayout, to a bottom LinearLayout, a
 * ListView, a ProgressBar and three text views. Both inflate overloads end in bind, which looks up
 * the six child ids in order. It either builds the binding or throws a NullPointerException naming
 * the first id not found. The fields are final and set once by the private constructor, so a
 * binding always refers to the tree it was created from.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ActivityDownloadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final ListView lvDownload;

    @NonNull
    public final ProgressBar pbSpace;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvFreeSpace;

    @NonNull
    public final TextView tvTotalSpace;

    private ActivityDownloadBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBottom,
            @NonNull ListView lvDownload, @NonNull ProgressBar pbSpace, @NonNull TextView tvEmpty,
            @NonNull TextView tvFreeSpace, @NonNull TextView tvTotalSpace) {
        this.rootView = rootView;
        this.llBottom = llBottom;
        this.lvDownload = lvDownload;
        this.pbSpace = pbSpace;
        this.tvEmpty = tvEmpty;
        this.tvFreeSpace = tvFreeSpace;
        this.tvTotalSpace = tvTotalSpace;
    }

    /**
     * Returns RelativeLayout, matching the cast in bind, so callers need no cast of their own.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps root as the layout's own RelativeLayout. Attaching
     * happens afterwards and then needs a non-null parent.
     */
    @NonNull
    public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ll_bottom, lv_download, pb_space, tv_empty, tv_freeSpace and tv_totalSpace in that
     * order. For example, with pb_space missing, the message ends with the resource name of
     * pb_space, and the later ids are never checked.
     */
    @NonNull
    public static ActivityDownloadBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.lv_download;
            ListView lvDownload = ViewBindings.findChildViewById(rootView, id);
            if (lvDownload == null) {
                break missingId;
            }

            id = R.id.pb_space;
            ProgressBar pbSpace = ViewBindings.findChildViewById(rootView, id);
            if (pbSpace == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_freeSpace;
            TextView tvFreeSpace = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeSpace == null) {
                break missingId;
            }

            id = R.id.tv_totalSpace;
            TextView tvTotalSpace = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalSpace == null) {
                break missingId;
            }

            // Casting to RelativeLayout fails with ClassCastException if the layout's top element
            // is of another type.
            return new ActivityDownloadBinding((RelativeLayout) rootView, llBottom, lvDownload,
                    pbSpace, tvEmpty, tvFreeSpace, tvTotalSpace);
        }
        // Only reached by a break. getResourceName converts the failing id into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
