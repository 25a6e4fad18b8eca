package com.brisarel.appstream.pojo.req;

import java.util.List;

public class PhoneRechargeLeaseBundleReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<Long> midList;

        public List<Long> getMidList() {
            return midList;
        }

        public void setMidList(List<Long> midList) {
            this.midList = midList;
        }
    }
}
