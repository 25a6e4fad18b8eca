package com.brisarel.appstream.utils;

import android.Manifest;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Manages one floating overlay view. removeFloatingView only removes the view from the last
 * addFloatingView call.
 */
public class FloatingWindowHelper {

    private WindowManager.LayoutParams layoutParams;//声明一个WindowManager.LayoutParams类型的变量
    private WindowManager windowManager;//声明一个WindowManager类型的变量
    private View floatingView;
    private int statusBarHeight;

    /**
     * 该方法用于添加视图，即在创建悬浮窗时需要的设置！
     */
    public View addFloatingView(Context context, int resId, int x, int y) {
        //获取LayoutParams对象
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //设置类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //这个参数用来设置窗口显示级别
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            // Before Android O overlays use TYPE_SYSTEM_ALERT. From O onward apps have to use
            // TYPE_APPLICATION_OVERLAY.
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        //设置效果为背景透明。
        layoutParams.format = PixelFormat.RGBA_8888;
        //设置flags.不可聚焦及不可使用按钮对悬浮窗进行操控。
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.START | Gravity.TOP;//调整悬浮窗口至左上角。
        layoutParams.x = x;//以屏幕左上角为原点，设置x、y初始值
        layoutParams.y = y;
        // The status bar height lines up raw touch coordinates with the window's y origin below
        // the status bar. If the dimen is not found, the height stays 0.
        int statusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (statusBarId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(statusBarId);
        }

        //创建悬浮视图
        floatingView = View.inflate(context, resId, null);
        floatingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Centers the view on the finger. For example, raw (300, 500), a 100x60 view
                    // and a 24 px status bar give x = 250 and y = 500 - 30 - 24 = 446.
                    layoutParams.x = (int) event.getRawX() - (v.getMeasuredWidth() / 2);
                    layoutParams.y = (int) event.getRawY() - (v.getMeasuredHeight() / 2) - statusBarHeight;
                    windowManager.updateViewLayout(v, layoutParams);
                }
                // Returning false leaves the event to the view's own handlers.
                return false;
            }
        });
        //获取视图的宽度和高度
        floatingView.measure(0, 0);
        layoutParams.width = floatingView.getMeasuredWidth();
        layoutParams.height = floatingView.getMeasuredHeight();

        //将悬浮窗控件添加到WindowManager窗口中，使悬浮窗生效。
        windowManager.addView(floatingView, layoutParams);
        return floatingView;
    }

    /**
     * Returns null without adding anything when overlay permission is missing. From M onward this
     * is checked with canDrawOverlays, and before M with the manifest permission.
     */
    public View showFloatingView(Context context, int resId, int xPos, int yPos) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(context)) {
                return addFloatingView(context, resId, xPos, yPos);
            }
        } else {
            if (PermissionUtils.hasPermission(context, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                return addFloatingView(context, resId, xPos, yPos);
            }
        }
        return null;
    }

    public void removeFloatingView() {
        if (floatingView != null && windowManager != null) {
            windowManager.removeViewImmediate(floatingView);
        }
    }
}
