/*
 * Models an order-details response: the base response type is extended with one DataBean payload
 * that holds order-level numbers and strings plus a list of OrderListBean entries. Every value is
 * boxed or a reference, so each getter returns null for anything never set. Nothing is validated,
 * parsed or computed; callers read data, then its fields, then walk OrderList.
 */
package com.brisarel.appstream.pojo.resp;

import java.util.List;

public class OrderDetailsResp extends BaseRespPojo{

    /**
     * Payload of the response; it stays null until setData is called, so check getData() before
     * reading any of its fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Order-level fields. Numeric fields use wrapper types so that an absent value stays null;
     * unboxing one, for example assigning getTotal() to a double, throws NullPointerException when
     * it is null.
     */
    public static class DataBean {

        private Double Balance;
        private Integer Complete;
        private Integer Days;
        private String Object;
        private Long ObjectID;
        private Long Oid;
        private Integer PayType;
        private Long PriceId;
        private Integer Status;
        /**
         * Time is kept as the raw string it was given; no date parsing happens here.
         */
        private String Time;
        private Double Total;
        private List<OrderListBean> OrderList;

        public Double getBalance() {
            return Balance;
        }

        public Integer getComplete() {
            return Complete;
        }

        public Integer getDays() {
            return Days;
        }

        public String getObject() {
            return Object;
        }

        public Long getObjectID() {
            return ObjectID;
        }

        public Long getOid() {
            return Oid;
        }

        public Integer getPayType() {
            return PayType;
        }

        public Long getPriceId() {
            return PriceId;
        }

        public Integer getStatus() {
            return Status;
        }

        public String getTime() {
            return Time;
        }

        public Double getTotal() {
            return Total;
        }

        /**
         * Returns the stored list itself, or null when none was set; unlike
         * UserInfoResp.getMobile, it does not create an empty list.
         */
        public List<OrderListBean> getOrderList() {
            return OrderList;
        }

        public void setBalance(Double Balance) {
            this.Balance = Balance;
        }

        public void setComplete(Integer Complete) {
            this.Complete = Complete;
        }

        public void setDays(Integer Days) {
            this.Days = Days;
        }

        public void setObject(String Object) {
            this.Object = Object;
        }

        public void setObjectID(Long ObjectID) {
            this.ObjectID = ObjectID;
        }

        public void setOid(Long Oid) {
            this.Oid = Oid;
        }

        public void setPayType(Integer PayType) {
            this.PayType = PayType;
        }

        public void setPriceId(Long PriceId) {
            this.PriceId = PriceId;
        }

        public void setStatus(Integer Status) {
            this.Status = Status;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public void setTotal(Double Total) {
            this.Total = Total;
        }

        /**
         * Stores the caller's list reference without copying, so later changes to that list show
         * through getOrderList.
         */
        public void setOrderList(List<OrderListBean> OrderList) {
            this.OrderList = OrderList;
        }

        /**
         * One entry of OrderList. Discount, OriginalValue and Value are independent Double fields;
         * no method here derives one from the others or rounds them.
         */
        public static class OrderListBean {

            private Double Discount;
            private Long Mid;
            private Double OriginalValue;
            private Long ParaId;
            private Double Value;

            public Double getDiscount() {
                return Discount;
            }

            public Long getMid() {
                return Mid;
            }

            public Double getOriginalValue() {
                return OriginalValue;
            }

            public Long getParaId() {
                return ParaId;
            }

            public Double getValue() {
                return Value;
            }

            public void setDiscount(Double Discount) {
                this.Discount = Discount;
            }

            public void setMid(Long Mid) {
                this.Mid = Mid;
            }

            public void setOriginalValue(Double OriginalValue) {
                this.OriginalValue = OriginalValue;
            }

            public void setParaId(Long ParaId) {
                this.ParaId = ParaId;
            }

            public void setValue(Double Value) {
                this.Value = Value;
            }
        }
    }
}
