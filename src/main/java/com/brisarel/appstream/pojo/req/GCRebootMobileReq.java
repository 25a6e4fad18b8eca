package com.brisarel.appstream.pojo.req;

import java.util.List;

public class GCRebootMobileReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<Long> midlist;

        public List<Long> getMidlist() {
            return midlist;
        }

        public void setMidlist(List<Long> midlist) {
            this.midlist = midlist;
        }
    }
}
