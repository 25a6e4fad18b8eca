/*
 * Gives typed access to the fifteen child views of the activity_group_control layout, whose root
 * is a ConstraintLayout. Both inflate overloads inflate the layout detached, optionally add it to
 * the given parent, and then call bind. bind looks up each child in a fixed order and constructs
 * the binding only when every lookup returns a view. The first failed lookup ends the search and
 * throws with that id's resource name, so a constructed binding never holds a null field.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

/**
 * The constructor is private, and all fields are final, so the view references are fixed once bind
 * has created the object.
 */
public final class ActivityGroupControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate child found by id, even though it has the same type as the root.
   */
  @NonNull
  public final ConstraintLayout clRightPart;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFileMgr;

  @NonNull
  public final ImageView ivMobiles;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llFileMgr;

  @NonNull
  public final LinearLayout llMobiles;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvFileMgr;

  @NonNull
  public final TextView tvMobiles;

  /**
   * Named view, but typed as ConstraintLayout; it is a child located by id among the root's
   * descendants, not the root itself.
   */
  @NonNull
  public final ConstraintLayout view;

  /**
   * Arguments must follow the same order bind uses; several neighbouring parameters share a type,
   * so a swap would compile but bind the wrong view.
   */
  private ActivityGroupControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRightPart, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull ImageView imageView2, @NonNull ImageView ivBack,
      @NonNull ImageView ivFileMgr, @NonNull ImageView ivMobiles, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llFileMgr, @NonNull LinearLayout llMobiles, @NonNull TextView textView2,
      @NonNull TextView tvBack, @NonNull TextView tvFileMgr, @NonNull TextView tvMobiles,
      @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.clRightPart = clRightPart;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.imageView2 = imageView2;
    this.ivBack = ivBack;
    this.ivFileMgr = ivFileMgr;
    this.ivMobiles = ivMobiles;
    this.llBack = llBack;
    this.llFileMgr = llFileMgr;
    this.llMobiles = llMobiles;
    this.textView2 = textView2;
    this.tvBack = tvBack;
    this.tvFileMgr = tvFileMgr;
    this.tvMobiles = tvMobiles;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root exactly as passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityGroupControlBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to apply the root's layout_ attributes
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachment is handled only by the addView call below.
    View root = inflater.inflate(R.layout.activity_group_control, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    // The attach happens first, so a failure in bind leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGroupControlBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    // Each break skips the return, leaving id set to the first id that had no matching view.
    missingId: {
      id = R.id.cl_rightPart;
      // The lookup returns null when no view with this id exists under rootView; a view of a
      // different type throws ClassCastException on this assignment.
      ConstraintLayout clRightPart = ViewBindings.findChildViewById(rootView, id);
      if (clRightPart == null) {
        break missingId;
      }

      id = R.id.fl_left;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_fileMgr;
      ImageView ivFileMgr = ViewBindings.findChildViewById(rootView, id);
      if (ivFileMgr == null) {
        break missingId;
      }

      id = R.id.iv_mobiles;
      ImageView ivMobiles = ViewBindings.findChildViewById(rootView, id);
      if (ivMobiles == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_fileMgr;
      LinearLayout llFileMgr = ViewBindings.findChildViewById(rootView, id);
      if (llFileMgr == null) {
        break missingId;
      }

      id = R.id.ll_mobiles;
      LinearLayout llMobiles = ViewBindings.findChildViewById(rootView, id);
      if (llMobiles == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_fileMgr;
      TextView tvFileMgr = ViewBindings.findChildViewById(rootView, id);
      if (tvFileMgr == null) {
        break missingId;
      }

      id = R.id.tv_mobiles;
      TextView tvMobiles = ViewBindings.findChildViewById(rootView, id);
      if (tvMobiles == null) {
        break missingId;
      }

      id = R.id.view;
      // Last lookup; if only this id is absent, all fourteen earlier views are found and the error
      // names view.
      ConstraintLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Only reached when all fifteen lookups succeed. The root itself must be a ConstraintLayout
      // or this cast throws.
      return new ActivityGroupControlBinding((ConstraintLayout) rootView, clRightPart, flLeft,
          flRight, imageView2, ivBack, ivFileMgr, ivMobiles, llBack, llFileMgr, llMobiles, textView2,
          tvBack, tvFileMgr, tvMobiles, view);
    }
    // Produces a name such as "com.brisarel.appstream:id/ll_fileMgr" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name of the id that stopped the search.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
