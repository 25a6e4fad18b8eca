/*
 * Flat request of an action code and a phone ID, both primitives, so an unset field reads as 0
 * rather than null.
 */
package com.brisarel.appstream.pojo.req;

public class PhoneActionReq {
    private int action;
    private long phoneID;

    public int getAction() {
        return action;
    }

    public long getPhoneID() {
        return phoneID;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setPhoneID(long phoneID) {
        this.phoneID = phoneID;
    }
}
