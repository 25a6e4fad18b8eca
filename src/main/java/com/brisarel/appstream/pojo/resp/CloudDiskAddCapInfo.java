package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class CloudDiskAddCapInfo extends BaseRespPojo {
    private List<DataBean> data;

    @Override
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private Long pid;
        private Long capacity;
        private String day;

        public Long getPid() {
            return pid;
        }

        public Long getCapacity() {
            return capacity;
        }

        public String getDay() {
            return day;
        }

        public void setPid(Long pid) {
            this.pid = pid;
        }

        public void setCapacity(Long capacity) {
            this.capacity = capacity;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }
}
