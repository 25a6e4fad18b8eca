package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class RechargeLeaseResp extends BaseRespPojo {
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PriceBean> price;

        public List<PriceBean> getPrice() {
            return price;
        }

        public void setPrice(List<PriceBean> price) {
            this.price = price;
        }

        public static class PriceBean {
            private Long pid;
            private Double current;
            private Double original;
            private String desc;

            public Long getPid() {
                return pid;
            }

            public Double getCurrent() {
                return current;
            }

            public Double getOriginal() {
                return original;
            }

            public String getDesc() {
                return desc;
            }

            public void setPid(Long pid) {
                this.pid = pid;
            }

            public void setCurrent(Double current) {
                this.current = current;
            }

            public void setOriginal(Double original) {
                this.original = original;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
