package com.brisarel.appstream.pojo.resp;

import java.util.List;

/**
 * Legacy VPN price list; each entry has a total and one pricelist bundle.
 */
public class VPNBundleResp extends BaseRespPojo {
    private List<DataBean> data;

    @Override
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private Double total;
        private PricelistBean pricelist;

        public Double getTotal() {
            return total;
        }

        public PricelistBean getPricelist() {
            return pricelist;
        }

        public void setTotal(Double total) {
            this.total = total;
        }

        public void setPricelist(PricelistBean pricelist) {
            this.pricelist = pricelist;
        }

        public static class PricelistBean {
            private Long pid;
            private Integer days;
            private Double total;
            private String desc;

            public Long getPid() {
                return pid;
            }

            public Integer getDays() {
                return days;
            }

            public Double getTotal() {
                return total;
            }

            public String getDesc() {
                return desc;
            }

            public void setPid(Long pid) {
                this.pid = pid;
            }

            public void setDays(Integer days) {
                this.days = days;
            }

            public void setTotal(Double total) {
                this.total = total;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
