package com.brisarel.appstream.pojo.req;

import java.util.List;

public class PhoneDeleteFilesReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long mobileid;
        private List<String> path;
        private Integer type;

        public Long getMobileid() {
            return mobileid;
        }

        public List<String> getPath() {
            return path;
        }

        public Integer getType() {
            return type;
        }

        public void setMobileid(Long mobileid) {
            this.mobileid = mobileid;
        }

        public void setPath(List<String> path) {
            this.path = path;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
