package com.brisarel.appstream.pojo.resp;

import java.util.List;

/**
 * Response whose payload is a list of DataBean records, each a set of Long ids and sizes plus a
 * remaintime string. getData overrides the parent's accessor with the concrete List<DataBean>
 * type, so callers read records without casting. Every field is boxed or a String, so any value
 * absent from a record stays null.
 */
public class CloudDiskInfoResp extends BaseRespPojo {
    private List<DataBean> data;

    @Override
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * capacity and remaincapa are independent Longs; nothing here checks that remaincapa is at
         * most capacity or derives one from the other.
         */
        private Long capacity;
        private Long cid;
        private Long clusterid;
        private Long did;
        private Long mobileid;
        private Long pid;
        private Long remaincapa;
        /**
         * Unlike the numeric fields, remaintime is a String and is kept exactly as supplied, with
         * no parsing.
         */
        private String remaintime;
        private Long uid;

        public Long getCapacity() {
            return capacity;
        }

        public Long getCid() {
            return cid;
        }

        public Long getClusterid() {
            return clusterid;
        }

        public Long getDid() {
            return did;
        }

        public Long getMobileid() {
            return mobileid;
        }

        public Long getPid() {
            return pid;
        }

        public Long getRemaincapa() {
            return remaincapa;
        }

        public String getRemaintime() {
            return remaintime;
        }

        public Long getUid() {
            return uid;
        }

        public void setCapacity(Long capacity) {
            this.capacity = capacity;
        }

        public void setCid(Long cid) {
            this.cid = cid;
        }

        public void setClusterid(Long clusterid) {
            this.clusterid = clusterid;
        }

        public void setDid(Long did) {
            this.did = did;
        }

        public void setMobileid(Long mobileid) {
            this.mobileid = mobileid;
        }

        public void setPid(Long pid) {
            this.pid = pid;
        }

        public void setRemaincapa(Long remaincapa) {
            this.remaincapa = remaincapa;
        }

        public void setRemaintime(String remaintime) {
            this.remaintime = remaintime;
        }

        public void setUid(Long uid) {
            this.uid = uid;
        }
    }
}
