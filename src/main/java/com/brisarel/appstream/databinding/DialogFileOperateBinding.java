/*
 * Wraps a layout with a LinearLayout root and six TextViews, exposing each TextView as a final
 * field. Both inflate overloads pass the new view to bind, which finds all six children by id in a
 * fixed order before the private constructor runs. A binding therefore exists only with every view
 * present. The first view that cannot be found stops the process with a NullPointerException
 * naming its resource.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class DialogFileOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCut;

  @NonNull
  public final TextView tvPaste;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvUpload;

  /**
   * All six view parameters are TextViews, so swapping two arguments still compiles. The call in
   * bind has to keep the same order as this parameter list.
   */
  private DialogFileOperateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCopy,
      @NonNull TextView tvCut, @NonNull TextView tvPaste, @NonNull TextView tvRename,
      @NonNull TextView tvSelectAll, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.tvCopy = tvCopy;
    this.tvCut = tvCut;
    this.tvPaste = tvPaste;
    this.tvRename = tvRename;
    this.tvSelectAll = tvSelectAll;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params. addView below does the
    // attaching, so attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_file_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileOperateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result breaks here with id left on the failed lookup. For example, with tv_rename
    // missing, copy, cut and paste resolve, and the message names tv_rename. Select-all and upload
    // are not looked up.
    missingId: {
      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_cut;
      TextView tvCut = ViewBindings.findChildViewById(rootView, id);
      if (tvCut == null) {
        break missingId;
      }

      id = R.id.tv_paste;
      TextView tvPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvPaste == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_selectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast needs a LinearLayout root and throws
      // ClassCastException for any other type.
      return new DialogFileOperateBinding((LinearLayout) rootView, tvCopy, tvCut, tvPaste, tvRename,
          tvSelectAll, tvUpload);
    }
    // getResourceName turns the numeric id into readable package:type/name text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
