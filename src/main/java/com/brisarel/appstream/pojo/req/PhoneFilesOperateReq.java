package com.brisarel.appstream.pojo.req;

import java.util.List;

public class PhoneFilesOperateReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<String> srcname;
        private List<String> dstname;
        private Long mobileid;
        private Integer type;
        private Integer mode;

        public List<String> getSrcname() {
            return srcname;
        }

        public List<String> getDstname() {
            return dstname;
        }

        public Long getMobileid() {
            return mobileid;
        }

        public Integer getType() {
            return type;
        }

        public Integer getMode() {
            return mode;
        }

        public void setSrcname(List<String> srcname) {
            this.srcname = srcname;
        }

        public void setDstname(List<String> dstname) {
            this.dstname = dstname;
        }

        public void setMobileid(Long mobileid) {
            this.mobileid = mobileid;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setMode(Integer mode) {
            this.mode = mode;
        }
    }
}
