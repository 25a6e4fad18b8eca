package com.brisarel.appstream.jni;

/**
 * One touch point of a gesture, handed to the native client in an array by
 * Mobileclient.multiControlTouch. The native side reads the fields by name.
 */
public class TouchEvent {
    /** the client's action code (down, up, move) */
    public int actionType;
    /** finger index */
    public int slot;
    /** milliseconds since the gesture's down event */
    public long timeDelay;
    /** position in video pixels */
    public int x;
    public int y;
}
