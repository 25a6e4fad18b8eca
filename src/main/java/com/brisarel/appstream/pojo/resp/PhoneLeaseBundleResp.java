package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class PhoneLeaseBundleResp extends BaseRespPojo {
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PricedataBean> pricedata;

        public List<PricedataBean> getPricedata() {
            return pricedata;
        }

        public void setPricedata(List<PricedataBean> pricedata) {
            this.pricedata = pricedata;
        }

        public static class PricedataBean {
            private Long priceid;
            private Integer days;
            private Double total;
            private Double original;
            private String desc;
            private String introduce;

            public Long getPriceid() {
                return priceid;
            }

            public Integer getDays() {
                return days;
            }

            public Double getTotal() {
                return total;
            }

            public Double getOriginal() {
                return original;
            }

            public String getDesc() {
                return desc;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setPriceid(Long priceid) {
                this.priceid = priceid;
            }

            public void setDays(Integer days) {
                this.days = days;
            }

            public void setTotal(Double total) {
                this.total = total;
            }

            public void setOriginal(Double original) {
                this.original = original;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }
        }
    }
}
