package com.brisarel.appstream.pojo.req;

public class MountDiskReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long cid;
        private Long mobileid;

        public Long getCid() {
            return cid;
        }

        public Long getMobileid() {
            return mobileid;
        }

        public void setCid(Long cid) {
            this.cid = cid;
        }

        public void setMobileid(Long mobileid) {
            this.mobileid = mobileid;
        }
    }
}
