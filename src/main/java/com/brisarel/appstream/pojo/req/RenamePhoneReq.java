package com.brisarel.appstream.pojo.req;

public class RenamePhoneReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long mobileid;
        private String mobilename;

        public Long getMobileid() {
            return mobileid;
        }

        public String getMobilename() {
            return mobilename;
        }

        public void setMobileid(Long mobileid) {
            this.mobileid = mobileid;
        }

        public void setMobilename(String mobilename) {
            this.mobilename = mobilename;
        }
    }
}
