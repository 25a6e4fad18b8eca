package com.brisarel.appstream.pojo.resp;

public class QueryBinderResp extends BaseRespPojo {
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Integer phone;
        private Integer qq;
        private Integer weixin;

        public Integer getPhone() {
            return phone;
        }

        public Integer getQq() {
            return qq;
        }

        public Integer getWeixin() {
            return weixin;
        }

        public void setPhone(Integer phone) {
            this.phone = phone;
        }

        public void setQq(Integer qq) {
            this.qq = qq;
        }

        public void setWeixin(Integer weixin) {
            this.weixin = weixin;
        }
    }
}
