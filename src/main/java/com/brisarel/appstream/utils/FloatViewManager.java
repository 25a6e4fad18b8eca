/*
 * Inflates a layout into a draggable view overlaid on a parent (by default the activity's decor
 * view) and keeps its position per layout ID in the activity's package-named SharedPreferences.
 * attach must run first, since it sets the editor, parent, status bar height and fullscreen flag
 * that the touch listener reads. The listener records the press point on down, centres the view
 * under the finger within the parent's bounds on move, and on up saves the position, treating a
 * short movement as a click. detach removes the view again.
 */
package com.brisarel.appstream.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class FloatViewManager
{
    private static final String FLOATING_VIEW_X = "floatingViewX";
    private static final String FLOATING_VIEW_Y = "floatingViewY";
    /**
     * Appended to the key prefixes, so each layout ID has its own saved X and Y.
     */
    private int floatingViewLayoutID;
    private SharedPreferences.Editor edit;
    private ViewGroup viewGroup;
    private View childView;
    private int statusBarHeight;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared against on ACTION_UP and
     * ACTION_MOVE.
     */
    private float pressX;
    private float pressY;
    private boolean hideStatusBar;

    public View getView()
    {
        return childView;
    }

    public void detach()
    {
        if (viewGroup != null && childView != null)
            viewGroup.removeView(childView);
    }

    public View attach(final Activity activity, int floatingViewLayoutID, boolean hideStatusBar, int positionX, int positionY)
    {
        // The decor view covers the whole window, so the view can be dragged anywhere on screen.
        ViewGroup rootViewGroup = (ViewGroup) activity.getWindow().getDecorView();
        return attach(activity, rootViewGroup, floatingViewLayoutID, hideStatusBar, positionX, positionY);
    }

    public View attach(final Activity activity, ViewGroup viewGroup, int floatingViewLayoutID, boolean hideStatusBar, int positionX, int positionY)
    {
        this.floatingViewLayoutID = floatingViewLayoutID;
        this.childView = View.inflate(activity, floatingViewLayoutID, null);
        this.viewGroup = viewGroup;
        this.hideStatusBar = hideStatusBar;

        // When the status bar is hidden, no vertical offset for it is applied in placement or
        // dragging.
        if (hideStatusBar)
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        edit = sharedPreferences.edit();

        childView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        viewGroup.addView(childView);

        setupView();

        // If the resource is not found, statusBarHeight stays 0 and no offset is applied.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        // The view has not been laid out yet, so it is measured here to get a size for the edge
        // correction below.
        childView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Width is 0 before the parent has been laid out, which skips the correction; e.g. width
        // 1080, positionX 2000, measured width 200 gives 880.
        int vWidth = viewGroup.getWidth();
        if (vWidth > 0 && positionX > vWidth)
            positionX = vWidth - childView.getMeasuredWidth();

        int vHeight = viewGroup.getHeight();
        if (vHeight > 0 && positionY > vHeight)
            if (hideStatusBar)
                positionY = vHeight - childView.getMeasuredHeight();
            else
                positionY = vHeight - childView.getMeasuredHeight() - statusBarHeight;

        // A saved position takes precedence, and positionX is used only when none exists for this
        // layout.
        childView.setX(sharedPreferences.getFloat(FLOATING_VIEW_X + floatingViewLayoutID, positionX));

        if (hideStatusBar)
            childView.setY(sharedPreferences.getFloat(FLOATING_VIEW_Y + floatingViewLayoutID, positionY));
        else
            childView.setY(sharedPreferences.getFloat(FLOATING_VIEW_Y + floatingViewLayoutID, positionY + statusBarHeight));

        return childView;
    }

    private void setupView()
    {
        childView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                switch (motionEvent.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressX = motionEvent.getRawX();
                        pressY = motionEvent.getRawY();

                        return true;
                    case MotionEvent.ACTION_UP:
                        // Up within 10 px of the press point on both axes counts as a tap.
                        if (Math.abs(pressX - motionEvent.getRawX()) < 10 && Math.abs(pressY - motionEvent.getRawY()) < 10)
                            view.performClick();

                        // Position is saved on every up, including taps.
                        edit.putFloat(FLOATING_VIEW_X + floatingViewLayoutID, childView.getX());
                        edit.putFloat(FLOATING_VIEW_Y + floatingViewLayoutID, childView.getY());
                        edit.apply();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // A move that has not left the press point is not consumed.
                        if (motionEvent.getRawY() == pressY && motionEvent.getRawX() == pressX)
                            return false;

                        // Centres the view under the finger with integer halving, e.g. rawX 500
                        // and width 201 gives x 400.
                        float x = motionEvent.getRawX() - childView.getWidth() / 2;
                        if (x < 0)
                            x = 0;
                        if (x > viewGroup.getWidth() - childView.getWidth())
                            x = viewGroup.getWidth() - childView.getWidth();

                        childView.setX(x);

                        float y = motionEvent.getRawY() - childView.getHeight() / 2;

                        if (!hideStatusBar)
                        {
                            // With the status bar shown, the view cannot be dragged under it.
                            if (y < statusBarHeight)
                                y = statusBarHeight;
                        } else if (y < 0)
                            y = 0;

                        // This bottom clamp runs after the top clamp, so it wins if the parent is
                        // shorter than the view.
                        if (y > viewGroup.getHeight() - childView.getHeight())
                            y = viewGroup.getHeight() - childView.getHeight();

                        childView.setY(y);
                        return true;
                }
                return false;
            }
        });
    }
}
