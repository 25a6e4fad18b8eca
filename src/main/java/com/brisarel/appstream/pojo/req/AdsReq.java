package com.brisarel.appstream.pojo.req;

public class AdsReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Integer pictype;

        public Integer getPictype() {
            return pictype;
        }

        public void setPictype(Integer pictype) {
            this.pictype = pictype;
        }
    }
}
