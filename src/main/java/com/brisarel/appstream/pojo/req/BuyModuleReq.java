/*
 * Request body that adds a nested DataBean of purchase fields to whatever UserInfoReq carries;
 * callers build a DataBean, fill its list and numbers, then attach it with setData.
 */
package com.brisarel.appstream.pojo.req;

import java.util.List;

public class BuyModuleReq extends UserInfoReq {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored and returned as the same List reference; a null or empty list is accepted without
         * any check.
         */
        private List<Long> mobileIDList;
        private Integer PayType;
        private Long priceID;

        public List<Long> getMobileIDList() {
            return mobileIDList;
        }

        public Integer getPayType() {
            return PayType;
        }

        public Long getPriceID() {
            return priceID;
        }

        public void setMobileIDList(List<Long> mobileIDList) {
            this.mobileIDList = mobileIDList;
        }

        public void setPayType(Integer PayType) {
            this.PayType = PayType;
        }

        public void setPriceID(Long priceID) {
            this.priceID = priceID;
        }
    }
}
