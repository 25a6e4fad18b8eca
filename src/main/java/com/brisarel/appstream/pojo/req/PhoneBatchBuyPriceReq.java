package com.brisarel.appstream.pojo.req;

public class PhoneBatchBuyPriceReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long priceId;
        private Long paramId;
        private Integer days;
        private Integer num;

        public Long getPriceId() {
            return priceId;
        }

        public Long getParamId() {
            return paramId;
        }

        public Integer getDays() {
            return days;
        }

        public Integer getNum() {
            return num;
        }

        public void setPriceId(Long priceId) {
            this.priceId = priceId;
        }

        public void setParamId(Long paramId) {
            this.paramId = paramId;
        }

        public void setDays(Integer days) {
            this.days = days;
        }

        public void setNum(Integer num) {
            this.num = num;
        }
    }
}
