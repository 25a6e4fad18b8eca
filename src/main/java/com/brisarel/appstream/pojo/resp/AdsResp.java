package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class AdsResp extends BaseRespPojo {
    private List<DataBean> data;

    @Override
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String picimg;
        private String picurl;
        private String adurl;

        public String getPicimg() {
            return picimg;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getAdurl() {
            return adurl;
        }

        public void setPicimg(String picimg) {
            this.picimg = picimg;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setAdurl(String adurl) {
            this.adurl = adurl;
        }
    }
}
