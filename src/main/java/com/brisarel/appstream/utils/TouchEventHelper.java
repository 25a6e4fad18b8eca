/*
 * Turns a MotionEvent into a list of TouchPointer values, each with pointer id, action, integer
 * coordinates and a time, and passes the list to a listener. Secondary-pointer down and up are
 * folded into plain down and up and cancel into up, so the listener never sees those codes.
 */
package com.brisarel.appstream.utils;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class TouchEventHelper {


    //把触摸事件转换成触点列表并回调
    public static void dispatchPointers(MotionEvent ev,TouchListener listener){
        if(listener==null){
            return;
        }

        // Wall-clock time taken once, so every pointer in the list shares it; it is not the
        // event's own time.
        long time=System.currentTimeMillis();
        int actionMasked=ev.getActionMasked();
        int action=normalizeAction(actionMasked);

        ArrayList<TouchPointer> pointers=new ArrayList<>();
        for (int i = 0; i <ev.getPointerCount() ; i++) {
            int x=0,y=0,pointId=-1;
            // For a secondary pointer going down or up only the pointer at the action index is
            // reported, and the loop stops after it. With two fingers down, lifting the second
            // gives ACTION_POINTER_UP at index 1, so the list holds one pointer with that finger's
            // id and ACTION_UP. Other actions, such as a move, report every pointer.
            if(actionMasked==MotionEvent.ACTION_POINTER_UP||actionMasked==MotionEvent.ACTION_POINTER_DOWN){
                pointId=ev.getPointerId(ev.getActionIndex());
                x=(int) ev.getX(ev.getActionIndex());
                y=(int) ev.getY(ev.getActionIndex());
            }else {
                pointId=ev.getPointerId(i);
                // Coordinates are truncated to whole pixels.
                x=(int) ev.getX(i);
                y=(int) ev.getY(i);
            }
            TouchPointer pointer=new TouchPointer();
            pointer.setX(x);
            pointer.setY(y);
            pointer.setPointerId(pointId);
            pointer.setAction(action);
            pointer.setTime(time);
            pointers.add(pointer);

            if(actionMasked==MotionEvent.ACTION_POINTER_UP||actionMasked==MotionEvent.ACTION_POINTER_DOWN){
                break;
            }
        }
        listener.onPointers(pointers);
    }


    /**
     * Cancel is reported as up; any other action, such as a move or a first down, is returned
     * unchanged.
     */
    private static int normalizeAction(int action) {
        switch (action){
            case MotionEvent.ACTION_POINTER_DOWN:
                action=MotionEvent.ACTION_DOWN;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                action=MotionEvent.ACTION_UP;
                break;
            case MotionEvent.ACTION_CANCEL:
                action=MotionEvent.ACTION_UP;
                break;
        }
        return action;
    }

    public interface TouchListener{
        void onPointers(List<TouchPointer> pointers);
    }

    public static class TouchPointer{
        private int pointerId;
        private int action;
        private int x;
        private int y;
        private long time;

        public int getAction() {
            return action;
        }

        public int getPointerId() {
            return pointerId;
        }

        public long getTime() {
            return time;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setPointerId(int pointerId) {
            this.pointerId = pointerId;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }
    }
}
