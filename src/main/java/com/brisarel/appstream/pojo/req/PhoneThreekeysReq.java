/*
 * Request pairing a phone id with an Integer type.
 */
package com.brisarel.appstream.pojo.req;

public class PhoneThreekeysReq {
    private Long phone_id;
    private Integer type;

    /**
     * The only constructor, so both values are supplied at creation; null is accepted for either,
     * and setters can change them later.
     */
    public PhoneThreekeysReq(Long phone_id, Integer type) {
        this.phone_id = phone_id;
        this.type = type;
    }

    public Long getPhone_id() {
        return phone_id;
    }

    public Integer getType() {
        return type;
    }

    public void setPhone_id(Long phone_id) {
        this.phone_id = phone_id;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
