package com.brisarel.appstream.pojo.req;

public class PayForOrderReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long oid;
        private Integer paytype;

        public Long getOid() {
            return oid;
        }

        public Integer getPaytype() {
            return paytype;
        }

        public void setOid(Long oid) {
            this.oid = oid;
        }

        public void setPaytype(Integer paytype) {
            this.paytype = paytype;
        }
    }
}
