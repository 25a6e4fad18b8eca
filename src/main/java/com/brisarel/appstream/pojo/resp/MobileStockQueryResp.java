package com.brisarel.appstream.pojo.resp;

public class MobileStockQueryResp extends BaseRespPojo {
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Integer stockCnt;

        public Integer getStockCnt() {
            return stockCnt;
        }

        public void setStockCnt(Integer stockCnt) {
            this.stockCnt = stockCnt;
        }
    }
}
