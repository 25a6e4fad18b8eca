package com.brisarel.appstream.pojo.req;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Wallet recharge request. The callers set the bundle id through set_$Pid259, so that field is
 * written under the JSON key Pid.
 */
public class ChargingMyPocketReq extends UserInfoReq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @JSONField(name = "Pid")
        private Long _$Pid259;
        private Integer paytype;
        private Integer value;

        public Long get_$Pid259() {
            return _$Pid259;
        }

        public Integer getPaytype() {
            return paytype;
        }

        public Integer getValue() {
            return value;
        }

        public void set_$Pid259(Long _$Pid259) {
            this._$Pid259 = _$Pid259;
        }

        public void setPaytype(Integer paytype) {
            this.paytype = paytype;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }
}
