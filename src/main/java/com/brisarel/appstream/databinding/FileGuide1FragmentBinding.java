/*
 * Wraps the file_guide_1_fragment layout in typed fields: a RelativeLayout root holding an image,
 * a nested RelativeLayout and a text view. bind finds the three children in order and throws
 * naming the first missing one. inflate only creates the tree and delegates to bind.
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
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class FileGuide1FragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout rlMobileName;

  @NonNull
  public final TextView tvMobileName;

  /**
   * Private; instances come only from bind, with all three views found.
   */
  private FileGuide1FragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout rlMobileName, @NonNull TextView tvMobileName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rlMobileName = rlMobileName;
    this.tvMobileName = tvMobileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileGuide1FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileGuide1FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns this layout's root and not the parent.
    View root = inflater.inflate(R.layout.file_guide_1_fragment, parent, false);
    // With a true flag, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileGuide1FragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rl_mobileName;
      // The search covers descendants at any depth below rootView, not only its direct children.
      RelativeLayout rlMobileName = ViewBindings.findChildViewById(rootView, id);
      if (rlMobileName == null) {
        break missingId;
      }

      id = R.id.tv_mobileName;
      TextView tvMobileName = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FileGuide1FragmentBinding((RelativeLayout) rootView, ivArrow, rlMobileName,
          tvMobileName);
    }
    // If iv_arrow and tv_mobileName are both absent, the thrown message names iv_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
