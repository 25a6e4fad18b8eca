package com.brisarel.appstream.pojo.req;

public class SendIdentifyingCodeReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String phonenum;
        private Integer type;
        private String prefix;
        private String code;

        public String getPhonenum() {
            return phonenum;
        }

        public Integer getType() {
            return type;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getCode() {
            return code;
        }

        public void setPhonenum(String phonenum) {
            this.phonenum = phonenum;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
