/*
 * Request that adds a nested DataBean of query parameters, including a Long start and Integer cnt,
 * to the UserInfoReq fields.
 */
package com.brisarel.appstream.pojo.req;

public class QueryOrderReq extends UserInfoReq{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Integer value;
        private Integer proto;
        /**
         * start and cnt are stored with no range check; negative, zero or null values pass through
         * unchanged, and nothing here caps cnt.
         */
        private Long start;
        private Integer cnt;

        public Integer getValue() {
            return value;
        }

        public Integer getProto() {
            return proto;
        }

        public Long getStart() {
            return start;
        }

        public Integer getCnt() {
            return cnt;
        }

        public void setValue(Integer value) {
            this.value = value;
        }

        public void setProto(Integer proto) {
            this.proto = proto;
        }

        public void setStart(Long start) {
            this.start = start;
        }

        public void setCnt(Integer cnt) {
            this.cnt = cnt;
        }
    }
}
