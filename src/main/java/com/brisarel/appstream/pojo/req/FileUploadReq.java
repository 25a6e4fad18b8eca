package com.brisarel.appstream.pojo.req;

public class FileUploadReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long mobileid;
        private String path;
        private Integer type;

        public Long getMobileid() {
            return mobileid;
        }

        public String getPath() {
            return path;
        }

        public Integer getType() {
            return type;
        }

        public void setMobileid(Long mobileid) {
            this.mobileid = mobileid;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
