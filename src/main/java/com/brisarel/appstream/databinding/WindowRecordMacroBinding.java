/*
 * Binds the window_record_macro layout, whose root is a LinearLayout, to typed references to three
 * ImageViews and one TextView. Both inflate overloads inflate the layout and then pass its root to
 * bind. The one-argument overload uses no parent and never attaches. The other adds the view to
 * the parent only when attachToParent is true. bind looks up each child by ID and creates the
 * binding only when all four are present.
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

import com.brisarel.appstream.R;

public final class WindowRecordMacroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivMacroControlButton;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvTitle;

  private WindowRecordMacroBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHide,
      @NonNull ImageView ivMacroControlButton, @NonNull ImageView ivStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHide = ivHide;
    this.ivMacroControlButton = ivMacroControlButton;
    this.ivStatus = ivStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowRecordMacroBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no parent layout params are applied when the root is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowRecordMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, which
    // is what bind casts to LinearLayout. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.window_record_macro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowRecordMacroBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently being tried, so that after a break it names the view
    // that was not found.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below. The block can only be
    // left normally through the return once all four views are found.
    missingId: {
      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.iv_macroControlButton;
      ImageView ivMacroControlButton = ViewBindings.findChildViewById(rootView, id);
      if (ivMacroControlButton == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new WindowRecordMacroBinding((LinearLayout) rootView, ivHide, ivMacroControlButton,
          ivStatus, tvTitle);
    }
    // Turns the numeric ID of the missing view into its full resource name, so the exception
    // message names, for example, the iv_status entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
