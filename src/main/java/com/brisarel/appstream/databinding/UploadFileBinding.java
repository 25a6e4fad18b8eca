/*
 * Binds the upload file fragment layout to five typed child views under a LinearLayout root.
 * Besides bind, the only entry point is the three-argument inflate, which inflates without
 * attaching, adds the root to parent when asked, then calls bind. bind finds each child by id in
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisarel.appstream.R;

public final class UploadFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final ImageView cleanImage;

    @NonNull
    public final LinearLayout fileTreeLayout;

    @NonNull
    public final ListView filesList;

    @NonNull
    public final TextView emptyText;

    /**
     * Private, and called only from bind once all five lookups have returned non-null views.
     */
    private UploadFileBinding(@NonNull LinearLayout rootView,
                              @NonNull EditText searchEdit,
                              @NonNull ImageView cleanImage,
                              @NonNull LinearLayout fileTreeLayout,
                              @NonNull ListView filesList,
                              @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.searchEdit = searchEdit;
        this.cleanImage = cleanImage;
        this.fileTreeLayout = fileTreeLayout;
        this.filesList = filesList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadFileBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView below rather than by the inflater, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_gc_upload_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UploadFileBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the constructor and leaves id on the view that
        // was missing.
        missingId: {
            id = R.id.et_search;
            EditText searchEdit = rootView.findViewById(id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.iv_clean;
            ImageView cleanImage = rootView.findViewById(id);
            if (cleanImage == null) {
                break missingId;
            }

            id = R.id.ll_fileTreeView;
            LinearLayout fileTreeLayout = rootView.findViewById(id);
            if (fileTreeLayout == null) {
                break missingId;
            }

            id = R.id.lv_files;
            ListView filesList = rootView.findViewById(id);
            if (filesList == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; another root type throws
            // ClassCastException.
            return new UploadFileBinding((LinearLayout) rootView, searchEdit, cleanImage,
                    fileTreeLayout, filesList, emptyText);
        }
        // Reached only through a break. getResourceName turns the id into the full name used in
        // the message, for example the name of tv_empty if that text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
