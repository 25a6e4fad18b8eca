package com.brisarel.appstream.pojo.req;

public class PhoneInfoReq {
    private String model;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
