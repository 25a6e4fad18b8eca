package com.brisarel.appstream.pojo.req;

public class MobileStockQueryReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long paramId;

        public Long getParamId() {
            return paramId;
        }

        public void setParamId(Long paramId) {
            this.paramId = paramId;
        }
    }
}
