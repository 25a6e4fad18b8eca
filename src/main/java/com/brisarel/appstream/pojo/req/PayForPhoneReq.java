/*
 * Request that adds a nested DataBean of payment parameters to the UserInfoReq fields. Every
 * number in the bean is boxed, so any field left unset stays null rather than 0, which keeps an
 * omitted value apart from a zero. It carries both a single mobileid and a mobileidbatch array;
 * nothing in this class ties them together or checks which one is filled.
 */
package com.brisarel.appstream.pojo.req;

public class PayForPhoneReq extends UserInfoReq {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Integer paytype;
        private Integer subscribe;
        private Long priceid;
        private Long paraid;
        private Long imgid;
        /**
         * mobilenum is independent of the length of mobileidbatch; no setter keeps the two in
         * step.
         */
        private Integer mobilenum;
        private Long mobileid;
        private Integer days;
        /**
         * The array is stored and returned as the same reference, so later changes the caller
         * makes to it are seen through getMobileidbatch.
         */
        private Long[] mobileidbatch;

        public Integer getPaytype() {
            return paytype;
        }

        public void setPaytype(Integer paytype) {
            this.paytype = paytype;
        }

        public Integer getSubscribe() {
            return subscribe;
        }

        public void setSubscribe(Integer subscribe) {
            this.subscribe = subscribe;
        }

        public Long getPriceid() {
            return priceid;
        }

        public void setPriceid(Long priceid) {
            this.priceid = priceid;
        }

        public Long getParaid() {
            return paraid;
        }

        public void setParaid(Long paraid) {
            this.paraid = paraid;
        }

        public Long getImgid() {
            return imgid;
        }

        public void setImgid(Long imgid) {
            this.imgid = imgid;
        }

        public Integer getMobilenum() {
            return mobilenum;
        }

        public void setMobilenum(Integer mobilenum) {
            this.mobilenum = mobilenum;
        }

        public Long getMobileid() {
            return mobileid;
        }

        public void setMobileid(Long mobileid) {
            this.mobileid = mobileid;
        }

        public Integer getDays() {
            return days;
        }

        public void setDays(Integer days) {
            this.days = days;
        }

        public Long[] getMobileidbatch() {
            return mobileidbatch;
        }

        public void setMobileidbatch(Long[] mobileidbatch) {
            this.mobileidbatch = mobileidbatch;
        }
    }
}
