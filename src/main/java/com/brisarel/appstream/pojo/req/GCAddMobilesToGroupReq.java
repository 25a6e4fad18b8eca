package com.brisarel.appstream.pojo.req;

import java.util.List;

public class GCAddMobilesToGroupReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long gid;
        private List<Long> midlist;

        public Long getGid() {
            return gid;
        }

        public List<Long> getMidlist() {
            return midlist;
        }

        public void setGid(Long gid) {
            this.gid = gid;
        }

        public void setMidlist(List<Long> midlist) {
            this.midlist = midlist;
        }
    }
}
