/*
 * Turns one MotionEvent into a list of per-pointer records (position, pointer id, simplified
 * action, wall-clock time) and hands it to a listener in a single call. fixMotion reads the masked
 * action and maps it through fixAction, so secondary-pointer down/up become plain down/up and
 * cancel becomes up. It then builds one FixedMotionEvent per pointer, or only for the pointer that
 * changed on a secondary down/up.
 */
package com.brisarel.appstream.utils;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 修复{@link MotionEvent}的信息，直接给监听回调数据:x, y, 触点id，动作id，时间（毫秒）<br>
 * 功能
 *      1.修复多个手指的对应信息<br>
 *      2.将多指按下/抬起、取消的动作转换为按下/抬起
 */

public class MotionEventFixer {
    /**
     * 修复MotionEvent数据的写入回调接口
     */
    public interface OnFixListener {
        /**
         * Receives all records built from one event: one entry for a secondary pointer down or up,
         * one per active pointer otherwise.
         */
        void onFixed(List<FixedMotionEvent> motionEventList);
    }

    /**
     * 修复数据的bean
     * 修复的数据包括: x轴、y轴坐标；点id，动作id, 时间
     */
    public static class FixedMotionEvent {
        /**
         * Coordinates are truncated from the event's float values; action holds the simplified
         * code from fixAction.
         */
        private int x, y, pointId, action;
        private long timeMillis;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getPointId() {
            return pointId;
        }

        public void setPointId(int pointId) {
            this.pointId = pointId;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public long getTimeMillis() {
            return timeMillis;
        }

        public void setTimeMillis(long timeMillis) {
            this.timeMillis = timeMillis;
        }
    }

    /**
     * 将{@link MotionEvent}的修复信息通过{@link OnFixListener#onFixed(List)}写入指定的接口中
     * @param event 手指.MotionEvent
     * @param onFixListener 写入回调接口
     */
    public static void fixMotion(final MotionEvent event,
                                 final OnFixListener onFixListener) {
        //判空
        if (onFixListener == null) {
            // With no listener the event is not read at all.
            return;
        }

        // One system-clock timestamp is shared by every record of this event, rather than the
        // event's own time.
        final long timeMillis = System.currentTimeMillis();
        final int actionMasked = event.getActionMasked();
        final int action = fixAction(actionMasked);
        final List<FixedMotionEvent> fixedMotionEventList = new ArrayList<>();
        FixedMotionEvent motionEvent;

        //循环输出
        for (int i = 0; i < event.getPointerCount(); i++) {
            //动态赋值
            final int x, y, pointId;
            if (actionMasked == MotionEvent.ACTION_POINTER_UP ||
                    actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                // For a secondary pointer down or up, the changed pointer sits at getActionIndex,
                // not at i; reading index i would report the wrong finger.
                pointId = event.getPointerId(event.getActionIndex());
                x = (int) event.getX(event.getActionIndex());
                y = (int) event.getY(event.getActionIndex());
            } else {
                pointId = event.getPointerId(i);
                x = (int) event.getX(i);
                y = (int) event.getY(i);
            }

            //实例化对象
            motionEvent = new FixedMotionEvent();

            //赋值
            motionEvent.setX(x);
            motionEvent.setY(y);
            motionEvent.setPointId(pointId);
            motionEvent.setAction(action);
            motionEvent.setTimeMillis(timeMillis);

            //加载至集合
            fixedMotionEventList.add(motionEvent);

            //多指按下/抬起时只处理触发动作的那个手指
            if (actionMasked == MotionEvent.ACTION_POINTER_UP ||
                    actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                // Leaving after the first pass keeps exactly that one pointer; e.g. a second
                // finger lifting while two are down gives a single UP record for it.
                break;
            }
        }

        //给回调
        onFixListener.onFixed(fixedMotionEventList);
    }

    /**
     * 修复动作数值
     * @param originActionID 原始动作数值
     * @return 修复后的动作数值
     */
    private static int fixAction(final int originActionID) {
        // Cancel maps to up so listeners treat an aborted gesture as a release; other codes such
        // as ACTION_MOVE pass through unchanged.
        switch (originActionID) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                return MotionEvent.ACTION_UP;
            case MotionEvent.ACTION_POINTER_DOWN:
                return MotionEvent.ACTION_DOWN;
            default:
                break;
        }

        return originActionID;
    }
}
