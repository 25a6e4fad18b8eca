package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class CloudDiskBundleResp extends BaseRespPojo {
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ParametersBean> parameters;

        public List<ParametersBean> getParameters() {
            return parameters;
        }

        public void setParameters(List<ParametersBean> parameters) {
            this.parameters = parameters;
        }

        public static class ParametersBean {
            private CapaBean capa;
            private List<PriceBean> price;

            public CapaBean getCapa() {
                return capa;
            }

            public List<PriceBean> getPrice() {
                return price;
            }

            public void setCapa(CapaBean capa) {
                this.capa = capa;
            }

            public void setPrice(List<PriceBean> price) {
                this.price = price;
            }

            public static class CapaBean {
                private Long did;
                private Long capacity;

                public Long getDid() {
                    return did;
                }

                public Long getCapacity() {
                    return capacity;
                }

                public void setDid(Long did) {
                    this.did = did;
                }

                public void setCapacity(Long capacity) {
                    this.capacity = capacity;
                }
            }

            public static class PriceBean {
                private Long pid;
                private Integer days;
                private Double price;
                private String desc;

                public Long getPid() {
                    return pid;
                }

                public Integer getDays() {
                    return days;
                }

                public Double getPrice() {
                    return price;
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

                public void setPrice(Double price) {
                    this.price = price;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }
        }
    }
}
