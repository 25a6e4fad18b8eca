/*
 * Converts Android touch actions into the client's codes and sends them through Mobileclient on
 * ThreadManager tasks. reportEvent sends each down, up or move event on its own. groupTouchReport
 * buffers a whole gesture in a static list, from down to up, with each event timed relative to the
 * down. On up it passes a copy of the gesture to every device in the list after the first. Both
 * methods first call convertActionType and drop any action it maps to -1.
 */
package com.brisarel.appstream.utils.eventreporter;

import android.view.MotionEvent;

import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.jni.TouchEvent;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.utils.ThreadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * touch event
 */
public class TouchEventReporter {

    /**
     * These are the client's action codes, as listed in the comment inside reportEvent: 1 for
     * down, 2 for up and 5 for move.
     */
    public static final int ACTION_DOWN = 1;
    public static final int ACTION_UP = 2;
    public static final int ACTION_MOVE = 5;

    /**
     * Shared by all callers, and only changed inside the synchronized groupTouchReport.
     */
    private static List<TouchEvent> touchEvents = new ArrayList<>();

    /**
     * Set when a down arrives. Until the first down, it is 0, so timeDelay equals the current
     * epoch milliseconds.
     */
    private static long startTime;


    public static void reportEvent(final int slot, double videoX, double videoY, int action, final Mobileclient mobileclient, final long timeMillis) {
        final int convertedActionType = convertActionType(action);
        if (convertedActionType == ACTION_DOWN || convertedActionType == ACTION_UP || convertedActionType == ACTION_MOVE) {
            // Math.round rounds halves up, so 10.5 becomes 11 and -10.5 becomes -10.
            final int convertedVideoX = (int) Math.round(videoX);
            final int convertedVideoY = (int) Math.round(videoY);

            if (mobileclient != null) {
                ThreadManager.execute(new Runnable() {
                    @Override
                    public void run() {
                        /**
                         * 触摸事件
                         * @param actionType  1(按下) 2(松开) 5(移动)
                         * @param slot        slot
                         * @param x           X坐标
                         * @param y           Y坐标
                         * @param stimestamp  时间：秒
                         * @param utimestamp  微秒
                         */
                        mobileclient.clientTouch(convertedActionType, slot, convertedVideoX, convertedVideoY, timeMillis / 1000, timeMillis % 1000 * 1000);
                    }
                });
            }

        }

    }

    /**
     * 用于群体上报
     *
     * @param on
     * @param slot
     * @param videoX
     * @param videoY
     * @param action
     * @param mobileclient
     * @param timeMillis
     */
    synchronized public static void groupTouchReport(final List<MobileConnectionInfoResp.DataBean.OnBean> on, final int slot,double videoX, double videoY, int action, final Mobileclient mobileclient, final long timeMillis) {

        // The method is synchronized on the class, so concurrent gestures cannot interleave in the
        // shared buffer.
        final int convertedActionType = convertActionType(action);
        if (convertedActionType == ACTION_DOWN || convertedActionType == ACTION_UP || convertedActionType == ACTION_MOVE) {
            final int convertedVideoX = (int) Math.round(videoX);
            final int convertedVideoY = (int) Math.round(videoY);
            long currentTimeMillis = System.currentTimeMillis();
            // A down starts a new gesture. Any events left from a gesture that never reached up
            // are thrown away here.
            if (convertedActionType == ACTION_DOWN) {
                touchEvents.clear();
                startTime = currentTimeMillis;
            }
            TouchEvent touchEvent = new TouchEvent();
            touchEvent.actionType = convertedActionType;
            touchEvent.slot = slot;
            // The delay is counted from the down, not from the previous event. A move 30 ms after
            // the down gets 30 whatever came in between.
            touchEvent.timeDelay = currentTimeMillis - startTime;
            touchEvent.x = convertedVideoX;
            touchEvent.y = convertedVideoY;
            touchEvents.add(touchEvent);
            // The batch is sent only on UP with a client. Without a client the buffered events
            // stay until the next DOWN discards them.
            if (mobileclient!=null&&convertedActionType == ACTION_UP) {
                // The events are copied to an array and the list is replaced, so the queued task
                // never sees events added to the next gesture.
                final TouchEvent[] touchEventArray = new TouchEvent[touchEvents.size()];
                for (int i = 0; i < touchEvents.size(); i++) {
                    touchEventArray[i] = touchEvents.get(i);
                }
                touchEvents = new ArrayList<>();
                ThreadManager.execute(new Runnable() {
                    @Override
                    public void run() {
                        // 从第二个设备开始下发整组触摸事件
                        for (int i = 1; i < on.size(); i++) {
                            // Index 0 is skipped, so a list of one or no entries sends nothing.
                            mobileclient.multiControlTouch(on.get(i).getMobileid() + "", touchEventArray);
                        }

                    }
                });
            }

        }

    }


    /**
     * Android's ACTION_DOWN, ACTION_UP and ACTION_MOVE (0, 1 and 2) map to 1, 2 and 5. Any other
     * action, such as cancel or a second pointer going down, returns -1.
     */
    public static int convertActionType(int action) {
        int convertedActionType = -1;
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                convertedActionType = ACTION_DOWN;
                break;

            case MotionEvent.ACTION_UP:
                convertedActionType = ACTION_UP;
                break;

            case MotionEvent.ACTION_MOVE:
                convertedActionType = ACTION_MOVE;
                break;


        }
        return convertedActionType;
    }

}
