package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class ModuleBundleQueryResp extends BaseRespPojo {
    private List<DataBean> data;

    @Override
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private Long id;
        private Integer days;
        private Double price;
        private Double original;
        private String promote;

        public Long getId() {
            return id;
        }

        public Integer getDays() {
            return days;
        }

        public Double getPrice() {
            return price;
        }

        public Double getOriginal() {
            return original;
        }

        public String getPromote() {
            return promote;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setDays(Integer days) {
            this.days = days;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setOriginal(Double original) {
            this.original = original;
        }

        public void setPromote(String promote) {
            this.promote = promote;
        }
    }
}
