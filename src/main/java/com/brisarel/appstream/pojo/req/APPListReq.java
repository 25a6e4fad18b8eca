package com.brisarel.appstream.pojo.req;

public class APPListReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long mobileid;
        private Integer type;

        public Long getMobileid() {
            return mobileid;
        }

        public Integer getType() {
            return type;
        }

        public void setMobileid(Long mobileid) {
            this.mobileid = mobileid;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
