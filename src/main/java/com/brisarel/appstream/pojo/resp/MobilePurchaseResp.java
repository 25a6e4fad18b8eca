package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class MobilePurchaseResp extends BaseRespPojo {
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ParametersBean> paras;

        public List<ParametersBean> getParas() {
            return paras;
        }

        public void setParas(List<ParametersBean> paras) {
            this.paras = paras;
        }

        public static class ParametersBean {
            private int[] ids;
            private ItemBean item;

            public int[] getIds() {
                return ids;
            }

            public ItemBean getItem() {
                return item;
            }

            public void setIds(int[] ids) {
                this.ids = ids;
            }

            public void setItem(ItemBean item) {
                this.item = item;
            }

            public static class ItemBean {
                private Long pid;
                private String name;
                private String brief;
                private String tip;
                private String cpu;
                private String mem;
                private String storage;
                private String star;
                private String color;

                public Long getPid() {
                    return pid;
                }

                public String getName() {
                    return name;
                }

                public String getBrief() {
                    return brief;
                }

                public String getTip() {
                    return tip;
                }

                public String getCpu() {
                    return cpu;
                }

                public String getMem() {
                    return mem;
                }

                public String getStorage() {
                    return storage;
                }

                public String getStar() {
                    return star;
                }

                public String getColor() {
                    return color;
                }

                public void setPid(Long pid) {
                    this.pid = pid;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setBrief(String brief) {
                    this.brief = brief;
                }

                public void setTip(String tip) {
                    this.tip = tip;
                }

                public void setCpu(String cpu) {
                    this.cpu = cpu;
                }

                public void setMem(String mem) {
                    this.mem = mem;
                }

                public void setStorage(String storage) {
                    this.storage = storage;
                }

                public void setStar(String star) {
                    this.star = star;
                }

                public void setColor(String color) {
                    this.color = color;
                }
            }
        }
    }
}
