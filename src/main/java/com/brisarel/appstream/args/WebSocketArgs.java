/*
 * Numbers identifying message types on the socket connection, grouped by the comments into proxy
 * and terminate protocols, plus the socket endpoint address.
 */
package com.brisarel.appstream.args;

/**
 * Socket protocol constants
 */
public class WebSocketArgs {

    //proxy protocol number
    public static final int PROTOCOL_SEND_IDENTIFY = 1;

    public static final int PROTOCOL_COLLECTION_MOBILE_INFO = 7;

    public static final int PROTOCOL_DOWNLOAD_FILE = 9;

    public static final int PROTOCOL_HEART_BEATS = 10000;
    //terminate protocol number
    public static final int PROTOCOL_SYSTEM_MESSAGE = 2;
    public static final int PROTOCOL_USER_MESSAGE = 3;
    public static final int PROTOCOL_NEWS = 4;
    /**
     * Shares the value 2 with PROTOCOL_SYSTEM_MESSAGE, so one switch over these codes cannot use
     * both as case labels.
     */
    public static final int PROTOCOL_CMD_LINE = 2;

    public static final int PROTOCOL_CALENDAR_EVENT = 1001;
    public static final int PROTOCOL_INPUT_STATUS = 1012;
    public static final int PROTOCOL_RECEIVED_NOTIFICATION = 1002;
    public static final int PROTOCOL_MAXIMUM_VOLUME = 1003;
    public static final int PROTOCOL_GET_SPACE_INFO = 1004;
    public static final int PROTOCOL_CLIPBOARD_SYNC = 1006;
    public static final int PROTOCOL_CLEAR_APP_DATA = 1008;

    /**
     * Built once at class initialization from BASE_URL with fixed port 8085; HttpArgs.refreshURL
     * does not rebuild it.
     */
    public static final String HOST_ADDRESS = HttpArgs.HTTPS_PREFIX + HttpArgs.BASE_URL + ":" + "8085" + "/webSocket";
}
