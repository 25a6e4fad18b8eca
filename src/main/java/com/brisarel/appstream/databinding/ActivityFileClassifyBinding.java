/*
 * Binds the activity_file_classify layout: a LinearLayout root with two image views, a flyco
 * SlidingTabLayout, a title TextView and a ViewPager. Either inflate overload inflates the layout
 * and passes its root to bind. bind finds the five child ids in order and throws a
 * NullPointerException naming the first one missing. The binding only holds the views; it does not
 * link the tab layout to the pager.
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
import androidx.viewpager.widget.ViewPager;

import com.brisarel.appstream.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityFileClassifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRight;

    /**
     * Typed as the library's SlidingTabLayout, so the element with id stl_fileType must be of that
     * class, or bind fails with ClassCastException at its assignment.
     */
    @NonNull
    public final SlidingTabLayout stlFileType;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager vpFiles;

    private ActivityFileClassifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivRight, @NonNull SlidingTabLayout stlFileType,
            @NonNull TextView tvTitle, @NonNull ViewPager vpFiles) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivRight = ivRight;
        this.stlFileType = stlFileType;
        this.tvTitle = tvTitle;
        this.vpFiles = vpFiles;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFileClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false, so root is the layout's own LinearLayout. Attaching happens
     * afterwards and needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ActivityFileClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_file_classify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up iv_back, iv_right, stl_fileType, tv_title and vp_files in that order. If iv_right
     * and vp_files are both missing, only iv_right is reported.
     */
    @NonNull
    public static ActivityFileClassifyBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.stl_fileType;
            SlidingTabLayout stlFileType = ViewBindings.findChildViewById(rootView, id);
            if (stlFileType == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vp_files;
            ViewPager vpFiles = ViewBindings.findChildViewById(rootView, id);
            if (vpFiles == null) {
                break missingId;
            }

            // The LinearLayout cast throws ClassCastException if the layout's top element is
            // another type.
            return new ActivityFileClassifyBinding((LinearLayout) rootView, ivBack, ivRight,
                    stlFileType, tvTitle, vpFiles);
        }
        // Only a break reaches this point, with id holding the failed constant, which
        // getResourceName turns into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
