/*
 * Inflates a layout, adds it to a parent view group and lets the user drag it inside that parent.
 * Each view's position is saved in SharedPreferences under keys built from its layout id and
 * restored on the next attach, so two views using the same layout share one position.
 * attachToParent must run first: it sets the parent, editor and status-bar height that the touch
 * listener reads. A touch that moves less than 10 px between down and up counts as a click.
 */
package com.brisarel.appstream.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class FloatingView {
    private View floatingView;
    private ViewGroup parent;
    private float downX;
    private float downY;
    private boolean fullScreen;
    private int statusBarHeight;
    private SharedPreferences.Editor editor;
    private int viewId;

    private void setupDragListener() {
        floatingView.setOnTouchListener(
                new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downX = event.getRawX();
                                downY = event.getRawY();
                                return true;
                            case MotionEvent.ACTION_UP:
                                // Under 10 px of travel on both axes counts as a tap and becomes a
                                // click. The position is saved on every release, whether the view
                                // was tapped or dragged.
                                if (Math.abs(downX - event.getRawX()) < 10
                                    && Math.abs(downY - event.getRawY()) < 10) {
                                    v.performClick();
                                }

                                editor.putFloat("floatingViewX" + viewId, floatingView.getX());
                                editor.putFloat("floatingViewY" + viewId, floatingView.getY());
                                editor.apply();
                                return true;
                            case MotionEvent.ACTION_MOVE:
                                // A move event at the exact down point is not consumed, which
                                // leaves it to other handlers.
                                if (event.getRawY() == downY && event.getRawX() == downX) {
                                    return false;
                                }
                                // Centres the view under the finger, then clamps it inside the
                                // parent. Example: raw X 50 with width 40 gives x 30, and raw X 10
                                // gives -10, which is clamped to 0.
                                float floatingViewX = event.getRawX() - (floatingView.getWidth() / 2);
                                if (floatingViewX < 0) {
                                    floatingViewX = 0;
                                }
                                if (floatingViewX > parent.getWidth() - floatingView.getWidth()) {
                                    floatingViewX = parent.getWidth() - floatingView.getWidth();
                                }
                                floatingView.setX(floatingViewX);

                                float floatingViewY = event.getRawY() - (floatingView.getHeight() / 2);
                                // Outside full screen the top limit is the status-bar height, so
                                // the view cannot be dragged under the status bar.
                                if (!fullScreen) {
                                    if (floatingViewY < statusBarHeight) {
                                        floatingViewY = statusBarHeight;
                                    }
                                } else {
                                    if (floatingViewY < 0) {
                                        floatingViewY = 0;
                                    }
                                }
                                if (floatingViewY > parent.getHeight() - floatingView.getHeight()) {
                                    floatingViewY = parent.getHeight() - floatingView.getHeight();
                                }
                                floatingView.setY(floatingViewY);
                                return true;
                            default:
                                break;
                        }
                        return false;
                    }
                });
    }

    /**
     * Uses the window's decor view as the parent, so the view floats above the activity's content.
     */
    public View show(Activity activity, int layoutId, boolean fullScreen, int initialX, int initialY) {
        return attachToParent(activity, (ViewGroup) activity.getWindow().getDecorView(), layoutId, fullScreen, initialX, initialY);
    }

    /**
     * Sets the view up and places it. A saved position wins over initialX and initialY.
     */
    public View attachToParent(Activity activity, ViewGroup parent, int layoutId, boolean fullScreen,
        int initialX, int initialY) {
        viewId = layoutId;
        floatingView = View.inflate(activity, layoutId, null);
        this.parent = parent;
        this.fullScreen = fullScreen;
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        SharedPreferences sharedPreferences =
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        floatingView.setLayoutParams(
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(floatingView);
        setupDragListener();
        int statusBarHeightResId =
            activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightResId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarHeightResId);
        }
        // Measuring with zero specs (unspecified) gives the view's natural size before layout,
        // which the clamping below needs.
        floatingView.measure(0, 0);
        int parentWidth = parent.getWidth();
        // A parent that is not laid out yet reports width 0, and then the initial value is used as
        // given.
        if (parentWidth > 0) {
            if (initialX > parentWidth) {
                initialX = parentWidth - floatingView.getMeasuredWidth();
            }
        }
        int parentHeight = parent.getHeight();
        // Example, not full screen: height 1920, view 100 and status bar 60 turn an off-screen
        // initialY into 1920 - 100 - 60 = 1760. The default Y below adds the 60 back, giving 1820,
        // the bottom edge.
        if (parentHeight > 0) {
            if (initialY > parentHeight) {
                int subtract = parentHeight - floatingView.getMeasuredHeight();
                if (!fullScreen) {
                    subtract -= statusBarHeight;
                }
                initialY = subtract;
            }
        }

        floatingView.setX(sharedPreferences
            .getFloat("floatingViewX" + layoutId, initialX));
        floatingView.setY(sharedPreferences
            .getFloat("floatingViewY" + layoutId, fullScreen ? initialY : initialY + statusBarHeight));
        return floatingView;
    }

    public View getView() {
        return floatingView;
    }
}
