package com.brisarel.appstream.pojo.req;

public class PurchaseCloudDiskReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long cid;
        private Long pid;
        private Integer paytype;
        private Long clusterid;

        public Long getCid() {
            return cid;
        }

        public Long getPid() {
            return pid;
        }

        public Integer getPaytype() {
            return paytype;
        }

        public Long getClusterid() {
            return clusterid;
        }

        public void setCid(Long cid) {
            this.cid = cid;
        }

        public void setPid(Long pid) {
            this.pid = pid;
        }

        public void setPaytype(Integer paytype) {
            this.paytype = paytype;
        }

        public void setClusterid(Long clusterid) {
            this.clusterid = clusterid;
        }
    }
}
