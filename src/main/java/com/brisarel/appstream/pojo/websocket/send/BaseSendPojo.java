package com.brisarel.appstream.pojo.websocket.send;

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
