/*
 * Binds the activity_example layout: a FrameLayout root holding an org.webrtc SurfaceViewRenderer
 * and six TextViews. Both inflate overloads lead to bind, which fetches the seven child ids in a
 * fixed order. It throws a NullPointerException naming the first absent one, or hands all views to
 * the private constructor. The binding only keeps references: it neither initialises the renderer
 * nor sets any text.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityExampleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView frameDecode;

    @NonNull
    public final TextView frameReceive;

    /**
     * Typed as SurfaceViewRenderer, so the view with id fullscreen_video_view must be that class
     * or a subclass, or its assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SurfaceViewRenderer fullscreenVideoView;

    @NonNull
    public final TextView inboundBps;

    @NonNull
    public final TextView keyframeDecode;

    @NonNull
    public final TextView remotePeerIp;

    @NonNull
    public final TextView videoDelay;

    /**
     * Stores what bind found, in the same order as the fields, without further checks.
     */
    private ActivityExampleBinding(@NonNull FrameLayout rootView, @NonNull TextView frameDecode,
            @NonNull TextView frameReceive, @NonNull SurfaceViewRenderer fullscreenVideoView,
            @NonNull TextView inboundBps, @NonNull TextView keyframeDecode,
            @NonNull TextView remotePeerIp, @NonNull TextView videoDelay) {
        this.rootView = rootView;
        this.frameDecode = frameDecode;
        this.frameReceive = frameReceive;
        this.fullscreenVideoView = fullscreenVideoView;
        this.inboundBps = inboundBps;
        this.keyframeDecode = keyframeDecode;
        this.remotePeerIp = remotePeerIp;
        this.videoDelay = videoDelay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExampleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so bind gets the FrameLayout root. When attachToParent is true,
     * parent must be non-null, because addView is then called on it.
     */
    @NonNull
    public static ActivityExampleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_example, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is frame_decode, frame_receive, fullscreen_video_view, inbound_bps, keyframe_decode,
     * remotePeer_ip, video_delay. If the renderer is absent, the exception names
     * fullscreen_video_view even when later text views are also missing.
     */
    @NonNull
    public static ActivityExampleBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.frame_decode;
            TextView frameDecode = ViewBindings.findChildViewById(rootView, id);
            if (frameDecode == null) {
                break missingId;
            }

            id = R.id.frame_receive;
            TextView frameReceive = ViewBindings.findChildViewById(rootView, id);
            if (frameReceive == null) {
                break missingId;
            }

            id = R.id.fullscreen_video_view;
            SurfaceViewRenderer fullscreenVideoView = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenVideoView == null) {
                break missingId;
            }

            id = R.id.inbound_bps;
            TextView inboundBps = ViewBindings.findChildViewById(rootView, id);
            if (inboundBps == null) {
                break missingId;
            }

            id = R.id.keyframe_decode;
            TextView keyframeDecode = ViewBindings.findChildViewById(rootView, id);
            if (keyframeDecode == null) {
                break missingId;
            }

            // The field is remotePeerIp but the lookup needs the id spelled exactly remotePeer_ip;
            // renaming it in the layout breaks this constant.
            id = R.id.remotePeer_ip;
            TextView remotePeerIp = ViewBindings.findChildViewById(rootView, id);
            if (remotePeerIp == null) {
                break missingId;
            }

            id = R.id.video_delay;
            TextView videoDelay = ViewBindings.findChildViewById(rootView, id);
            if (videoDelay == null) {
                break missingId;
            }

            // Requires a FrameLayout at the top of the layout; any other root type throws
            // ClassCastException after all seven lookups pass.
            return new ActivityExampleBinding((FrameLayout) rootView, frameDecode, frameReceive,
                    fullscreenVideoView, inboundBps, keyframeDecode, remotePeerIp, videoDelay);
        }
        // Reached only via a break. The failing id is expanded by getResourceName into its full
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
