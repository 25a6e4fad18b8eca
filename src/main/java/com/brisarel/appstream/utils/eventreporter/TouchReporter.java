/*
 * Converts Android touch actions into streaming codes and sends them to a Mobileclient.
 * reportTouch sends each point on the BackgroundExecutor and also buffers it in a static list with
 * its delay since the last down. On an up, the buffer is copied, replayed via multiControlTouch on
 * every connection after the first, then replaced. reportTouchPoint only sends the single point.
 */
package com.brisarel.appstream.utils.eventreporter;

import android.view.MotionEvent;

import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.jni.TouchEvent;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.utils.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

public class TouchReporter {

    /**
     * Shared by all reportTouch calls under that method's class lock, and replaced with a new list
     * after each up.
     */
    private static List<TouchEvent> pendingEvents = new ArrayList<TouchEvent>();
    private static long lastDownTime;

    /**
     * Maps down, up and move to 1, 2 and 5; other actions, such as pointer-down or cancel, give
     * -1, which both report methods skip.
     */
    public static int toActionType(int motionAction) {
        switch (motionAction) {
            case MotionEvent.ACTION_DOWN:
                return 1;
            case MotionEvent.ACTION_UP:
                return 2;
            case MotionEvent.ACTION_MOVE:
                return 5;
            default:
                // ignore
                return -1;
        }
    }

    public static synchronized void reportTouch(
            final List<MobileConnectionInfoResp.DataBean.OnBean> connections, final int slot,
            double x, double y, int motionAction, final Mobileclient mobileclient,
            final long timestamp) {
        final int action = toActionType(motionAction);
        if (action == 1
                || action == 2
                || action == 5) {
            final int roundedX = (int) Math.round(x);
            final int roundedY = (int) Math.round(y);
            long timeNow = System.currentTimeMillis();
            // Delays use this method's own clock, not the timestamp argument, e.g. a down at 1000
            // ms and a move at 1040 ms give 0 and 40.
            if (action == 1) lastDownTime = timeNow;
            TouchEvent pendingEvent = new TouchEvent();
            pendingEvent.actionType = action;
            pendingEvent.slot = slot;
            pendingEvent.timeDelay = timeNow - lastDownTime;
            pendingEvent.x = roundedX;
            pendingEvent.y = roundedY;
            if (mobileclient != null) BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // The millisecond timestamp is split into seconds and microseconds, e.g.
                    // 1234567 gives 1234 and 567000.
                    mobileclient.clientTouch(action, slot, roundedX, roundedY,
                            timestamp / 1000, (timestamp % 1000) * 1000);
                }
            });
            pendingEvents.add(pendingEvent);
            // With no client, the gesture is dropped on up so the buffer doesn't grow across
            // gestures.
            if (mobileclient == null && action == 2) {
                pendingEvents = new ArrayList<TouchEvent>();
            } else if (mobileclient != null
                    && action == 2) {
                final TouchEvent[] events = new TouchEvent[pendingEvents.size()];
                for (int i = 0; i < pendingEvents.size(); i++)
                    events[i] = pendingEvents.get(i);
                pendingEvents = new ArrayList<TouchEvent>();
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Starts at index 1, so the first connection is skipped; each later one
                        // receives the same events array.
                        for (int i = 1; i < connections.size(); i++)
                            mobileclient.multiControlTouch("" +
                                    connections.get(i).getMobileid(), events);
                    }
                });
            }
        }
    }

    public static void reportTouchPoint(final int slot, double x, double y, int motionAction,
                                        final Mobileclient mobileclient, final long timestamp) {
        final int action = toActionType(motionAction);
        if (action == 1
                || action == 2
                || action == 5) {
            final int roundedX = (int) Math.round(x);
            final int roundedY = (int) Math.round(y);
            if (mobileclient != null) BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    mobileclient.clientTouch(action, slot, roundedX, roundedY,
                            timestamp / 1000, (timestamp % 1000) * 1000);
                }
            });
        }
    }
}
