package com.brisarel.appstream.pojo.websocket.send;

/**
 * Message sent on the app websocket; proto is one of the WebSocketArgs numbers (10000 for the
 * heartbeat).
 */
public class BaseSendPojo {
    private Integer proto;

    public BaseSendPojo(Integer proto) {
        this.proto = proto;
    }

    public Integer getProto() {
        return proto;
    }

    public void setProto(Integer proto) {
        this.proto = proto;
    }
}
