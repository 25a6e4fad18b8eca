/*
 * Wraps the item_video_layout layout, exposing its RelativeLayout root and the SurfaceView inside
 * it. The inflate overloads hand the inflated root to bind. Because bind needs only one child
 * lookup, it reports a missing view directly instead of through a labeled block.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class ItemVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final SurfaceView videoSurfaceView;

  private ItemVideoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout videoLayout, @NonNull SurfaceView videoSurfaceView) {
    this.rootView = rootView;
    this.videoLayout = videoLayout;
    this.videoSurfaceView = videoSurfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; addView below does the attaching, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoLayoutBinding bind(@NonNull View rootView) {
    // The root view itself serves as the video layout.
    RelativeLayout videoLayout = (RelativeLayout) rootView;

    int id = R.id.videoSurfaceView;
    // The search covers the views beneath rootView, so the surface must be a descendant of the
    // root, not the root itself.
    SurfaceView videoSurfaceView = ViewBindings.findChildViewById(rootView, id);
    if (videoSurfaceView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both RelativeLayout arguments are the same object; a root of another type has already thrown
    // ClassCastException at the earlier cast.
    return new ItemVideoLayoutBinding((RelativeLayout) rootView, videoLayout, videoSurfaceView);
  }
}
