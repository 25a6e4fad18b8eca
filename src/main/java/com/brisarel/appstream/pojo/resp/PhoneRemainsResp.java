package com.brisarel.appstream.pojo.resp;

public class PhoneRemainsResp extends BaseRespPojo {
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String feeremains;

        public String getFeeremains() {
            return feeremains;
        }

        public void setFeeremains(String feeremains) {
            this.feeremains = feeremains;
        }
    }
}
