/*
 * Binds the group list screen layout, whose root is a ConstraintLayout, to five typed child views.
 * Only the three-argument inflate exists, so callers must supply the parent and attach choice
 * explicitly. It inflates without attaching, optionally adds the root to parent, then calls bind.
 * bind checks each child in order and throws a NullPointerException naming the first absent id.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brisarel.appstream.R;

public final class GroupListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button nameButton;

    @NonNull
    public final ExpandableListView groupListView;

    @NonNull
    public final LinearLayout createGroupLayout;

    @NonNull
    public final LinearLayout refreshMobileLayout;

    /**
     * Typed as plain View, so the layout may use any view class for it.
     */
    @NonNull
    public final View dividerView;

    /**
     * Called only from bind, after every lookup has succeeded.
     */
    private GroupListBinding(@NonNull ConstraintLayout rootView,
                             @NonNull Button nameButton,
                             @NonNull ExpandableListView groupListView,
                             @NonNull LinearLayout createGroupLayout,
                             @NonNull LinearLayout refreshMobileLayout,
                             @NonNull View dividerView) {
        this.rootView = rootView;
        this.nameButton = nameButton;
        this.groupListView = groupListView;
        this.createGroupLayout = createGroupLayout;
        this.refreshMobileLayout = refreshMobileLayout;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // parent is passed only for layout params; attaching is done by the explicit addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_gc_mobilelist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets the first null lookup jump out, leaving id set to that view's id
        // for the error message.
        missingId: {
            id = R.id.btn_name;
            Button nameButton = rootView.findViewById(id);
            if (nameButton == null) {
                break missingId;
            }

            id = R.id.elv_groupList;
            ExpandableListView groupListView = rootView.findViewById(id);
            if (groupListView == null) {
                break missingId;
            }

            id = R.id.ll_createNewGCGroup;
            LinearLayout createGroupLayout = rootView.findViewById(id);
            if (createGroupLayout == null) {
                break missingId;
            }

            id = R.id.ll_gc_refreshMobileList;
            LinearLayout refreshMobileLayout = rootView.findViewById(id);
            if (refreshMobileLayout == null) {
                break missingId;
            }

            id = R.id.view3;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout root; another root type throws
            // ClassCastException instead of the missing-view error.
            return new GroupListBinding((ConstraintLayout) rootView, nameButton, groupListView,
                    createGroupLayout, refreshMobileLayout, dividerView);
        }
        // Only reached through a break; turns the remembered id into its resource name, such as
        // package:id/btn_name when the button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
