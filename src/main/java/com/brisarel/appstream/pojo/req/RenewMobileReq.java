package com.brisarel.appstream.pojo.req;

import c.a.a.e_2;

public class RenewMobileReq {
    private String property;
    /**
     * Holds whatever e_2 instance the caller sets, by reference.
     */
    private e_2 data;
    /**
     * This is a primitive long, so an unset phone_id is 0.
     */
    private long phone_id;

    public e_2 getData() {
        return data;
    }

    public long getPhone_id() {
        return phone_id;
    }

    public String getProperty() {
        return property;
    }

    public void setData(e_2 data) {
        this.data = data;
    }

    public void setPhone_id(long phone_id) {
        this.phone_id = phone_id;
    }

    public void setProperty(String property) {
        this.property = property;
    }
}
