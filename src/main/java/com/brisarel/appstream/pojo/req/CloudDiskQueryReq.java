package com.brisarel.appstream.pojo.req;

public class CloudDiskQueryReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long clusterid;

        public Long getClusterid() {
            return clusterid;
        }

        public void setClusterid(Long clusterid) {
            this.clusterid = clusterid;
        }
    }
}
