package com.brisarel.appstream.pojo.req;

public class PhoneReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long mobileid;

        public Long getMobileid() {
            return mobileid;
        }

        public void setMobileid(Long mobileid) {
            this.mobileid = mobileid;
        }
    }
}
