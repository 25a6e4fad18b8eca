/*
 * Pairs an untyped data payload with an Integer proto value; both start null and are set
 * independently.
 */
package com.brisarel.appstream.pojo;

public class Transfer {
    private Object data;
    private Integer proto;

    public Object getData() {
        return data;
    }

    public Integer getProto() {
        return proto;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setProto(Integer proto) {
        this.proto = proto;
    }
}
