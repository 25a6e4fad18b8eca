package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class MobileServerResp extends BaseRespPojo {
    private List<DataBean> data;

    @Override
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private Long mobileid;
        private String mobilename;
        private String ip;

        public Long getMobileid() {
            return mobileid;
        }

        public String getMobilename() {
            return mobilename;
        }

        public String getIp() {
            return ip;
        }

        public void setMobileid(Long mobileid) {
            this.mobileid = mobileid;
        }

        public void setMobilename(String mobilename) {
            this.mobilename = mobilename;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }
    }
}
