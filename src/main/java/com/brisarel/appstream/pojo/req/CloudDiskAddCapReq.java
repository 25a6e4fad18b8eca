package com.brisarel.appstream.pojo.req;

public class CloudDiskAddCapReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long clusterid;
        private Long pid;

        public Long getClusterid() {
            return clusterid;
        }

        public Long getPid() {
            return pid;
        }

        public void setClusterid(Long clusterid) {
            this.clusterid = clusterid;
        }

        public void setPid(Long pid) {
            this.pid = pid;
        }
    }
}
