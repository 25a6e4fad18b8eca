package com.brisarel.appstream.pojo.req;

public class UpdateOrderReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Long oid;
        private Integer proto;

        public Long getOid() {
            return oid;
        }

        public Integer getProto() {
            return proto;
        }

        public void setOid(Long oid) {
            this.oid = oid;
        }

        public void setProto(Integer proto) {
            this.proto = proto;
        }
    }
}
