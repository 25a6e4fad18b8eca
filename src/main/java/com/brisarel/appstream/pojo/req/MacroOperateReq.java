package com.brisarel.appstream.pojo.req;

public class MacroOperateReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long mobileid;
        private Long macroid;
        private Long count;
        private Long interval;
        private Long start;
        private Integer type;
        private Integer stop;

        public Long getMobileid() {
            return mobileid;
        }

        public Long getMacroid() {
            return macroid;
        }

        public Long getCount() {
            return count;
        }

        public Long getInterval() {
            return interval;
        }

        public Long getStart() {
            return start;
        }

        public Integer getType() {
            return type;
        }

        public Integer getStop() {
            return stop;
        }

        public void setMobileid(Long mobileid) {
            this.mobileid = mobileid;
        }

        public void setMacroid(Long macroid) {
            this.macroid = macroid;
        }

        public void setCount(Long count) {
            this.count = count;
        }

        public void setInterval(Long interval) {
            this.interval = interval;
        }

        public void setStart(Long start) {
            this.start = start;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setStop(Integer stop) {
            this.stop = stop;
        }
    }
}
