/*
 * Request carrying one user-profile change as an int proto code plus a string value, layered on
 * the UserInfoReq fields.
 */
package com.brisarel.appstream.pojo.req;

public class ChangeUserInfoReq extends UserInfoReq {
    public static final int PROTO_USER_HEAD = 0;
    public static final int PROTO_USER_ALIAS = 1;
    public static final int PROTO_USER_SIGN = 2;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Primitive int, so an unset proto reads 0, the same value as PROTO_USER_HEAD.
         */
        private int proto;
        private String value;

        public int getProto() {
            return proto;
        }

        public String getValue() {
            return value;
        }

        public void setProto(int proto) {
            this.proto = proto;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
