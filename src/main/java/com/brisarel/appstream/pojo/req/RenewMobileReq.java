package com.brisarel.appstream.pojo.req;

import com.alibaba.fastjson.JSONObject;

/**
 * Standalone request, not derived from UserInfoReq, holding a property string, a fastjson
 * JSONObject payload and a primitive phone_id.
 */
public class RenewMobileReq {
    private String property;
    /**
     * Holds whatever JSONObject instance the caller sets, by reference.
     */
    private JSONObject data;
    /**
     * Primitive long, so it reads 0 until setPhone_id is called.
     */
    private long phone_id;

    public JSONObject getData() {
        return data;
    }

    public long getPhone_id() {
        return phone_id;
    }

    public String getProperty() {
        return property;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setPhone_id(long phone_id) {
        this.phone_id = phone_id;
    }

    public void setProperty(String property) {
        this.property = property;
    }
}
